/*
 * Shows FileEntity rows in a RecyclerView, each with an icon picked by extension, a title and a
 * readable size, and supports a multi-select mode. A long press turns selection mode on, shows the
 * toolbar through setVisibilityToolbar and marks the pressed row. Later taps toggle rows while the
 * mode is on; otherwise they pass the position to onClickFile. Selection is held both in each
 * entity's isSelected flag and in listSelectedFiles, and selectAll, removeAllSelected and
 * exitSelectionMode update both and redraw all rows.
 */
package com.dalronix.calculator.ui.secretfiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalronix.calculator.R
import com.dalronix.calculator.data.entities.FileEntity
import com.dalronix.calculator.utils.TextUtils

class FileAdapter(
    var onClickFile: (position: Int) -> Unit,
    var setVisibilityToolbar: (isVisible: Boolean) -> Unit
) :
    RecyclerView.Adapter<FileAdapter.ViewHolder>() {
    var selectionMode = false
    var listSelectedFiles = mutableListOf<FileEntity>()
    /**
     * Assigning a new list redraws every row; changing the current list in place does not, so
     * callers must notify themselves.
     */
    var listFiles = mutableListOf<FileEntity>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_file_item,
                parent, false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(listFiles[position], position)
    }

    override fun getItemCount(): Int = listFiles.size

    /**
     * Works as a toggle: if every file is already selected (sizes equal), it clears the selection
     * and unmarks all. Example: with 3 files and 1 selected, selectAll() fills the list to 3 and
     * marks all; a second call sees 3 == 3 and unmarks all. With isSelectAll false, it only
     * unmarks the flags.
     */
    fun selectAll(isSelectAll: Boolean = true) {
        val isSelection =
            if (listSelectedFiles.size == listFiles.size) {
                listSelectedFiles.clear()
                false
            } else {
                if (isSelectAll) {
                    listSelectedFiles.clear()
                    listSelectedFiles.addAll(listFiles)
                }
                isSelectAll
            }

        listFiles.forEach {
            it.isSelected = isSelection
        }
        notifyDataSetChanged()
    }

    fun removeAllSelected() {
        // Removal matches entries by FileEntity equality.
        listFiles.removeAll(listSelectedFiles)
        notifyDataSetChanged()
        exitSelectionMode()
    }

    fun exitSelectionMode() {
        selectionMode = false
        setVisibilityToolbar(false)
        // Clearing first makes the sizes differ for a non-empty list, so selectAll(false) unmarks
        // the flags without refilling the selection.
        listSelectedFiles.clear()
        selectAll(false)
    }

    inner class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        fun bind(
            file: FileEntity,
            position: Int
        ) {
            itemView.apply {
                findViewById<ImageView>(R.id.img_type).setImageResource(
                    when (file.extension) {
                        "doc" -> R.drawable.ic_doc
                        "mp3" -> R.drawable.ic_mp3
                        "mov" -> R.drawable.ic_mov
                        "pdf" -> R.drawable.ic_pdf
                        else -> R.drawable.ic_unknown_file
                    }
                )
                findViewById<TextView>(R.id.txt_title).text = file.title
                findViewById<TextView>(R.id.txt_length).text =
                    TextUtils.getHumanReadableByteCount(file.length, false)
                // Reads listFiles[position], which is the same entry as file.
                val isSelect = listFiles[position].isSelected
                setVisibilitySelected(isSelect, this)

                // The listeners capture the position from bind time and are set again on each
                // bind.
                setOnClickListener {
                    if (selectionMode) {
                        listFiles[position].isSelected = !listFiles[position].isSelected
                        val isSelect = listFiles[position].isSelected
                        if (isSelect) {
                            listSelectedFiles.add(listFiles[position])
                        } else {
                            listSelectedFiles.remove(listFiles[position])
                        }
                        setVisibilitySelected(isSelect, this)


                    } else {
                        onClickFile(position)
                    }
                }
                // Returning true consumes the long press, so no click is sent after it.
                setOnLongClickListener {
                    if (!selectionMode) {
                        selectionMode = true
                        setVisibilityToolbar(selectionMode)

                        // Sets the markers directly instead of through setVisibilitySelected.
                        listFiles[position].isSelected = !listFiles[position].isSelected
                        listSelectedFiles.add(listFiles[position])
                        findViewById<ImageView>(R.id.img_red_rectangle).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.img_selected_sign).visibility = View.VISIBLE
                    }
                    true
                }

            }


        }

        /**
         * INVISIBLE keeps the marker views' space, so the row layout does not shift when selection
         * changes.
         */
        fun setVisibilitySelected(isSelect: Boolean, view: View) {
            view.apply {
                findViewById<ImageView>(R.id.img_red_rectangle).visibility =
                    if (isSelect) View.VISIBLE else View.INVISIBLE
                findViewById<ImageView>(R.id.img_selected_sign).visibility =
                    if (isSelect) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
