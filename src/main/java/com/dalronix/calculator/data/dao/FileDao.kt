/*
 * Gives Room access to FileEntity rows; the LiveData from getListFile sends the whole table again
 * after each add or delete.
 */
package com.dalronix.calculator.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalronix.calculator.data.entities.FileEntity

@Dao
interface FileDao {

    /**
     * An entity with an existing id replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addFile(file: FileEntity)

    @Query("SELECT * FROM FileEntity")
    fun getListFile(): LiveData<List<FileEntity>>

    @Delete
    fun deleteFile(file: FileEntity)

}
