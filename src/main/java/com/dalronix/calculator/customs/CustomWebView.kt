/*
 * Sets up a WebView that fills its parent, enables JavaScript, DOM storage, database and file and
 * content access, and turns the hardware back key into page-history navigation. The init block
 * runs after whichever constructor is used, so all three get the same setup.
 */
package com.dalronix.calculator.customs

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

@SuppressLint("SetJavaScriptEnabled")
class CustomWebView: WebView {
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context) : super(context)

    init {
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // These are LinearLayout params, and a parent that adds the view with its own params
        // replaces them.
        layoutParams = params
        // Enable Javascript
        with(settings) {
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
            domStorageEnabled = true
            allowContentAccess = true
            allowFileAccess = true
            loadsImagesAutomatically = true
        }
        // Focus lets the view receive the key events that the listener below handles.
        isFocusable = true
        isFocusableInTouchMode = true;
        with(settings) {
            databaseEnabled = true
        }
        // A plain WebViewClient keeps link navigation inside this view rather than handing URLs to
        // another app.
        webViewClient = WebViewClient()
        // capture back button presses
        setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                // This runs only on key down, so one press moves back once and not again on key
                // up.
                goBack()
            }
            // Only back is consumed here; every other key reaches the page and its host.
            keyCode == KeyEvent.KEYCODE_BACK
        })
    }

    /**
     * At the first page, with no earlier history, this does nothing.
     */
    override fun goBack() {
        if(canGoBack()){
            super.goBack()
        }
    }
}
