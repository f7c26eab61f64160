/*
 * Screen that lists the hidden contacts stored in the ContactEntity table. It injects itself in
 * onAttach, then onActivityCreated wires up the toolbar, the list and two buttons. One button
 * picks a phone entry from the system contacts and saves its name and number, and the other
 * navigates to manual entry. Taps on a contact dial its number, selection changes show or hide the
 * app bar, and the menu deletes the selection or leaves selection mode.
 */
package com.dalronix.calculator.ui.secretcontacts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalronix.calculator.MainActivity
import com.dalronix.calculator.R
import com.dalronix.calculator.di.ActivityFacade
import com.dalronix.calculator.di.FragmentComponent
import com.dalronix.calculator.helpers.PermissionHelper
import com.google.android.material.appbar.AppBarLayout
import javax.inject.Inject

class SecretContactsFragment : Fragment(R.layout.fragment_secret_contacts) {
    companion object {
        /**
         * Request code that onActivityResult matches to recognise the contact picker's result.
         */
        const val RC_PICK_CONTACT = 1
    }

    @Inject
    lateinit var permissionHelper: PermissionHelper
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Resolved lazily on first use, which comes after onAttach has injected viewModelFactory;
     * reading it earlier would hit an uninitialised lateinit.
     */
    private val contactViewModel by viewModels<ContactViewModel> { viewModelFactory }

    private val adapter: ContactsAdapter by lazy {
        ContactsAdapter({ onClickContact(it) },
            { setVisibilityToolbar(it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach, before onCreate, so both lateinit fields are set before
        // later lifecycle code uses them. The cast requires the host activity to implement
        // ActivityFacade.
        FragmentComponent.create((requireActivity() as ActivityFacade).activityProvider).inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as MainActivity).setupToolbar(
            requireView().findViewById(R.id.toolbar),
            true
        )
        (activity as MainActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Each emission gives the adapter a fresh mutable copy of the list and shows the
        // placeholder only when the list is empty.
        contactViewModel.getListContacts().observe(viewLifecycleOwner, Observer { contacts ->
            adapter.listContacts = contacts.toMutableList()
            setVisibilityPlaceholder(contacts.isEmpty())
        })
        requireView().findViewById<Button>(R.id.btn_phonebook).setOnClickListener {
            // When the permission is asked for here, a later tap opens the picker.
            if (permissionHelper.checkPermissionReadWriteContact(this)) {
                startActivityForResult(
                    Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI),
                    RC_PICK_CONTACT
                )
            }
        }
        requireView().findViewById<Button>(R.id.btn_manual).setOnClickListener {
            findNavController().navigate(R.id.manualAddContactFragment)
        }
    }

    /**
     * position indexes the adapter's current list. For a stored phone of 5551234, the dialer opens
     * with tel:5551234 and nothing is called until the user presses call.
     */
    private fun onClickContact(position: Int) {
        startActivity(
            Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + adapter.listContacts[position].phone))
        )
    }

    private fun deleteSelectedContacts() {
        // A copy, because exitSelectionMode clears the adapter's list before the deletion runs.
        contactViewModel.removeContacts(adapter.listSelectedContacts.toList())
        // Selection mode ends right away, while the deletion finishes later on the IO dispatcher,
        // and the resulting table change reloads the list through the LiveData.
        adapter.exitSelectionMode()
    }

    /**
     * INVISIBLE rather than GONE keeps the placeholder's space in the layout.
     */
    private fun setVisibilityPlaceholder(isVisible: Boolean) {
        requireView().findViewById<ImageView>(R.id.img_placeholder).visibility =
            if (isVisible) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<TextView>(R.id.txt_no_files).visibility =
            if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    private fun setVisibilityToolbar(isVisible: Boolean) {
        requireView().findViewById<AppBarLayout>(R.id.app_bar_layout).visibility =
            if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or a result with any other request code, falls through untouched.
        if (requestCode == RC_PICK_CONTACT && resultCode == Activity.RESULT_OK) {
            // A null intent or URI skips the query, and use closes the cursor even if adding the
            // contact throws.
            data?.data?.let { uri ->
                requireContext().contentResolver.query(
                    uri,
                    arrayOf(
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                    ),
                    null, null, null
                )?.use { cursor ->
                    if (cursor.moveToFirst())
                        // Only the first row is read. Column 0 is the display name and column 1
                        // the number, in the order of the projection, and null values are saved as
                        // empty strings.
                        contactViewModel.addContact(cursor.getString(0) ?: "", cursor.getString(1) ?: "")
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.image_viewer_menu, menu)
        // The image viewer menu is reused with its move-back and select-all items hidden, leaving
        // action_delete_file for this screen.
        menu.findItem(R.id.action_move_back).isVisible = false
        menu.findItem(R.id.action_select_all).isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The close icon leaves selection mode instead of navigating up.
            android.R.id.home -> {
                adapter.exitSelectionMode()
                true
            }
            R.id.action_delete_file -> {
                deleteSelectedContacts()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
