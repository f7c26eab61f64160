/*
 * Hosts the bookmark list screen. It wires a BookmarksAdapter to a RecyclerView and refills it
 * from the bookmarks LiveData of an activity-scoped BookmarksViewModel. The adapter's callbacks
 * forward row actions to the view model. Opening a URL also navigates back, and renaming goes
 * through an AddBookmarkDialog first. Injection in onAttach must run before the view model is
 * first read, because its factory comes from it.
 */
package com.dalronix.calculator.ui.bookmarks

import android.content.Context
import android.os.Bundle
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalronix.calculator.R
import com.dalronix.calculator.data.entities.Bookmark
import com.dalronix.calculator.di.ActivityFacade
import com.dalronix.calculator.di.FragmentComponent
import com.dalronix.calculator.ui.secretbrowser.AddBookmarkDialog

import javax.inject.Inject

class BookmarksFragment : Fragment(R.layout.fragment_bookmarks) {
    /**
     * Set in onAttach; the activityViewModels lambda reads it only on first view model access.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val bookmarksAdapter by lazy {
        BookmarksAdapter(
            this::loadUrl,
            this::deleteBookmark,
            this::updateBookmark
        )
    }
    /**
     * Scoped to the hosting activity, so any fragment there that requests it the same way gets
     * this instance.
     */
    private val bookmarksViewModel: BookmarksViewModel by activityViewModels {
        viewModelFactory
    }
    /**
     * Kept so onDestroyView can close a rename dialog that is still open.
     */
    private var bookmarkDialog: AddBookmarkDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentComponent.create((requireActivity() as ActivityFacade).activityProvider).inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //Set onclick listener to exit this fragment
        requireView().findViewById<ImageView>(R.id.img_back_arrow).setOnClickListener {
            findNavController().navigateUp()
        }

        //Prepare recyclerview
        val recyclerLayout = requireView().findViewById<RecyclerView>(R.id.recycler_bookmarks)
        recyclerLayout.layoutManager = LinearLayoutManager(context)
        recyclerLayout.adapter = bookmarksAdapter
        // Tied to viewLifecycleOwner, the observer is dropped when the view is destroyed; each
        // emitted list replaces the adapter's list.
        bookmarksViewModel.bookmarks.observe(viewLifecycleOwner, Observer {
            bookmarksAdapter.listBookmarks = it
        })
    }

    private fun loadUrl(url: String) {
        bookmarksViewModel.loadUrl(url)
        // Runs after the URL is handed to the view model, popping this screen off the navigation
        // stack.
        findNavController().navigateUp()
    }

    private fun deleteBookmark(bookmark: Bookmark) {
        bookmarksViewModel.removeBookmark(bookmark)
    }

    private fun updateBookmark(bookmark: Bookmark) {
        updateBookmarkName(bookmark)
    }

    private fun updateBookmarkName(bookmark: Bookmark) {
        // The callback's second argument is ignored; only the new name goes to the view model with
        // the original bookmark.
        bookmarkDialog = AddBookmarkDialog({ newName, _ ->
            bookmarksViewModel.updateBookmarkName(
                bookmark,
                newName
            )
        }, bookmark.url, bookmark.name)
        bookmarkDialog?.show(childFragmentManager, "addBookmark")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Allowing state loss avoids the exception a plain dismiss throws once state is saved.
        bookmarkDialog?.dismissAllowingStateLoss()
    }
}
