/*
 * Turns file and content URIs into file-system paths, and reads an image's EXIF rotation. getPath
 * first handles document URIs from the external storage, downloads and media providers, then falls
 * back on the URI scheme. Content lookups go through getDataColumn, which asks the content
 * resolver for the _data column of the first matching row. Failed provider queries and unreadable
 * images give null or 0 rather than an exception.
 */
package com.dalronix.calculator.utils

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface

object FileUtils {

    /**
     * The file path behind a file: or content: uri (documents of the external storage, downloads
     * and media providers included), or null when it has none.
     */
    fun getPath(context: Context, uri: Uri): String? {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val id = DocumentsContract.getDocumentId(uri)
            // A document id looks like "primary:DCIM/a.jpg" or "image:42". The part before the
            // colon names the volume or media type, and the part after it names the path or row
            // id.
            val split = id.split(":")
            when (uri.authority) {
                "com.android.externalstorage.documents" ->
                    return if ("primary".equals(split[0], true) && split.size > 1)
                        // Only the primary volume is mapped, so "primary:DCIM/a.jpg" becomes the
                        // external storage directory plus "/DCIM/a.jpg". Any other volume, or an
                        // id without a path part, gives null.
                        Environment.getExternalStorageDirectory().path + "/" + split[1] else null
                "com.android.providers.downloads.documents" -> {
                    // A "raw:" id already holds the path, so "raw:/sdcard/a.txt" gives
                    // "/sdcard/a.txt".
                    if (id.startsWith("raw:")) return id.substring(4)
                    // Any other id must be a numeric download id, which is appended to the public
                    // downloads URI; a non-numeric id gives null.
                    val downloadId = id.toLongOrNull() ?: return null
                    return getDataColumn(
                        context,
                        ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), downloadId),
                        null, null
                    )
                }
                "com.android.providers.media.documents" -> {
                    // Media types other than image, video and audio end getPath with null.
                    val contentUri = when (split[0]) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> return null
                    }
                    // The row id goes in as a selection argument. getOrElse keeps an id without a
                    // colon from throwing and queries for an empty id instead.
                    return getDataColumn(context, contentUri, "_id=?", arrayOf(split.getOrElse(1) { "" }))
                }
            }
        }
        // Non-document URIs, and document URIs from any other authority, are resolved by scheme
        // alone.
        return when (uri.scheme) {
            "file" -> uri.path
            "content" -> getDataColumn(context, uri, null, null)
            else -> null
        }
    }

    private fun getDataColumn(
        context: Context,
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? = try {
        // Only the first row counts. A null or empty cursor gives null, and use closes the cursor
        // on every path.
        context.contentResolver.query(
            uri, arrayOf(MediaStore.MediaColumns.DATA), selection, selectionArgs, null
        )?.use {
            if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) else null
        }
    } catch (e: Exception) {
        // A provider without the _data column has no file path to give.
        null
    }

    /**
     * The image's EXIF rotation in degrees, 0 when it has none or cannot be read.
     */
    fun getFileImageOrientation(path: String): Float = try {
        // A missing tag reads as normal. Mirrored and transposed orientations also fall to 0.
        when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
    } catch (e: Exception) {
        0f
    }
}
