/*
 * Shows a web login page before the rest of the app and watches the URLs it loads for a status
 * query parameter. A status of success hides the WebView, records a flag in the activity's
 * preferences and sends the user to the welcome screen if no password is set yet. A status of fail
 * only shows a toast. On later launches the flag skips the client setup and goes straight to the
 * same password check.
 */
package com.dalronix.calculator.ui.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.dalronix.calculator.R;
import com.dalronix.calculator.helpers.PreferencesHelper;

import java.util.Objects;

import javax.inject.Inject;

public class WebViewFrag extends Fragment {

    WebView webView;
    @Inject
    PreferencesHelper prefs;
    SharedPreferences sharedPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view,container,false);
        webView =view.findViewById(R.id.webView);
        // The field is reassigned here with a helper built from the context, so this instance is
        // the one used below whatever injection set earlier.
        prefs = new PreferencesHelper(requireContext());
        // Cached resources are used even when expired; the network is used only when nothing is
        // cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Once a successful status has been seen, the login page is skipped on later launches
        sharedPreferences = requireActivity().getPreferences(Context.MODE_PRIVATE);
        boolean shown = sharedPreferences.getBoolean("shown_",false);

        if (!shown)
        {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    Log.i("MAINTAG","shouldOverrideUrlLoading() URL : "+ url);

                    Uri uri = Uri.parse(url);
                    String paramValue = uri.getQueryParameter("status");
                    Log.i("MAINTAG","shouldOverrideUrlLoading() URL : "+ paramValue);

                    // Any other status, or none at all, falls through: the page is loaded and
                    // nothing else changes.
                    if (Objects.equals(uri.getQueryParameter("status"), "fail")) {
                        Toast.makeText(requireActivity(), "No Subscription", Toast.LENGTH_SHORT).show();
                    } else if (Objects.equals(uri.getQueryParameter("status"), "success")) {
                        webView.setVisibility(View.GONE);
                        // If a password already exists the user is not navigated anywhere; only
                        // the WebView is hidden and the flag is saved.
                        if (prefs.getPassword().isEmpty())
                        {
                            Navigation.findNavController(view).navigate(R.id.action_global_welcomeFragment);
                        }
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("shown_",true);
                        editor.apply();
                    }
                    // view.loadUrl above loads the page, so the WebView does not load it again
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url,Bitmap favicon) {
                    super.onPageStarted(view,url,favicon);
                    Log.d("completely_loaded",url.toString());
                }
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    Log.d("LOGTAG","current URL = "+url);
                }
            });
        }
        else
        {
            // Same password check as the success path, but it uses the fragment's own
            // NavController because no WebView callback view is at hand.
            webView.setVisibility(View.GONE);
            if (prefs.getPassword().isEmpty())
            {
                NavHostFragment.findNavController(this).navigate(R.id.action_global_welcomeFragment);
            }
        }

        // Runs on both paths; when the flag is already set, the page loads into the hidden WebView
        // with the default client.
        webView.loadUrl("http://portal.example/login");
        return view;
    }

}
