/*
 * Backs a bookmarks screen: it exposes the stored bookmark list and runs add, rename and delete on
 * the IO dispatcher inside viewModelScope. bookmarkUrl carries a URL request: loadUrl posts it and
 * bookmarkLoaded resets it to an empty string.
 */
package com.dalronix.calculator.ui.bookmarks

import android.app.Application
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalronix.calculator.data.entities.Bookmark
import com.dalronix.calculator.data.repository.IMainRepository
import com.dalronix.calculator.helpers.FileHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookmarksViewModel @Inject constructor(
    application: Application,
    private val repository: IMainRepository,
    private val fileHelper: FileHelper
) : AndroidViewModel(application) {
    /**
     * The custom getter asks the repository again on every access instead of caching the result.
     */
    val bookmarks: LiveData<List<Bookmark>>
        get() = repository.getListBookmark()

    val bookmarkUrl = MutableLiveData<String>()
    /**
     * Kept in the ViewModel so it outlives the view across configuration changes.
     */
    var webViewBundle: Bundle? = null

    fun addBookmark(bookmark: Bookmark, bitmap: Bitmap?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The icon is saved first so its path is on the bookmark before the insert; a null
                // bitmap leaves iconPath untouched.
                bitmap?.let { bmp ->
                    val file = fileHelper.saveIcon(getApplication(), bmp)
                    bookmark.iconPath = file
                }
                repository.addBookmark(bookmark)
            }
        }
    }

    fun updateBookmarkName(bookmark: Bookmark, newName: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repository.updateName(bookmark, newName)
            }
        }
    }

    fun bookmarkLoaded() {
        bookmarkUrl.postValue("")
    }

    fun removeBookmark(bookmark: Bookmark?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                bookmark?.let {
                    // A null bookmark does nothing; otherwise the row goes before its icon file.
                    repository.deleteBookmark(it)
                    fileHelper.deleteIcon(it.iconPath)
                }
            }
        }
    }

    fun loadUrl(url: String) {
        bookmarkUrl.postValue(url)
    }
}
