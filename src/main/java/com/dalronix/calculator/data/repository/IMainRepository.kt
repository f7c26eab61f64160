/*
 * Declares the data operations the app needs: list, add and delete for files, images, bookmarks
 * and contacts, with each list returned as observable LiveData. It also declares two remotely
 * supplied values, price strings and a paywall launch number, which are returned as
 * MutableLiveData.
 */
package com.dalronix.calculator.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalronix.calculator.data.entities.Bookmark
import com.dalronix.calculator.data.entities.ContactEntity
import com.dalronix.calculator.data.entities.FileEntity
import com.dalronix.calculator.data.entities.Image

interface IMainRepository {
    fun getListFiles(): LiveData<List<FileEntity>>
    fun addFile(file: FileEntity)
    fun deleteFile(file: FileEntity)

    fun getListImages(): LiveData<List<Image>>
    fun addImage(image: Image)
    fun deleteImage(image: Image)

    fun getListBookmark(): LiveData<List<Bookmark>>
    fun addBookmark(bookmark: Bookmark)
    /**
     * Renames a bookmark in place rather than replacing the whole entity.
     */
    fun updateName(bookmark: Bookmark, newName: String)
    fun deleteBookmark(bookmark: Bookmark)

    fun getListContacts():LiveData<List<ContactEntity>>
    fun addContact(displayName: String, phone: String)
    fun deleteContact(contactEntity: ContactEntity)

    fun getPrices(): MutableLiveData<List<String>>
    fun getPaywallLaunchNumber(): MutableLiveData<Int>
}
