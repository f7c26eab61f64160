/*
 * Exposes a gallery item's image and its two selection marks as properties of the item's root
 * View. Each read searches that view's children anew.
 */
package kotlinx.android.synthetic.main.layout_gallery_item.view

import android.view.View
import android.widget.ImageView
import com.dalronix.calculator.R
import kotlinx.android.synthetic.SyntheticViews

val View.img get() = SyntheticViews.find<ImageView>(this, R.id.img)
val View.img_selected_red get() = SyntheticViews.find<ImageView>(this, R.id.img_selected_red)
val View.img_selected_sign get() = SyntheticViews.find<ImageView>(this, R.id.img_selected_sign)
