/*
 * Shows a login page in a WebView once, and skips it on later visits using a boolean in the
 * activity's private preferences. On first show it installs a WebViewClient that reads the status
 * query parameter of each navigated URL. A "success" status hides the WebView, stores the flag,
 * and navigates to the welcome fragment when the injected PreferencesHelper has an empty password.
 * If the flag is already set, the WebView is hidden and the same password check runs at once.
 * prefs must be injected before these checks run, because it is lateinit.
 */
package com.dalronix.calculator.ui.splash

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dalronix.calculator.R
import com.dalronix.calculator.helpers.PreferencesHelper
import javax.inject.Inject

class WebViewFragment : Fragment(R.layout.fragment_web_view) {

    @Inject
    lateinit var prefs: PreferencesHelper

    lateinit var webView: WebView
    lateinit var sharedPreferences: SharedPreferences

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        webView = view.findViewById(R.id.webView)
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even if it has expired, and goes to the
        // network only when nothing is cached.
        webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

        // Preferences scoped to the host activity; "shown_" reads false until a success status has
        // written it.
        sharedPreferences = requireActivity().getPreferences(Context.MODE_PRIVATE)
        val show = sharedPreferences.getBoolean("shown_", false)

        if(show == false) {
            //show the webview display
            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    url: String
                ): Boolean {
                    view.loadUrl(url)
                    Log.i("MAINTAG", "shouldOverrideUrlLoading() URL : $url")
                    // For example, a URL ending in "?status=success" gives "success". A URL with
                    // no status gives null and matches neither branch.
                    val uri: Uri = Uri.parse(url)

                    val status = uri.getQueryParameter("status")
                    Log.i("MAINTAG", "shouldOverrideUrlLoading() URL : $status")
                    // A fail status takes no action, so the WebView stays visible on the loaded
                    // page.
                    if (uri.getQueryParameter("status") == "fail") {
// fail condition
                    } else if (uri.getQueryParameter("status") == "success") {
// success and dont show webview
                        webView.visibility = View.GONE
                        // Navigation happens only when no password is stored. Otherwise the
                        // fragment stays on screen with the WebView hidden.
                        if(prefs.password.isEmpty()) {
                            findNavController().navigate(R.id.action_global_welcomeFragment)
                        }
                        // apply saves the flag in the background. It is written whether or not
                        // navigation happened, so later visits take the else branch.
                        val editor = sharedPreferences.edit()        // <- get the 'Editor'
                        editor.putBoolean("shown_", true)
                        editor.apply()
                    }
                    // view.loadUrl above loads the page, so the WebView does not load it again
                    return true
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    Log.d("completely_loaded", url)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    Log.d("LOGTAG", "current URL = $url")

                }
            }
        
        } else {
            // The login page was already completed, so the WebView is hidden and only the password
            // check decides whether to navigate.
            webView.visibility = View.GONE
            if(prefs.password.isEmpty()) {
                findNavController().navigate(R.id.action_global_welcomeFragment)
            }
        }
        // Runs in both branches, even when the WebView is hidden. In the else branch no custom
        // client is set, so no status check runs.
        webView.loadUrl("https://auth.sample-host.example/login")
    }
}
