/*
 * Runs an in-app web browser inside a fragment: a WebView with an address bar, back and forward
 * menu actions, bookmarks, and image upload through the system file picker. Injection happens in
 * onAttach. After that, onActivityCreated sets up the toolbar, the observers and the WebView
 * clients, then either restores the page saved by onDestroyView or loads default_url. Each
 * finished page load comes back through onPageFinished, which updates the address bar, the star
 * icon and the back/forward items. A page's file request waits in uploadMessage or
 * uploadMessageArray until onActivityResult hands it the chosen Uri.
 */
package com.dalronix.calculator.ui.secretbrowser

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.dalronix.calculator.MainActivity
import com.dalronix.calculator.R
import com.dalronix.calculator.customs.CustomWebView
import com.dalronix.calculator.data.entities.Bookmark
import com.dalronix.calculator.di.ActivityFacade
import com.dalronix.calculator.di.FragmentComponent
import com.dalronix.calculator.helpers.PreferencesHelper
import com.dalronix.calculator.ui.bookmarks.BookmarksViewModel
import com.dalronix.calculator.utils.TextUtils

import kotlinx.android.synthetic.main.fragment_secret_browser.*

import javax.inject.Inject

/**
 * Passing the layout id to the Fragment constructor lets Fragment inflate the view itself, so no
 * onCreateView is needed.
 */
class SecretBrowserFragment : Fragment(R.layout.fragment_secret_browser) {

