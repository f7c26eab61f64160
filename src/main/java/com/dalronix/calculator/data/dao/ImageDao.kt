/*
 * Gives Room access to Image rows: insert that replaces on conflict, a LiveData list of all rows,
 * and delete.
 */
package com.dalronix.calculator.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalronix.calculator.data.entities.Image

@Dao
interface ImageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addImage(image: Image)

    @Query("SELECT * FROM Image")
    fun getListImage(): LiveData<List<Image>>

    /**
     * Removes the row whose primary key equals the given image's.
     */
    @Delete
    fun deleteImage(image: Image)

}
