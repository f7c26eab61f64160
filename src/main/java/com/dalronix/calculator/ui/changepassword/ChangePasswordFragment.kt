/*
 * Lets the user replace the stored app password, and returns to the previous screen after a
 * success dialog closes. A text watcher checks each edit of the new password and records the
 * result in a flag; the confirm button reads that flag before opening the dialog. The new value is
 * written to the injected preferences only when the dialog reports that it closed, so the
 * dependencies must be injected in onAttach before the views are wired.
 */
package com.dalronix.calculator.ui.changepassword

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dalronix.calculator.R
import com.dalronix.calculator.di.ActivityFacade
import com.dalronix.calculator.di.FragmentComponent
import com.dalronix.calculator.helpers.PreferencesHelper
import com.dalronix.calculator.ui.setpassword.SetPasswordDialog
import com.dalronix.calculator.utils.TextUtils
import javax.inject.Inject

class ChangePasswordFragment : Fragment(R.layout.fragment_change_password) {

    @Inject lateinit var prefs: PreferencesHelper
    /**
     * Set by the text watcher after every edit; the confirm button opens the dialog only while
     * this is true.
     */
    var isPasswordCorrect = false
    /**
     * Kept as a field so onDestroyView can dismiss a dialog that is still open.
     */
    var dialog: SetPasswordDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        FragmentComponent.create((requireActivity() as ActivityFacade).activityProvider).inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        var currentPassword = prefs.password
        // The stored password is shown as the hint of the old-password field.
        requireView().findViewById<TextView>(R.id.txt_old_password).hint = currentPassword

        requireView().findViewById<EditText>(R.id.edit_password).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isPasswordCorrect(s.toString())) {
                    requireView().findViewById<ImageView>(R.id.img_checkmark_1).visibility = View.VISIBLE
                    isPasswordCorrect = true
                } else {
                    // INVISIBLE rather than GONE keeps the checkmark's space, so the layout does
                    // not shift while typing.
                    requireView().findViewById<ImageView>(R.id.img_checkmark_1).visibility = View.INVISIBLE
                    isPasswordCorrect = false
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }
        })

        requireView().findViewById<Button>(R.id.btn_phonebook).setOnClickListener {
            if (isPasswordCorrect) {
                // The field is read when the dialog closes, not when the button is pressed, so the
                // saved value is whatever the field holds at that moment.
                dialog = SetPasswordDialog(
                    dialogClosed = {
                    val userPassword = requireView().findViewById<EditText>(R.id.edit_password)
                    prefs.password = userPassword.text.toString()
                    findNavController().navigateUp()
                })
                dialog?.show(childFragmentManager, "password success")
            }
        }

        requireView().findViewById<ImageView>(R.id.img_back_arrow).setOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Allows the dismissal even if the fragment's state has already been saved.
        dialog?.dismissAllowingStateLoss()
    }


}
