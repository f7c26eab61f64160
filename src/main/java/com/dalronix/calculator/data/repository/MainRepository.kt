/*
 * Serves as the app's data source. Each file, image, bookmark and contact call is forwarded
 * unchanged to the matching Room DAO from AppDatabase, while prices and the paywall launch number
 * come from Firestore documents in collection "v1". Those two methods return an empty
 * MutableLiveData at once and post into it later. Each first reads Firestore's local cache and
 * accepts it only when that read succeeds and its own timestamp in PreferencesHelper is under a
 * week old. Otherwise it reads the server, posts the value and stores the current time as the new
 * timestamp.
 */
package com.dalronix.calculator.data.repository

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalronix.calculator.data.database.AppDatabase
import com.dalronix.calculator.data.entities.Bookmark
import com.dalronix.calculator.data.entities.ContactEntity
import com.dalronix.calculator.data.entities.FileEntity
import com.dalronix.calculator.data.entities.Image
import com.dalronix.calculator.helpers.PreferencesHelper
import com.dalronix.calculator.utils.CustomTimeUtils
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Source
import javax.inject.Inject

class MainRepository @Inject constructor(
    internal val prefs: PreferencesHelper,
    private val database: AppDatabase
) : IMainRepository {


    override fun addFile(file: FileEntity) =
        database.fileDao().addFile(file)

    override fun getListFiles(): LiveData<List<FileEntity>> =
        database.fileDao().getListFile()

    override fun deleteFile(file: FileEntity) =
        database.fileDao().deleteFile(file)

    override fun getListImages(): LiveData<List<Image>> =
        database.imageDao().getListImage()

    override fun addImage(image: Image) =
        database.imageDao().addImage(image)

    override fun deleteImage(image: Image) =
        database.imageDao().deleteImage(image)

    override fun getListBookmark(): LiveData<List<Bookmark>> =
        database.bookmarkDao().getListBookmark()

    override fun addBookmark(bookmark: Bookmark) =
        database.bookmarkDao().addBookmark(bookmark)

    /**
     * Only bookmark.id is used to find the row; the other fields of the passed bookmark are
     * ignored.
     */
    override fun updateName(bookmark: Bookmark, newName: String) =
        database.bookmarkDao().updateBookmarkName(bookmark.id, newName)

    override fun deleteBookmark(bookmark: Bookmark) =
        database.bookmarkDao().deleteBookmark(bookmark)

    override fun getListContacts(): LiveData<List<ContactEntity>> =
        database.contactDao().getListContacts()

    override fun addContact(displayName: String, phone: String) =
        database.contactDao().addContact(ContactEntity(0, displayName, phone, false))

    override fun deleteContact(contactEntity: ContactEntity) =
        database.contactDao().deleteContact(contactEntity)


    override fun getPrices(): MutableLiveData<List<String>> {
        val data = MutableLiveData<List<String>>()

        // Filled by whichever branch runs, in the order firstLine, secondLine, thirdLine, and
        // posted as a whole.
        val list: ArrayList<String> = arrayListOf()
        val firestore = FirebaseFirestore.getInstance()
        val document = firestore.collection("v1").document("prices")

        // Use the cached copy only if it was fetched from the server less than a week ago
        document.get(Source.CACHE).addOnCompleteListener { cache ->

            if (cache.isSuccessful && CustomTimeUtils.isLessThanWeekAgo(prefs.pricesDate)) {
                // If the cache hands back a null snapshot, nothing is posted and no server read
                // follows, so observers receive no value.
                val result = cache.result
                result?.let {
                    Log.i("PRICES", "CACHE READ")
                    // Each cast needs the field to exist and hold a string, or the listener
                    // throws.
                    list.add(result["firstLine"] as String)
                    list.add(result["secondLine"] as String)
                    list.add(result["thirdLine"] as String)
                    data.postValue(list)
                }
            }
            else {
                // Only success is handled: on a failed server read nothing is posted and
                // pricesDate keeps its old value, so the next call tries the server again.
                document.get(Source.SERVER).addOnSuccessListener { server ->
                    Log.i("PRICES", "SERVER READ")
                    list.add(server["firstLine"] as String)
                    list.add(server["secondLine"] as String)
                    list.add(server["thirdLine"] as String)
                    data.postValue(list)
                    // For example, with the time saved on day 0, a call on day 3 takes the cache
                    // branch and a call on day 8 reads the server.
                    prefs.pricesDate = System.currentTimeMillis()
                }
            }
        }

        return data
    }


    override fun getPaywallLaunchNumber(): MutableLiveData<Int> {
        val data = MutableLiveData<Int>()

        val firestore = FirebaseFirestore.getInstance()
        val document = firestore.collection("v1").document("paywallLaunch")

        // Use the cached copy only if it was fetched from the server less than a week ago
        document.get(Source.CACHE).addOnCompleteListener { cache ->
            if (cache.isSuccessful && CustomTimeUtils.isLessThanWeekAgo(prefs.paywallNumberDate)) {
                val result = cache.result
                result?.let {
                    Log.i("PAYWALLNUMBER", "CACHE READ")
                    // Firestore returns whole numbers as Long, so the field is cast to Long and
                    // narrowed to Int.
                    data.postValue((it["number"] as Long).toInt())
                }
            } else {
                document.get(Source.SERVER).addOnSuccessListener { server ->
                    Log.i("PAYWALLNUMBER", "SERVER READ")
                    data.postValue((server["number"] as Long).toInt())
                    // Kept apart from pricesDate, so each document follows its own weekly refresh.
                    prefs.paywallNumberDate = System.currentTimeMillis()
                }
            }
        }

        return data
    }

}
