/*
 * Shows one stored image, loaded from its secretPath file, which arrives through navigation
 * arguments. The toolbar offers delete and move-back actions; each hands the image to the view
 * model and then leaves the screen. Dependencies are injected in onAttach, before the lazily
 * created view model is first used.
 */
package com.dalronix.calculator.ui.secretphotos

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.dalronix.calculator.MainActivity
import com.dalronix.calculator.R
import com.dalronix.calculator.data.entities.Image
import com.dalronix.calculator.di.ActivityFacade
import com.dalronix.calculator.di.FragmentComponent
import com.squareup.picasso.Picasso
import java.io.File
import javax.inject.Inject

class ImageViewerFragment : Fragment(R.layout.fragment_image_viewer) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory is read only on first access, so injection in onAttach must run before
     * imageViewModel is touched.
     */
    private val imageViewModel by viewModels<ImageViewModel>{ viewModelFactory }

    /**
     * Stays null when the fragment has no arguments; delete then passes null to removeImage and
     * move-back skips its call.
     */
    private var image : Image? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        FragmentComponent.create((requireActivity() as ActivityFacade).activityProvider).inject(this)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)

        with(activity as MainActivity){
            setupToolbar(requireView().findViewById<Toolbar>(R.id.toolbar), true)
        }

        arguments?.let {
            val args = ImageViewerFragmentArgs.fromBundle(it)

            args.image.apply {
                image = this
                // fit() scales the picture to the ImageView's measured size, and centerInside
                // keeps its aspect ratio without cropping.
                Picasso.get().load(File(secretPath)).fit().centerInside()
                    .into(requireView().findViewById<ImageView>(R.id.img))
            }

        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.image_viewer_menu, menu)
        // The select-all entry in this menu is hidden, since the screen holds a single image.
        menu.findItem(R.id.action_select_all).isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        var ret = false

        when (item.itemId) {
            android.R.id.home -> {
                findNavController().popBackStack()
                ret = true
            }
            R.id.action_delete_file -> {
                imageViewModel.removeImage(image)
                findNavController().popBackStack()
                ret = true
            }
            R.id.action_move_back -> {
                image?.let {
                    // The view model takes a list, so the single image is wrapped in a one-element
                    // list.
                    imageViewModel.moveBackToOriginalPathImage(arrayListOf(it))
                }
                findNavController().popBackStack()
                ret = true
            }
            else -> ret = super.onOptionsItemSelected(item)
        }
        return ret
    }

}
