/*
 * Lists files kept in a hidden folder and lets the user add files through the system picker, open
 * one in another app, and delete or restore the selected ones. Dependencies are injected in
 * onAttach, which runs before onCreate uses permissionHelper and before the view model is first
 * read. FileViewModel's LiveData fills the adapter and toggles the empty placeholder. The adapter
 * reports taps and selection changes back through two callbacks. Menu actions send the adapter's
 * current selection to the view model and then drop those rows locally.
 */
package com.dalronix.calculator.ui.secretfiles

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalronix.calculator.MainActivity
import com.dalronix.calculator.R
import com.dalronix.calculator.di.ActivityFacade
import com.dalronix.calculator.di.FragmentComponent
import com.dalronix.calculator.helpers.PermissionHelper
import com.google.android.material.appbar.AppBarLayout
import java.io.File
import javax.inject.Inject

class SecretFilesFragment : Fragment(R.layout.fragment_secret_files) {
    companion object {
        /**
         * Request code that onActivityResult checks to recognise the result of the file picker.
         */
        const val RC_PICK_FILE = 1
    }

    @Inject
    lateinit var permissionHelper: PermissionHelper
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The factory is read only on first access, so it must not be touched before injection in
     * onAttach.
     */
    private val fileViewModel by viewModels<FileViewModel> { viewModelFactory }

    /**
     * The first callback receives a tapped row position. The second receives a Boolean that shows
     * or hides the app bar.
     */
    private val adapter: FileAdapter by lazy {
        FileAdapter({ onClickFile(it) },
            { setVisibilityToolbar(it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionHelper.checkPermissionReadExternalStorage(this)
        setHasOptionsMenu(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Builds the component from the host activity's provider. This cast fails if the host is
        // not an ActivityFacade.
        FragmentComponent.create((requireActivity() as ActivityFacade).getActivityProvider()).inject(
            this
        )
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
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. Each
        // emission replaces the whole list with a mutable copy and redraws every row. An empty
        // list shows the placeholder.
        fileViewModel.getSecretFiles().observe(viewLifecycleOwner, Observer { files ->
            adapter.listFiles = files.toMutableList()
            adapter.notifyDataSetChanged()
            setVisibilityPlaceholder(files.isEmpty())
        })
        requireView().findViewById<Button>(R.id.btn_add).setOnClickListener {
            val intent = Intent()
            // The wildcard type is narrowed by EXTRA_MIME_TYPES. Image types are not in that list.
            intent.type = "*/*"
            intent.action = Intent.ACTION_GET_CONTENT
            intent.putExtra(
                Intent.EXTRA_MIME_TYPES,
                arrayOf(
                    "application/*",
                    "audio/*",
                    "font/*",
                    "message/*",
                    "model/*",
                    "video/*",
                    "multipart/*",
                    "text/*"
                )
            )
            // Multiple picks come back in clipData, which onActivityResult reads.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            startActivityForResult(
                Intent.createChooser(intent, getString(R.string.choose_file)), RC_PICK_FILE
            )
        }
    }

    private fun onClickFile(position: Int) {
        val intent = Intent(Intent.ACTION_VIEW)
        // The position indexes adapter.listFiles, so it must match the list the adapter currently
        // holds.
        val file = File(adapter.listFiles[position].secretPath)
        // FileProvider throws IllegalArgumentException if this authority is not configured or the
        // file lies outside its declared paths.
        val fileUri = FileProvider.getUriForFile(
            requireContext(),
            requireContext().applicationContext.packageName + ".FileProvider",
            file
        )
        // The result is null for an unknown extension, and the intent then carries no MIME type.
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            adapter.listFiles[position].extension
        )
        intent.setDataAndType(fileUri, mimeType)
        // Lets the receiving app read and write the file through the content URI, without access
        // to the path itself.
        intent.addFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, getString(R.string.no_available_open), Toast.LENGTH_LONG)
                .show()
        }
    }

    private fun moveBackSelectedFile() {
        // The selection goes to the view model before the adapter removes those rows. The
        // placeholder then reflects what remains in adapter.listFiles.
        fileViewModel.moveBackFileToOriginalPath(adapter.listSelectedFiles)
        adapter.removeAllSelected()
        setVisibilityPlaceholder(adapter.listFiles.isEmpty())
    }

    private fun deleteSelectedFiles() {
        // Follows the same order as moveBackSelectedFile, so the view model receives the selection
        // before it is removed.
        fileViewModel.removeFiles(adapter.listSelectedFiles)
        adapter.removeAllSelected()
        setVisibilityPlaceholder(adapter.listFiles.isEmpty())
    }

    private fun setVisibilityPlaceholder(isVisible: Boolean) {
        // INVISIBLE hides the views but keeps their layout space.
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
        // Only an accepted result from this picker is handled. A cancelled pick does nothing.
        if (requestCode == RC_PICK_FILE && resultCode == Activity.RESULT_OK) {
            // With EXTRA_ALLOW_MULTIPLE, several picked files arrive in clipData, while a single
            // pick may arrive only in data, which is read when there is no clipData.
            data?.clipData?.let { clipData ->
                for (item in 0 until clipData.itemCount) {
                    // Each picked URI is moved separately, in the order the picker listed them.
                    val fileUri = clipData.getItemAt(item).uri
                    fileViewModel.moveFileToSecretFolder(fileUri)
                }
            }
            ?: data?.data?.let { uri -> fileViewModel.moveFileToSecretFolder(uri) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Adds the delete, move-back and select-all actions handled in onOptionsItemSelected.
        inflater.inflate(R.menu.image_viewer_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home button shows the close icon set in onActivityCreated. Here it only leaves
            // selection mode.
            android.R.id.home -> {
                adapter.exitSelectionMode()
                true
            }
            R.id.action_delete_file -> {
                deleteSelectedFiles()
                true
            }
            R.id.action_move_back -> {
                moveBackSelectedFile()
                true
            }
            R.id.action_select_all -> {
                adapter.selectAll()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