    /**
     * The delegate is lazy, so the factory is read on first access in onActivityCreated, after
     * onAttach has injected it. Held by the activity, it is shared with BookmarksFragment, whose
     * tapped address reaches this browser through bookmarkUrl.
     */
    private val bookmarksViewModel: BookmarksViewModel by activityViewModels {
        viewModelFactory
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set by onCreateOptionsMenu and null until then, so icon and button updates that arrive
     * before the menu exists are skipped.
     */
    private var menu: Menu? = null
    lateinit var customWebView: CustomWebView
    private var bookmarkDialog: AddBookmarkDialog? = null
    /**
     * Latest list from the view model; onPageFinished only refreshes the star once this is
     * non-null.
     */
    private var bookmarks: List<Bookmark>? = null
    /**
     * Pending callbacks from a page's file request; onActivityResult answers each one once and
     * then clears it.
     */
    var uploadMessage: ValueCallback<Uri>? = null
    var uploadMessageArray: ValueCallback<Array<Uri>>? = null

    @Inject
    lateinit var prefs: PreferencesHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    private companion object {
        /**
         * Request codes that let onActivityResult tell whether the picked file belongs to the
         * single-Uri callback or the array callback.
         */
        const val FILECHOOSER_RESULTCODE = 1
        const val REQUEST_SELECT_FILE = 100
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Must finish before bookmarksViewModel is first read, because its factory comes from this
        // injection.
        FragmentComponent.create((requireActivity() as ActivityFacade).getActivityProvider()).inject(
            this
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val activity = activity as MainActivity
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar_browser)
        activity.setupToolbar(toolbar, false, "")

        super.onActivityCreated(savedInstanceState)

        // LiveData delivers only once the view lifecycle is started, which is after
        // setUpBrowserWindow has assigned customWebView below; the url stays null until a page
        // commits.
        bookmarksViewModel.bookmarks.observe(viewLifecycleOwner, Observer {
            bookmarks = it

            changeStarIcon(customWebView.url ?: "", it)
        })

        setUpBrowserWindow()

        // load webview
        if (bookmarksViewModel.webViewBundle?.let { customWebView.restoreState(it) } != null) {
            // The bundle saved in onDestroyView keeps the page and its back/forward history when
            // the view is recreated. When it restores nothing (no page had committed yet), the
            // browser reopens on default_url.
            edit_search_bar.setText(customWebView.url)
            edit_search_bar.clearFocus()
        } else {
            customWebView.loadUrl(getString(R.string.default_url))
        }

        // Only the ACTION_DOWN of Enter is consumed; the matching key-up and every other key fall
        // through to the EditText, so normal typing still works.
        edit_search_bar.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER -> {
                        customWebView.loadUrl(TextUtils.getValidatedUrl(edit_search_bar.text.toString()))
                        true
                    }
                    else -> false
                }
            } else false
        }

        bookmarksViewModel.bookmarkUrl.observe(viewLifecycleOwner, Observer {
            // The empty string is the no-address value and is ignored.
            if (it != "") {
                customWebView.loadUrl(it)
                bookmarksViewModel.bookmarkLoaded()
            }
        })
    }

    // Create the action bar items
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.browser_toolbar, menu)
        this.menu = menu

        // color the first item's title black
        val positionOfMenuItem = 0
        val item = menu.getItem(positionOfMenuItem)
        val s = SpannableString(item.title)
        s.setSpan(ForegroundColorSpan(Color.BLACK), 0, s.length, 0)
        item.title = s

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dismissing with state loss avoids an IllegalStateException when the view is torn down
        // after the fragment's state was saved.
        bookmarkDialog?.dismissAllowingStateLoss()
        // Once cleared, the menu has size 0, so toggleBackForwardButtons and changeStarIcon do
        // nothing until the menu is inflated again.
        menu?.clear()
        customWebView.removeCallbacks(null)

        // The state goes into the activity-scoped view model, which outlives this view, and
        // onActivityCreated restores it when the view is rebuilt.
        val bundle = Bundle()
        customWebView.saveState(bundle)
        bookmarksViewModel.webViewBundle = bundle
    }

    private fun setUpBrowserWindow() {
        // Runs only while the fragment has a context, which is also used for the Toast below.
        context?.let {
            customWebView = browserWebView
            customWebView.webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(webView: WebView, filePath: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
                    // A still-pending single-Uri request is answered with null first, so that page
                    // is not left waiting when a new request replaces it.
                    uploadMessage?.apply {
                        onReceiveValue(null)
                        uploadMessage = null
                    }
                    uploadMessageArray = filePath
                    val intent: Intent = fileChooserParams.createIntent()
                    // The type is narrowed to images, whatever types the page asked for.
                    intent.apply { type = "image/*" }
                    try {
                        startActivityForResult(intent, REQUEST_SELECT_FILE)
                    } catch (e: ActivityNotFoundException) {
                        uploadMessage = null
                        Toast.makeText(it, "Cannot Open File Chooser", Toast.LENGTH_LONG).show()
                        return false
                    }

                    // Returning true tells WebView that filePath will be answered later; returning
                    // false means the request was not handled.
                    return true
                }

                // Stores a single-Uri callback and opens an openable-content image chooser; its
                // result comes back under FILECHOOSER_RESULTCODE.
                fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String = "") {
                    uploadMessage = uploadMsg
                    val i = Intent(Intent.ACTION_GET_CONTENT).apply {
                        addCategory(Intent.CATEGORY_OPENABLE)
                        type = "image/*"
                    }

                    startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE)
                }
            }

            customWebView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(webView: WebView?, url: String?) {
                    super.onPageFinished(webView, url)

                    customWebView.visibility = View.VISIBLE

                    // The synthetic view lookup gives null once the view is gone, so a late
                    // callback skips the address bar.
                    if (edit_search_bar != null) {
                        edit_search_bar.setText(url.toString())
                        edit_search_bar.clearFocus()
                    }

                    url?.let { currentUrl ->
                        bookmarks?.let { listBookmarks ->
                            changeStarIcon(currentUrl, listBookmarks)
                        }
                    }

                    webView?.let {
                        // Forward comes first, then back, matching the helper's parameter order.
                        toggleBackForwardButtons(it.canGoForward(), it.canGoBack())
                    }
                }
            }

            // From Lollipop on, third-party cookies are set per WebView; earlier versions only
            // have the global accept switch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptThirdPartyCookies(customWebView, true)
            } else {
                CookieManager.getInstance().setAcceptCookie(true)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The chosen image, or null when cancelled, goes to the page's waiting callback.
        val uri = if (resultCode == Activity.RESULT_OK) data?.data else null
        if (requestCode == REQUEST_SELECT_FILE) {
            // The array callback gets a one-element array, or null when nothing was chosen.
            uploadMessageArray?.onReceiveValue(uri?.let { arrayOf(it) })
            uploadMessageArray = null
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            uploadMessage?.onReceiveValue(uri)
            uploadMessage = null
        }
    }

    /**
     * Enables the back and forward items from the WebView's history, and does nothing when the
     * menu is absent or empty.
     */
    private fun toggleBackForwardButtons(canGoForward: Boolean, canGoBack: Boolean) {
        menu?.let {
            if (it.size() > 0) {
                val actionForward = it.findItem(R.id.action_forward)
                actionForward.isEnabled = canGoForward

                val actionBack = it.findItem(R.id.action_back)
                actionBack.isEnabled = canGoBack
            }
        }
    }

    /**
     * Marks the first menu item as selected when any bookmark's url exactly equals currentUrl. For
     * example, with bookmarks ["a.com/", "b.com"] and currentUrl "a.com", nothing matches because
     * of the trailing slash, so the icon is unselected. With an empty list, the icon is left as it
     * was.
     */
    fun changeStarIcon(currentUrl: String, bookmarks: List<Bookmark>) {
        var isBookmarked = false

        bookmarks.filter {
            it.url == currentUrl
        }.forEach() {
            isBookmarked = true
        }

        menu?.let {
            if (bookmarks.isNotEmpty() && it.size() != 0) {
                val star = it.getItem(0)
                star.setIcon(
                    if (isBookmarked) {
                        R.drawable.ic_star_selected
                    } else R.drawable.ic_star_unselected
                )
            }
        }
    }

    /**
     * Builds the Bookmark from the dialog's fields and passes along the WebView's current favicon,
     * which can be null before the page has supplied one.
     */
    private fun dialogOnSaveClicked(newName: String, newUrl: String) =
        bookmarksViewModel.addBookmark(
            Bookmark(name = newName, url = newUrl), customWebView.favicon
        )

    /**
     * Every handled item returns true, even when back or forward had no history to move through;
     * other ids go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_forward -> {
                if (customWebView.canGoForward()) {
                    customWebView.goForward()
                }
            }
            R.id.action_back -> {
                if (customWebView.canGoBack()) {
                    customWebView.goBack()
                }
            }
            R.id.action_favorite -> {
                // Kept in bookmarkDialog so onDestroyView can dismiss it. It is prefilled with the
                // current url and title, or with empty strings before any page has loaded.
                bookmarkDialog = AddBookmarkDialog(
                    { name, url -> dialogOnSaveClicked(name, url) },
                    customWebView.url ?: "",
                    customWebView.title ?: ""
                )
                bookmarkDialog?.show(childFragmentManager, "addBookmark")
            }
            R.id.action_bookmarks -> {
                findNavController().navigate(R.id.action_secretBrowserFragment_to_bookmarksFragment)
            }
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }
}
