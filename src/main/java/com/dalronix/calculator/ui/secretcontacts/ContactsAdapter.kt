/*
 * Shows contacts in a RecyclerView list where a tap opens a contact and a long press starts
 * multi-selection. Selection is tracked in two places that are changed together: each
 * ContactEntity's isSelected flag, which drives the row markers, and listSelectedContacts, which
 * collects the chosen entities. A long press turns selectionMode on and reports it through
 * setVisibilityToolbar. While that mode is on, taps toggle rows instead of calling onClickContact.
 * exitSelectionMode clears both records and redraws every row.
 */
package com.dalronix.calculator.ui.secretcontacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalronix.calculator.R
import com.dalronix.calculator.data.entities.ContactEntity

class ContactsAdapter(var onClickContact: (Int) -> Unit, var setVisibilityToolbar: (Boolean) -> Unit) :
    RecyclerView.Adapter<ContactsAdapter.ViewHolder>() {

    /**
     * Only assigning a new list triggers a full redraw; adding to or removing from the current
     * list in place notifies nothing.
     */
    var listContacts = mutableListOf<ContactEntity>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Set to true only by a long press and back to false only by exitSelectionMode.
     */
    var selectionMode = false
    var listSelectedContacts = mutableListOf<ContactEntity>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_contact_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(listContacts[position], position)
    }

    override fun getItemCount() = listContacts.size

    /**
     * Clears each entity flag and the collected list, reports false to the toolbar callback, then
     * rebinds every row so all markers hide.
     */
    fun exitSelectionMode() {
        selectionMode = false
        setVisibilityToolbar(selectionMode)
        listSelectedContacts.clear()
        listContacts.forEach {
            it.isSelected = false
        }
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(contact: ContactEntity, position: Int) {
            itemView.findViewById<TextView>(R.id.txt_display_name).apply {
                text = contact.displayName
            }
            itemView.findViewById<TextView>(R.id.txt_phone).apply {
                text = contact.phone
            }
            // Rows are recycled, so the marker state must be set from the entity on every bind or
            // a reused view would keep the previous contact's markers.
            listContacts[position].let {
                setVisibilitySelected(it.isSelected, itemView)
            }

            itemView.setOnClickListener {
                if (selectionMode) {
                    listContacts[position].run {
                        isSelected = !isSelected
                        // Keeps listSelectedContacts in step with the flag; remove matches by
                        // ContactEntity equality.
                        if (isSelected) listSelectedContacts.add(listContacts[position])
                        else listSelectedContacts.remove(listContacts[position])
                        setVisibilitySelected(isSelected, itemView)
                    }
                    // The early return means a tap in selection mode never opens the contact.
                    return@setOnClickListener
                }
                onClickContact(position)
            }

            // A long press starts selection mode with this contact selected
            itemView.setOnLongClickListener {
                if (!selectionMode) {
                    selectionMode = true
                    setVisibilityToolbar(selectionMode)
                    listContacts[position].run {
                        isSelected = !isSelected
                        listSelectedContacts.add(listContacts[position])
                        itemView.findViewById<ImageView>(R.id.img_red_rectangle).visibility = View.VISIBLE
                        itemView.findViewById<ImageView>(R.id.img_selected_sign).visibility = View.VISIBLE
                    }
                }
                // Returning true consumes the long press, so the plain click listener does not
                // also fire for the same gesture.
                true
            }
        }

        /**
         * INVISIBLE keeps the markers' space in the layout, so toggling them does not shift the
         * row's text.
         */
        fun setVisibilitySelected(isSelected: Boolean, view: View) {
            view.findViewById<ImageView>(R.id.img_red_rectangle).visibility =
                if (isSelected) View.VISIBLE else View.INVISIBLE
            view.findViewById<ImageView>(R.id.img_selected_sign).visibility =
                if (isSelected) View.VISIBLE else View.INVISIBLE
        }
    }
}
