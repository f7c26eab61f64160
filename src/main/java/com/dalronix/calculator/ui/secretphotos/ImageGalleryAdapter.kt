/*
 * Shows a grid of images loaded from each image's secretPath and keeps a multi-selection over
 * them. A long press enters selection mode, shows the toolbar through setVisibilityToolbar and
 * selects that image. After that, short presses add images to or remove them from
 * listSelectedImages. Outside selection mode, a press passes the position to onClickImage.
 * selectAll, removeAllSelected and exitSelectionMode change the shared listImages and
 * listSelectedImages, then redraw the whole grid.
 */
package com.dalronix.calculator.ui.secretphotos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalronix.calculator.R
import com.dalronix.calculator.data.entities.Image
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.layout_gallery_item.view.*
import java.io.File

class ImageGalleryAdapter(var onClickImage: (Int) -> Unit, var setVisibilityToolbar: (Boolean) -> Unit) : RecyclerView.Adapter<ImageGalleryAdapter.ViewHolder>() {

    var selectionMode = false
    var listSelectedImages = mutableListOf<Image>()
    /**
     * Assigning a new list redraws every item, but changing the current list in place does not.
     */
    var listImages = mutableListOf<Image>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_gallery_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(listImages[position], position)
    }

    override fun getItemCount(): Int {
        return listImages.size
    }

    /**
     * If every image is already selected, this clears the selection whatever isSelectAll says; for
     * example, with 3 of 3 selected all flags become false. Otherwise true selects everything, and
     * false only resets the flags.
     */
    fun selectAll(isSelectAll: Boolean = true) {
        var isSelection = isSelectAll
        if(listSelectedImages.size == listImages.size) {
            isSelection = false
            listSelectedImages.clear()
        } else if (isSelection) {
            listSelectedImages.clear()
            listSelectedImages.addAll(listImages)
        }
        listImages.forEach { it.isSelected = isSelection }
        notifyDataSetChanged()
    }

    fun removeAllSelected() {
        // Drops each image equal to a selected one, then leaves selection mode.
        listImages.removeAll(listSelectedImages)
        notifyDataSetChanged()
        exitSelectionMode()
    }

    fun exitSelectionMode() {
        selectionMode = false
        setVisibilityToolbar(false)
        listSelectedImages.clear()
        // The list was just emptied, so the sizes match only when listImages is empty; otherwise
        // this only resets every flag and redraws.
        selectAll(false)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(image: Image, position: Int) {
            itemView.apply {
                Picasso.get().load(File(image.secretPath))
                        .fit()
                        .centerCrop()
                        .into(img)

                // Restores the marks from the stored flag, since a recycled view may still show
                // another item's marks.
                setVisibilitySelected(listImages[position].isSelected, this)

                img.setOnClickListener {
                    if (selectionMode) {
                        listImages[position].isSelected = !listImages[position].isSelected
                        listImages[position].isSelected.run {
                            if (this) listSelectedImages.add(listImages[position])
                            else listSelectedImages.remove(listImages[position])
                            setVisibilitySelected(this, this@apply)
                        }
                    } else onClickImage(position)
                }
                img.setOnLongClickListener {
                    if (!selectionMode) {
                        selectionMode = true
                        setVisibilityToolbar(selectionMode)
                        listImages[position].isSelected = !listImages[position].isSelected
                        listSelectedImages.add(listImages[position])
                        img_selected_red.visibility = View.VISIBLE
                        img_selected_sign.visibility = View.VISIBLE
                    }
                    // Returning true consumes the long press, so no click follows it.
                    true
                }
            }
        }

        private fun setVisibilitySelected(isSelect: Boolean, view: View) {
            view.img_selected_red.visibility = if (isSelect) View.VISIBLE else View.INVISIBLE
            view.img_selected_sign.visibility = if (isSelect) View.VISIBLE else View.INVISIBLE
        }

    }
}
