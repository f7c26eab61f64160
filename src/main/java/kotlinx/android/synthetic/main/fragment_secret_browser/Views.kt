/*
 * Exposes the browser screen's search bar and web view as Fragment properties. Each read looks the
 * view up again, so a property gives null whenever the fragment has no view.
 */
package kotlinx.android.synthetic.main.fragment_secret_browser

import android.widget.EditText
import androidx.fragment.app.Fragment
import com.dalronix.calculator.R
import com.dalronix.calculator.customs.CustomWebView
import kotlinx.android.synthetic.SyntheticViews

val Fragment.edit_search_bar get() = SyntheticViews.find<EditText>(this, R.id.edit_search_bar)
val Fragment.browserWebView get() = SyntheticViews.find<CustomWebView>(this, R.id.browserWebView)
