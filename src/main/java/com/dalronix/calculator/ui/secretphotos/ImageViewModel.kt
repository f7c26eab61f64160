/*
 * Hides images in a secret folder and brings them back, keeping a repository row for each hidden
 * image. Moving an image in adds the Image that fileHelper returns. Moving it back or removing it
 * deletes that row. The gallery list comes from the repository as LiveData. File and database work
 * runs on the IO dispatcher, in viewModelScope except for the restore path, which blocks its
 * caller.
 */
package com.dalronix.calculator.ui.secretphotos

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.dalronix.calculator.data.entities.Image
import com.dalronix.calculator.data.repository.IMainRepository
import com.dalronix.calculator.helpers.FileHelper
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class ImageViewModel @Inject constructor(
    application: Application,
    private  val repository: IMainRepository,
    private val  fileHelper: FileHelper) : AndroidViewModel(application) {

    fun getSecretImage(): LiveData<List<Image>> = repository.getListImages()


    fun moveImageToSecretFolder(uri : Uri){
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val hideImage  = fileHelper.moveImageToSecretFolder(getApplication(), uri)
                // When fileHelper returns null, no row is added.
                hideImage?.let { repository.addImage(it) }
            }
        }
    }

    fun moveBackToOriginalPathImage(listSelectedImages: List<Image>){
        // runBlocking holds the calling thread until every image has been moved back and its row
        // deleted, so the work is finished when this returns. An image that could not be moved
        // back keeps its row.
        runBlocking {
            withContext(Dispatchers.IO) {
                listSelectedImages.forEach { image ->
                    if (fileHelper.moveBackImageToOriginalPath(
                        getApplication(),
                        File(image.secretPath),
                        image.originalPath
                    ))
                        repository.deleteImage(image)

                }
            }
        }
    }
    /**
     * Each image gets its own coroutine, so this may return before the deletions finish.
     */
    fun removeImages(listSelectedImages: List<Image>){
        listSelectedImages.forEach { image ->
             removeImage(image)
        }
    }
    fun removeImage( image: Image?){
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // A null image does nothing; otherwise the row is deleted first, then the file at
                // its secret path.
                image?.let {
                    repository.deleteImage(image)
                    fileHelper.deleteFile(getApplication(), File(it.secretPath))
                }
            }
        }
    }
}
