package com.dalronix.calculator.helpers

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log
import com.dalronix.calculator.data.entities.FileEntity
import com.dalronix.calculator.data.entities.Image
import com.dalronix.calculator.utils.FileUtils
import dagger.Reusable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject

@Reusable
class FileHelper @Inject constructor() {

    companion object {
        private const val IMAGE_FOLDER = ".temp/images"
        private const val FILE_FOLDER = ".temp/files"
        private const val ROOT_FOLDER = ".temp"
        private const val ICONS_FOLDER = "icons"
    }

    /**
     * Returns null when the uri has no file path or the move failed.
     */
    fun moveFileToSecretFolder(context: Context, uri: Uri): FileEntity? {
        val filePath = FileUtils.getPath(context, uri)

        if (filePath != null) {
            val externalFilePath = context.getExternalFilesDir(null)
            val file = File(externalFilePath, FILE_FOLDER)

            if (!file.exists()) {
                file.mkdirs()
            }

            val oldFile = File(filePath)

            val fileEntity = FileEntity(
                0,
                title = oldFile.name,
                extension = oldFile.extension,
                length = oldFile.length(),
                originalPath = filePath,
                secretPath = file.path + "/" + oldFile.name
            )

            val moved = moveFile(
                context = context,
                inputPath = oldFile.path,
                outputPath = file.path,
                inputFile = oldFile.name
            )

            return if (moved) fileEntity else null

        } else {
            return null
        }
    }

    fun moveImageToSecretFolder(context: Context, uri: Uri): Image? {
        val imagePath = FileUtils.getPath(context, uri)

        if (imagePath != null) {

            val externalFilePath = context.getExternalFilesDir(null)

            val file = File(externalFilePath, IMAGE_FOLDER)

            if (!file.exists()) {
                file.mkdirs()
            }

            val oldFile = File(imagePath)

            val orientation = FileUtils.getFileImageOrientation(imagePath)

            val imageEntity = Image(
                0,
                originalPath = imagePath,
                secretPath = file.path + "/" + oldFile.name,
                orientation = orientation
            )

            val moved = moveFile(
                context = context,
                inputPath = oldFile.path,
                outputPath = file.path,
                inputFile = oldFile.name
            )

            return if (moved) imageEntity else null

        } else {
            return null
        }
    }

    /**
     * True when the file is back at originalPath. The empty inputFile makes the destination
     * originalPath followed by "/", which java.io.File drops.
     */
    fun moveBackImageToOriginalPath(context: Context, file: File, originalPath: String): Boolean {
        return moveFile(context, file.path, "", File(originalPath).path)
    }

    fun moveBackFileToOriginalPath(context: Context, file: File, originalPath: String): Boolean {
        return moveFile(context, file.path, "", File(originalPath).path)
    }

    fun deleteFile(context: Context, file: File) {
        file.delete()
        // Rescanning a deleted path lets the media index drop its entry.
        MediaScannerConnection.scanFile(
            context,
            arrayOf(file.absolutePath),
            null
        ) { path, uri -> }
    }

    /**
     * Moves by copying and then deleting the source, and tells whether it did. If any step throws,
     * the source is kept and a partly written destination may remain.
     */
    private fun moveFile(context: Context, inputPath: String, inputFile: String, outputPath: String): Boolean {
        var fis: FileInputStream? = null
        var fos: FileOutputStream? = null
        try {
            fis = FileInputStream(inputPath)
            fos = FileOutputStream("$outputPath/$inputFile")
            val buffer = ByteArray(1024)
            var read = 0
            // The lambda stores the byte count in read and returns it; -1 marks end of stream.
            while ({ read = fis!!.read(buffer);read }() != -1) {
                fos.write(buffer, 0, read)
            }
            fis.close()
            fos.flush()
            fos.close()
            // Scans the new file so media apps can see it.
            MediaScannerConnection.scanFile(
                context,
                arrayOf(outputPath + "/" + inputFile),
                null
            ) { path, uri -> }

            deleteFile(context, File(inputPath))
            return true
        } catch (e: FileNotFoundException) {
            Log.e("Error", e.message.toString())
        } catch (e: Exception) {
            Log.e("Error", e.message.toString())
        } finally {
            fis?.close()
            fos?.close()
        }
        return false
    }

    /**
     * Saves a bitmap as an icon in the app's private icons directory
     *
     * @param context - context
     * @param bitmap  - bitmap to save
     * @return absolute path of the saved icon
     */
    fun saveIcon(context: Context, bitmap: Bitmap): String {
        val cw = ContextWrapper(context)
        // Private app directory for icons
        val directory = cw.getDir(ICONS_FOLDER, Context.MODE_PRIVATE)
        // Icon file named by the current time
        val path = File(directory, "${System.currentTimeMillis()}.jpg")
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(path)
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // The path is returned even when writing failed.
        return path.absolutePath
    }

    /**
     * Deletes the icon file at filePath
     *
     * @param filePath - path to file
     */
    fun deleteIcon(filePath: String) {
        try {
            val f = File(filePath)
            f.delete()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

    }

}
