/*
 * Robolectric tests of the vault's private browser: typing and loading addresses, back and
 * forward, saving, listing, renaming and deleting bookmarks, the star that marks a bookmarked
 * page, the page kept across tab switches, file uploads through the web chooser, and the URL
 * helpers in TextUtils. Page loads are simulated by pushing entries into the shadow web view's
 * history and firing onPageFinished through finish(). rows() reads the bookmark table straight
 * from the app database, so each check sees what was actually stored.
 */
package com.dalronix.calculator

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalronix.calculator.data.database.AppDatabase
import com.dalronix.calculator.data.entities.Bookmark
import com.dalronix.calculator.ui.secretbrowser.SecretBrowserFragment
import com.dalronix.calculator.utils.TextUtils
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class BrowserTest {
    private fun MainActivity.browser(): SecretBrowserFragment { tab(R.id.secretBrowserFragment); return current() as SecretBrowserFragment }
    private fun MainActivity.menu() = findViewById<Toolbar>(R.id.toolbar_browser).menu
    private fun MainActivity.act(id: Int) { menu().performIdentifierAction(id, 0); idle() }
    /**
     * Gives the drawable resource that the first toolbar item's icon was made from, so the star
     * state can be compared as an id.
     */
    private fun MainActivity.star() = shadowOf(menu().getItem(0).icon).createdFromResId
    private fun MainActivity.bar() = findViewById<EditText>(R.id.edit_search_bar)
    /**
     * Fires the web view client's onPageFinished for url, as a real load would at its end.
     */
    private fun SecretBrowserFragment.finish(url: String) { shadowOf(customWebView).webViewClient.onPageFinished(customWebView, url); idle() }
    private fun Fragment.dialog() = (childFragmentManager.findFragmentByTag("addBookmark") as DialogFragment).dialog!!
    /**
     * Reads every Bookmark row as name, url and icon path, bypassing the app's own queries.
     */
    private fun rows() = AppDatabase.getInstance(app).openHelper.readableDatabase.query("SELECT name, url, iconPath FROM Bookmark")
        .use { c -> List(c.count) { c.moveToPosition(it); listOf(c.getString(0), c.getString(1), c.getString(2)) } }

    @Test fun browser() {
        val a = launchVault()
        val f = a.browser()
        val w = shadowOf(f.customWebView)
        assertEquals(app.getString(R.string.default_url), w.lastLoadedUrl)
        a.bar().setText("a.com")
        // Enter in the search bar loads the validated URL, so the bare host gains an https www
        // prefix.
        a.bar().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        assertEquals("https://www.a.com", w.lastLoadedUrl)
        // Pushing history b and then a gives a back entry and no forward one. finish then copies
        // the URL into the search bar and updates the menu.
        w.pushEntryToHistory("https://www.b.com"); w.pushEntryToHistory("https://www.a.com")
        f.finish("https://www.a.com")
        assertEquals("https://www.a.com", a.bar().text.toString())
        assertTrue(a.menu().findItem(R.id.action_back).isEnabled); assertFalse(a.menu().findItem(R.id.action_forward).isEnabled)
        a.act(R.id.action_back)
        // After back, the page the web view now holds is reported as finished, so the bar shows b
        // and only forward is enabled.
        f.finish(f.customWebView.url)
        assertEquals("https://www.b.com", a.bar().text.toString())
        assertFalse(a.menu().findItem(R.id.action_back).isEnabled); assertTrue(a.menu().findItem(R.id.action_forward).isEnabled)
        a.act(R.id.action_forward)
        f.finish(f.customWebView.url)
        assertEquals("https://www.a.com", a.bar().text.toString())
        // A favicon makes saving write an icon file, which is checked below to be non-empty.
        w.setFavicon(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        a.act(R.id.action_favorite)
        val d = f.dialog()
        // The add-bookmark dialog starts filled with the page URL and title.
        assertEquals(listOf(f.customWebView.url, f.customWebView.title), listOf(d.findViewById<EditText>(R.id.edit_bookmark_url).text.toString(), d.findViewById<EditText>(R.id.edit_bookmark_name).text.toString()))
        d.findViewById<EditText>(R.id.edit_bookmark_name).setText("A")
        d.findViewById<Button>(R.id.btn_phonebook).performClick()
        // Waits until the row exists and the star shows as selected.
        waitUntil { rows().isNotEmpty() && a.star() == R.drawable.ic_star_selected }
        val (name, url, icon) = rows().single()
        assertEquals(listOf("A", "https://www.a.com"), listOf(name, url)); assertTrue(File(icon).length() > 0)
        // A page with no bookmark turns the star back off.
        f.finish("https://www.c.com")
        assertEquals(R.drawable.ic_star_unselected, a.star())
        // turned with the dialog open, the recreated dialog closes
        a.act(R.id.action_favorite)
        assertNull(a.turn().current().childFragmentManager.findFragmentByTag("addBookmark"))
    }

    @Test fun keptPage() {
        val a = launchVault()
        a.browser(); a.tab(R.id.settingsFragment)
        a.browser().apply { assertEquals(app.getString(R.string.default_url), customWebView.url); shadowOf(customWebView).pushEntryToHistory("https://www.a.com"); finish("https://www.a.com") }
        a.tab(R.id.settingsFragment)
        val f = a.browser()
        // Back on the browser tab, the search bar, the web view's URL and its last loaded URL all
        // name the pushed page, not the default one.
        assertEquals(listOf("https://www.a.com", "https://www.a.com", "https://www.a.com"), listOf(a.bar().text.toString(), f.customWebView.url, shadowOf(f.customWebView).lastLoadedUrl))
    }

    @Test fun bookmarks() {
        // A real 4x4 PNG gives bookmark A an icon file to show and later delete.
        val icon = File(app.filesDir, "i.png").apply { outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        val a = launchVault()
        val db = AppDatabase.getInstance(app).openHelper.writableDatabase
        // Inserts two rows directly: A with an icon, and B with an empty icon path.
        db.execSQL("INSERT INTO Bookmark(name, url, iconPath) VALUES (?, ?, ?), (?, ?, ?)", arrayOf("A", "https://www.a.com/x", icon.path, "B", "http://b.org/y", ""))
        shadowOf(a.browser().customWebView).pushEntryToHistory("https://www.c.com")
        a.act(R.id.action_bookmarks)
        var r = a.findViewById<RecyclerView>(R.id.recycler_bookmarks)
        // Picasso batches its deliveries on a 200 ms timer of the paused clock
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); r.childCount == 2 && r.getChildAt(0).findViewById<ImageView>(R.id.img_bookmark).drawable != null }
        val row = r.getChildAt(0)
        // The list shows the name and a shortened URL, reduced to the bare host here.
        assertEquals(listOf("A", "a.com"), listOf(row.findViewById<TextView>(R.id.txt_bookmark_name).text, row.findViewById<TextView>(R.id.txt_bookmark_url).text).map { it.toString() })
        // Opens the first row's action menu and fires the chosen item through the popup's
        // listener.
        fun popup(id: Int) { r.getChildAt(0).findViewById<ImageView>(R.id.img_bookmark_actions).performClick()
            ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.findItem(id)) }; idle() }
        popup(R.id.action_rename)
        val d = a.current().dialog()
        assertEquals("A", d.findViewById<EditText>(R.id.edit_bookmark_name).text.toString())
        d.findViewById<EditText>(R.id.edit_bookmark_name).setText("C")
        d.findViewById<EditText>(R.id.edit_bookmark_url).setText("https://z.com")
        d.findViewById<Button>(R.id.btn_phonebook).performClick()
        waitUntil { rows()[0][0] == "C" }
        // Rename changes only the name; the URL typed into the dialog is not saved.
        assertEquals("https://www.a.com/x", rows()[0][1])
        // Delete removes the row, its list item and its icon file.
        popup(R.id.action_delete)
        waitUntil { rows().size == 1 && r.childCount == 1 }
        assertFalse(icon.exists())
        // Clicking the remaining bookmark opens B's URL in the browser.
        r.getChildAt(0).performClick(); idle()
        val f = a.current() as SecretBrowserFragment
        waitUntil { shadowOf(f.customWebView).lastLoadedUrl == "http://b.org/y" }
        a.act(R.id.action_bookmarks)
        r = a.findViewById(R.id.recycler_bookmarks); waitUntil { r.childCount == 1 }
        popup(R.id.action_rename)
        // Rotating with the rename dialog open closes it.
        assertNull(a.turn().current().childFragmentManager.findFragmentByTag("addBookmark"))
    }

    /**
     * Drives the page's file chooser in either form. The old form calls openFileChooser by
     * reflection with a single-Uri callback. Otherwise onShowFileChooser is called with an array
     * callback, and its single element, or null, is passed to got.
     */
    private fun chooser(f: SecretBrowserFragment, old: Boolean, result: Int, got: (Any?) -> Unit) {
        val c = shadowOf(f.customWebView).webChromeClient
        if (old) c.javaClass.getMethod("openFileChooser", ValueCallback::class.java, String::class.java).invoke(c, ValueCallback<Uri> { got(it) }, "")
        else assertTrue(c.onShowFileChooser(f.customWebView, ValueCallback { got(it?.single()) }, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("*/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        }))
        val a = shadowOf(f.requireActivity()); val req = a.nextStartedActivityForResult
        assertEquals("image/*", (if (old) req.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else req.intent).type)
        // Answers the started request with result and the test's data URI.
        a.receiveResult(req.intent, result, Intent().setData(Uri.parse("content://x/1")))
    }

    @Test fun upload() {
        val f = launchVault().browser()
        var got: Any? = null
        chooser(f, false, Activity.RESULT_OK) { got = it }
        assertEquals(Uri.parse("content://x/1"), got)
    }

    @Test fun uploadOldFormAndCancel() {
        val f = launchVault().browser()
        val got = mutableListOf<Any?>()
        chooser(f, true, Activity.RESULT_OK) { got += it }
        chooser(f, true, Activity.RESULT_CANCELED) { got += it }
        chooser(f, false, Activity.RESULT_CANCELED) { got += it }
        // OK passes the picked URI; a cancel in either form passes null.
        assertEquals(listOf(Uri.parse("content://x/1"), null, null), got)
    }

    @Test fun star() {
        val a = launchVault()
        val f = a.browser()
        // The star lights when the URL equals any bookmark's URL.
        f.changeStarIcon("u", listOf(Bookmark(url = "v"), Bookmark(url = "u")))
        assertEquals(R.drawable.ic_star_selected, a.star())
        f.changeStarIcon("u", emptyList())
        // An empty list leaves the star as it was.
        assertEquals(R.drawable.ic_star_selected, a.star())
        f.changeStarIcon("u/", listOf(Bookmark(url = "u")))
        // Matching is exact, so "u/" does not match "u".
        assertEquals(R.drawable.ic_star_unselected, a.star())
    }

    @Test fun urls() {
        // A bare host gets both https and www prefixed, a www host gets only https, and an
        // explicit scheme is kept as given.
        assertEquals(listOf("https://www.a.com", "https://www.a.com", "http://a.com", "https://a.com"),
            listOf("a.com", "www.a.com", "http://a.com", "https://a.com").map(TextUtils::getValidatedUrl))
        // With a scheme, the path and www are dropped down to the host; without one, "a.com/x"
        // stays whole.
        assertEquals(listOf("a.com", "a.com", "a.com/x"),
            listOf("https://www.a.com/x/y", "http://a.com", "a.com/x").map(TextUtils::shortenUrl))
    }
}
