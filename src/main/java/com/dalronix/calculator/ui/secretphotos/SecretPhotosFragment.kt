/*
 * Shows hidden images in a two-column grid, adds more through the system picker, and acts on a
 * multi-selection from the toolbar menu. Injection runs in onAttach, so permissionHelper and
 * viewModelFactory are set before onCreate and later callbacks use them. The view model's live
 * list fills the adapter and toggles the empty-state placeholder. Picked URIs go to the view model
 * one at a time. Menu actions pass the adapter's selection to the view model and then clear it
 * locally.
 */
package com.dalronix.calculator.ui.secretphotos

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.dalronix.calculator.MainActivity
import com.dalronix.calculator.R
import com.dalronix.calculator.di.ActivityFacade
import com.dalronix.calculator.di.FragmentComponent
import com.dalronix.calculator.helpers.PermissionHelper
import kotlinx.android.synthetic.main.fragment_secret_photos.*
import javax.inject.Inject

class SecretPhotosFragment : Fragment(R.layout.fragment_secret_photos) {

    @Inject
    lateinit var permissionHelper: PermissionHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The delegate resolves on first access, which here is in onActivityCreated, after onAttach
     * has injected the factory.
     */
    private val imageViewModel: ImageViewModel by viewModels { viewModelFactory }

    private val adapter: ImageGalleryAdapter by lazy {
        // Lazy, so the adapter is built only when first used and receives this fragment's methods
        // as its click and toolbar-visibility callbacks.
        ImageGalleryAdapter(::onClickImage, ::setVisibilityToolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionHelper.checkPermissionReadExternalStorage(this)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Casting the activity assumes it implements ActivityFacade; any other host throws
        // ClassCastException here.
        val activityProvider = (requireActivity() as ActivityFacade).activityProvider
        val fragmentComponent = FragmentComponent.create(activityProvider)
        fragmentComponent.inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val toolbar: Toolbar = requireView().findViewById(R.id.toolbar)
        (requireActivity() as MainActivity).setupToolbar(toolbar, true)
        (requireActivity() as MainActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)

        recyclerView.layoutManager = GridLayoutManager(context, NUM_COLUMNS)
        recyclerView.adapter = adapter

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed. The
        // list is copied so the adapter can remove items without changing the observed list.
        imageViewModel.getSecretImage().observe(viewLifecycleOwner) { listImage ->
            adapter.listImages = listImage.toMutableList()
            adapter.notifyDataSetChanged()
            setVisibilityPlaceholder(listImage.isEmpty())
        }

        btn_add.setOnClickListener {
            val intent = Intent().apply {
                type = "image/*"
                action = Intent.ACTION_GET_CONTENT
                // Allows several images to be returned, which arrive through clipData in
                // onActivityResult.
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
            startActivityForResult(
                Intent.createChooser(intent, getString(R.string.choose_image)),
                RC_PICK_IMAGE
            )
        }
    }

    private fun onClickImage(position: Int) {
        val action =
            SecretPhotosFragmentDirections.actionSecretPhotosFragmentToViewPhotoFragment(adapter.listImages[position])
        findNavController().navigate(action)
    }

    private fun setVisibilityPlaceholder(isEmpty: Boolean) {
        img_placeholder.visibility = if (isEmpty) View.VISIBLE else View.INVISIBLE
        txt_no_images.visibility = if (isEmpty) View.VISIBLE else View.INVISIBLE
    }

    private fun setVisibilityToolbar(isVisible: Boolean) {
        app_bar_layout.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled picks fall through with no effect.
        if (requestCode == RC_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            if (data?.clipData != null) {
                data.clipData?.let { clipData ->
                    for (item in 0 until clipData.itemCount) {
                        // Each item is moved separately, so three picked images mean three calls.
                        imageViewModel.moveImageToSecretFolder(clipData.getItemAt(item).uri)
                    }
                }
            }
            // A single pick may return its URI in data.data instead of clipData.
            else data?.data?.let { imageViewModel.moveImageToSecretFolder(it) }
        }
    }

    private fun moveBackSelectedImage() {
        imageViewModel.moveBackToOriginalPathImage(adapter.listSelectedImages)
        adapter.removeAllSelected()
        // The placeholder is refreshed from the adapter's local list right away, without waiting
        // for the observer.
        setVisibilityPlaceholder(adapter.listImages.isEmpty())
    }

    private fun deleteSelectedImages() {
        imageViewModel.removeImages(adapter.listSelectedImages)
        adapter.removeAllSelected()
        setVisibilityPlaceholder(adapter.listImages.isEmpty())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.image_viewer_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The home button here leaves selection mode instead of navigating up.
                adapter.exitSelectionMode()
            }
            R.id.action_delete_file -> {
                deleteSelectedImages()
            }
            R.id.action_move_back -> {
                moveBackSelectedImage()
            }
            R.id.action_select_all -> {
                adapter.selectAll()
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        // Every handled item returns true to consume the event; unknown ids go to the superclass
        // instead.
        return true
    }

    companion object {
        const val NUM_COLUMNS = 2
        /**
         * onActivityResult matches this code to recognise results from the image chooser.
         */
        const val RC_PICK_IMAGE = 1
    }
}
