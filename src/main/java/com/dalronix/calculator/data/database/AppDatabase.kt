/*
 * Declares the Room database over the four entity tables and hands out one shared instance per
 * process through getInstance, which builds it lazily. Callers get their DAOs from that instance.
 * The schema is version 1 and not exported, so changing any entity's columns changes the schema
 * Room checks against this version.
 */
package com.dalronix.calculator.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dalronix.calculator.data.dao.BookmarkDao
import com.dalronix.calculator.data.dao.ContactDao
import com.dalronix.calculator.data.dao.FileDao
import com.dalronix.calculator.data.dao.ImageDao
import com.dalronix.calculator.data.entities.Bookmark
import com.dalronix.calculator.data.entities.ContactEntity
import com.dalronix.calculator.data.entities.FileEntity
import com.dalronix.calculator.data.entities.Image

@Database(entities = [Image::class, FileEntity::class, Bookmark::class, ContactEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun imageDao(): ImageDao
    abstract fun fileDao(): FileDao
    abstract fun bookmarkDao(): BookmarkDao
    abstract fun contactDao(): ContactDao

    companion object {

        // For Singleton instantiation
        @Volatile
        private var instance: AppDatabase? = null
        private val LOCK = Any()

        fun getInstance(context: Context): AppDatabase {
            // The outer check skips locking once the database exists; the inner check inside the
            // lock stops two threads that both saw null from building two databases.
            if (instance == null) {
                synchronized(LOCK) {
                    if (instance == null) {
                        // The builder keeps the context from the first call; contexts from later
                        // calls are not used.
                        instance = buildDatabase(context)
                    }
                }
            }
            return instance!!
        }

        private fun buildDatabase(context: Context): AppDatabase {
            // The data lives in the app database file calculator.db.
            return Room.databaseBuilder(
                    context,
                    AppDatabase::class.java,
                    "calculator.db"
            )
                    .build() }
    }

}
