/*
 * Shows a dialog that collects a bookmark name and URL and passes them to the callback given at
 * construction. onCreateDialog only inflates the layout, and onStart wires the buttons and fills
 * the fields. onStart runs on every start of the fragment, so the listeners and field texts are
 * set again each time.
 */
package com.dalronix.calculator.ui.secretbrowser

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.dalronix.calculator.R

/**
 * Dialog fragment that allows the user to input a bookmark url + name.
 */
class AddBookmarkDialog (
        private val onSaveClicked: (String, String) -> Unit = { _, _ -> },
        private val url: String = "",
        private val name: String = ""
) : DialogFragment() {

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
        // A missing activity ends in an IllegalStateException instead of a dialog.
        return activity?.let {
            val builder = AlertDialog.Builder(it)
            val layoutInflater = requireActivity().layoutInflater
            builder.setView(layoutInflater.inflate(R.layout.dialog_add_bookmark, null))

            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }


    override fun onStart() {
        super.onStart()

        // getDialog() is non-null here because onCreateDialog has already built the dialog.
        val dialog: Dialog? = getDialog()
        if (dialog != null) {
            context?.let {
                // Making the card transparent lets the dialog's own backdrop show through.
                dialog.findViewById<CardView>(R.id.card_dialog_add_bookmark).setBackgroundColor(
                    ContextCompat.getColor(
                        it,
                        android.R.color.transparent
                    )
                )
            }

            dialog.findViewById<Button>(R.id.btn_phonebook).setOnClickListener {

                // The dialog is dismissed before the callback runs, and the EditText values are
                // read afterwards.
                dialog.dismiss()
                // The name is passed first and the URL second, matching the (String, String)
                // parameter order.
                onSaveClicked(
                    dialog.findViewById<EditText>(R.id.edit_bookmark_name).text.toString(),
                    dialog.findViewById<EditText>(R.id.edit_bookmark_url).text.toString()
                )
            }

            // This button closes the dialog without calling onSaveClicked.
            dialog.findViewById<Button>(R.id.btn_manual).setOnClickListener {
                dialog.dismiss()
            }


            // When both name and url are empty, the name field keeps its layout text, while the
            // URL field is still set to "".
            if(name != "" || url != ""){
                dialog.findViewById<EditText>(R.id.edit_bookmark_name).setText(name)
            }
            dialog.findViewById<EditText>(R.id.edit_bookmark_url).setText(url)


        }
    }
}
