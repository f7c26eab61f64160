package com.dalronix.calculator.ui.welcome

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.dalronix.calculator.R

/**
 * dialogClosed runs only when the continue button closes the dialog, not on other kinds of
 * dismissal.
 */
class WelcomeDialog(private val dialogClosed: () -> Unit = {}) : DialogFragment() {

    /**
     * The defaults give the no-arg constructor that the system uses to recreate the dialog; a
     * recreated dialog has lost its callback, so it closes and the screen under it offers the step
     * again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        activity?.let {

            val builder = AlertDialog.Builder(it)
                builder.setView(requireActivity().layoutInflater.inflate(R.layout.welcome_dialog, null))


            return builder.create() ?: throw IllegalStateException("Activity cannot be null")
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onStart() {
        super.onStart()

        // Views inside the inflated layout are looked up here because the dialog has been created
        // by onStart.
        dialog?.let { mDialog ->

            context?.let {
                mDialog.findViewById<LinearLayout>(R.id.card_dialog_password_welcome).setBackgroundColor(
                    ContextCompat.getColor(
                        it,
                        android.R.color.white
                    )
                )
            }

            mDialog.findViewById<Button>(R.id.btn_continue_pass).setOnClickListener {
                // The dialog is dismissed before the callback runs, so the callback sees it
                // already closing.
                mDialog.dismiss()
                dialogClosed()
            }


        }
    }


}
