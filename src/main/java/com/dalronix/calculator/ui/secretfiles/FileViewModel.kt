/*
 * Hides, restores, deletes and lists secret files by pairing file moves done by FileHelper with
 * row changes in the repository. Hiding and deleting run in viewModelScope on the IO dispatcher,
 * so those calls return before the work ends, while restoring blocks. The list comes from the
 * repository as LiveData.
 */
package com.dalronix.calculator.ui.secretfiles

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.dalronix.calculator.data.entities.FileEntity
import com.dalronix.calculator.data.repository.IMainRepository
import com.dalronix.calculator.helpers.FileHelper
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class FileViewModel @Inject constructor(
    application: Application,
    private val repository: IMainRepository,
    private val fileHelper: FileHelper
) : AndroidViewModel(application) {
    fun moveFileToSecretFolder(uri: Uri) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The helper returns null when the move gives no file; then no row is added, so a
                // failed hide leaves the repository unchanged.
                val file = fileHelper.moveFileToSecretFolder(getApplication(), uri)
                if (file != null)
                    repository.addFile(file)
            }
        }
    }

    // Blocks the caller until every selected file has been restored.
    fun moveBackFileToOriginalPath(listSelectedFiles: List<FileEntity>) {
        runBlocking {
            withContext(Dispatchers.IO) {
                for (file in listSelectedFiles) {
                    // The row is dropped only when the helper moved the file back, so a file
                    // that stays hidden stays listed.
                    if (fileHelper.moveBackFileToOriginalPath(
                        getApplication(),
                        File(file.secretPath),
                        file.originalPath
                    ))
                        repository.deleteFile(file)
                }
            }
        }
    }

    /**
     * A null entity does nothing; otherwise the row is deleted first and then the hidden copy at
     * secretPath, both off the main thread.
     */
    private fun removeFile(file: FileEntity?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                file?.let {
                    repository.deleteFile(it)
                    fileHelper.deleteFile(getApplication(), File(it.secretPath))
                }
            }
        }
    }

    /**
     * Each entity gets its own coroutine, so this returns at once and the deletions run in no set
     * order.
     */
    fun removeFiles(listFiles: List<FileEntity>) {
        for (file in listFiles) {
            removeFile(file)
        }
    }

    fun getSecretFiles(): LiveData<List<FileEntity>> = repository.getListFiles()

}
