/*
 * Collects a new password in two fields and only lets the user move on once both fields agree and
 * pass TextUtils.isPasswordCorrect. The two text watchers keep the checkmarks and the shared
 * isPasswordsOk flag current, and the button's click handler reads that flag. A confirmation
 * dialog closes through its callback, which logs an event, stores the password and navigates to
 * the calculator. Injection in onAttach must run before onActivityCreated, because the later steps
 * use prefs and eventsHelper.
 */
package com.dalronix.calculator.ui.setpassword

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dalronix.calculator.R
import com.dalronix.calculator.di.ActivityFacade
import com.dalronix.calculator.di.FragmentComponent
import com.dalronix.calculator.helpers.EventsHelper
import com.dalronix.calculator.helpers.PreferencesHelper
import com.dalronix.calculator.utils.TextUtils
import com.facebook.FacebookSdk
import javax.inject.Inject

class SetPasswordFragment : Fragment(R.layout.fragment_set_password) {

    @Inject
    lateinit var prefs: PreferencesHelper

    @Inject
    lateinit var eventsHelper: EventsHelper

    private var isPasswordsOk = false
    private lateinit var dialog: SetPasswordDialog

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast fails unless the host activity implements ActivityFacade.
        FragmentComponent.create((requireActivity() as ActivityFacade).activityProvider).inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initFacebookSDK()

        requireView().findViewById<EditText>(R.id.edit_password).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The first checkmark reflects only the rule check on this field, not whether it
                // matches the repeat field.
                requireView().findViewById<ImageView>(R.id.img_checkmark_1).visibility =
                    if (TextUtils.isPasswordCorrect(s.toString())) View.VISIBLE else View.INVISIBLE
                // Both watchers repeat the same match test so that an edit in either field updates
                // the second checkmark. For example, typing "abc" in both fields sets the flag
                // true, and then changing the first field to "abcd" sets it false here.
                if (s.toString() == requireView().findViewById<EditText>(R.id.edit_password_again).text.toString()
                    && TextUtils.isPasswordCorrect(s.toString())
                ) {
                    requireView().findViewById<ImageView>(R.id.img_checkmark_2).visibility =
                        View.VISIBLE
                    isPasswordsOk = true
                } else {
                    requireView().findViewById<ImageView>(R.id.img_checkmark_2).visibility =
                        View.INVISIBLE
                    isPasswordsOk = false
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        requireView().findViewById<EditText>(R.id.edit_password_again).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.toString() == requireView().findViewById<EditText>(R.id.edit_password).text.toString()
                    && TextUtils.isPasswordCorrect(s.toString())
                ) {
                    requireView().findViewById<ImageView>(R.id.img_checkmark_2).visibility =
                        View.VISIBLE
                    isPasswordsOk = true
                } else {
                    requireView().findViewById<ImageView>(R.id.img_checkmark_2).visibility =
                        View.INVISIBLE
                    isPasswordsOk = false
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        requireView().findViewById<Button>(R.id.btn_phonebook).setOnClickListener {
            // A tap while the fields disagree or fail the check does nothing and shows no message.
            if (isPasswordsOk) {
                // Each valid tap makes a new dialog and overwrites the field, so only the latest
                // one is dismissed in onDestroyView.
                dialog = SetPasswordDialog { goToNextFragment() }
                dialog.show(childFragmentManager, "password success")
            }
        }
    }

    private fun goToNextFragment() {
        eventsHelper.newEvent(EventsHelper.TAP_SAVE_PASSWORD)
        // The repeat field is read when the dialog closes. It matched the first field when the
        // button was tapped.
        prefs.password = requireView().findViewById<EditText>(R.id.edit_password_again).text.toString()
        findNavController().navigate(R.id.action_global_calculatorFragment)
    }

    private fun initFacebookSDK() {
        FacebookSdk.sdkInitialize(context)
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The field is set only after a valid tap, so the isInitialized check avoids reading an
        // unassigned lateinit.
        if (this::dialog.isInitialized) dialog.dismissAllowingStateLoss()
    }
}
