/*
 * Exposes the secret photos screen's list, add button, placeholder image, empty-list text and app
 * bar as Fragment properties. Each read runs a fresh findViewById through SyntheticViews, so
 * nothing is cached, and a read before the view exists or after it is destroyed gives null.
 */
package kotlinx.android.synthetic.main.fragment_secret_photos

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dalronix.calculator.R
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.SyntheticViews

val Fragment.recyclerView get() = SyntheticViews.find<RecyclerView>(this, R.id.recyclerView)
val Fragment.btn_add get() = SyntheticViews.find<Button>(this, R.id.btn_add)
val Fragment.img_placeholder get() = SyntheticViews.find<ImageView>(this, R.id.img_placeholder)
val Fragment.txt_no_images get() = SyntheticViews.find<TextView>(this, R.id.txt_no_images)
val Fragment.app_bar_layout get() = SyntheticViews.find<AppBarLayout>(this, R.id.app_bar_layout)
