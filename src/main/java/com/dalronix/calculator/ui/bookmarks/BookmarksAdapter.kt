/*
 * Shows bookmarks in a RecyclerView, one inflated row each, with an icon loaded from a local file
 * path, the name and a shortened URL. The owner passes three callbacks at construction and
 * replaces listBookmarks whenever its data changes. Tapping a row sends the bookmark's URL to
 * loadUrl. The actions icon opens a popup menu whose rename and delete entries pass the whole
 * Bookmark to updateBookmark or deleteBookmark.
 */
package com.dalronix.calculator.ui.bookmarks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalronix.calculator.R
import com.dalronix.calculator.data.entities.Bookmark
import com.dalronix.calculator.utils.TextUtils
import com.squareup.picasso.Picasso

import java.io.File
import java.io.FileNotFoundException

class BookmarksAdapter(
    val loadUrl: (String) -> Unit,
    val deleteBookmark: (Bookmark) -> Unit,
    val updateBookmark: (Bookmark) -> Unit
) : RecyclerView.Adapter<BookmarksAdapter.ViewHolder>() {


    /**
     * Assigning a list replaces the old one outright and calls notifyDataSetChanged, so every
     * visible row is rebound with no per-item diff; an empty list shows no rows.
     */
    var listBookmarks: List<Bookmark> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_bookmark_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(listBookmarks[position], position)
    }

    override fun getItemCount(): Int {
        return listBookmarks.size
    }

    /**
     * Listeners are set again on every bind, so a recycled holder reports the bookmark it
     * currently shows, not the one it first showed.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(bookmark: Bookmark, position: Int) {
            itemView.setOnClickListener {
                loadUrl(bookmark.url)
            }
            val url: String = bookmark.iconPath
            val imgBookmark: ImageView = itemView.findViewById(R.id.img_bookmark)
            loadImageToImageView(url, imgBookmark)
            val bookmarkUrl: TextView = itemView.findViewById(R.id.txt_bookmark_url)
            bookmarkUrl.text = TextUtils.shortenUrl(bookmark.url)
            val bookmarkName: TextView = itemView.findViewById(R.id.txt_bookmark_name)
            bookmarkName.text = bookmark.name
            val imgActions: ImageView = itemView.findViewById(R.id.img_bookmark_actions)
            // A new PopupMenu is built on each tap, anchored to the actions icon.
            imgActions.setOnClickListener { v ->
                val popupMenu: PopupMenu = PopupMenu(itemView.context, v)
                popupMenu.inflate(R.menu.bookmarks_menu)
                // Returning true marks the entry as handled; any id other than rename or delete
                // returns false.
                popupMenu.setOnMenuItemClickListener { item ->
                    when (item?.itemId) {
                        R.id.action_rename -> {
                            updateBookmark(bookmark)
                            return@setOnMenuItemClickListener true
                        }
                        R.id.action_delete -> {
                            deleteBookmark(bookmark)
                            return@setOnMenuItemClickListener true
                        }
                        else -> {
                            return@setOnMenuItemClickListener false
                        }
                    }
                }
                popupMenu.show()
            }

        }

        /**
         * Wraps the path in a File and lets Picasso load it into the row's ImageView.
         */
        private fun loadImageToImageView(path: String, imageView: ImageView) {
            try {
                val f: File = File(path)
                Picasso.get().load(f).into(imageView)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }
    }
}
