/*
 * Gives Room access to ContactEntity rows: add or replace, watch all rows as LiveData, and delete.
 */
package com.dalronix.calculator.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalronix.calculator.data.entities.ContactEntity

@Dao
interface ContactDao {

    /**
     * A contact with an existing id overwrites that row; id 0 gets a generated key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addContact(contactEntity: ContactEntity)

    @Query("SELECT * FROM ContactEntity")
    fun getListContacts(): LiveData<List<ContactEntity>>

    @Delete
    fun deleteContact(contactEntity: ContactEntity)

}
