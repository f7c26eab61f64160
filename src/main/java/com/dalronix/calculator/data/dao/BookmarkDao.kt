/*
 * Gives Room access to the Bookmark table; the LiveData query sends the whole list again after
 * each insert, rename or delete.
 */
package com.dalronix.calculator.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalronix.calculator.data.entities.Bookmark

@Dao
interface BookmarkDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addBookmark(bookmark: Bookmark)

    @Query("SELECT * FROM Bookmark")
    fun getListBookmark(): LiveData<List<Bookmark>>

    /**
     * If no row has this id, the table stays unchanged.
     */
    @Query("UPDATE Bookmark SET name = :newName WHERE id = :bookmarkId")
    fun updateBookmarkName(bookmarkId:Int, newName:String)

    @Delete
    fun deleteBookmark(bookmark: Bookmark)

}
