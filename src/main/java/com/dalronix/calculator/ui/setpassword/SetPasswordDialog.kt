package com.dalronix.calculator.ui.setpassword

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.dalronix.calculator.R

class SetPasswordDialog(private val dialogClosed: () -> Unit = {}) : DialogFragment() {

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
        return activity?.let {
            val builder = AlertDialog.Builder(it)
            val inflater = requireActivity().layoutInflater
            with(builder) {
                setView(inflater.inflate(R.layout.dialog_password_success, null))
            }
            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    /**
     * Runs after super.onStart() has shown the dialog, so the inflated layout exists and
     * findViewById can find these views.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let { mDialog ->
            context?.let {
                mDialog.findViewById<CardView>(R.id.card_dialog_password)
                    .setBackgroundColor(ContextCompat.getColor(it, android.R.color.transparent))
            }
            // Dismisses before calling back, so the dialog is already closing when the caller
            // saves and navigates away.
            mDialog.findViewById<Button>(R.id.btn_continue).setOnClickListener {
                mDialog.dismiss()
                dialogClosed()
            }
        }
    }
}
