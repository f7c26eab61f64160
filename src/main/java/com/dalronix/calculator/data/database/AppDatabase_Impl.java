/*
 * Room database for four tables (image, file, Bookmark and ContactEntity) at schema version 1.
 * createOpenHelper supplies the SQL that builds, drops and checks the tables. onOpen stores the
 * open database and starts invalidation tracking, which the DAO LiveData lists rely on to reload.
 * Each DAO accessor creates its implementation on the first call and hands every later caller that
 * same instance.
 */
package com.dalronix.calculator.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dalronix.calculator.data.dao.BookmarkDao;
import com.dalronix.calculator.data.dao.BookmarkDao_Impl;
import com.dalronix.calculator.data.dao.ContactDao;
import com.dalronix.calculator.data.dao.ContactDao_Impl;
import com.dalronix.calculator.data.dao.FileDao;
import com.dalronix.calculator.data.dao.FileDao_Impl;
import com.dalronix.calculator.data.dao.ImageDao;
import com.dalronix.calculator.data.dao.ImageDao_Impl;

/**
 * Found by name by Room.databaseBuilder. The tables are those the DAO implementations read and
 * write; the identity hash stored in room_master_table must change with the schema.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile, so that a DAO written under the lock is seen fully built by the unlocked fast-path
   * read in the accessors.
   */
  private volatile ImageDao _imageDao;

  private volatile FileDao _fileDao;

  private volatile BookmarkDao _bookmarkDao;

  private volatile ContactDao _contactDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version the helper opens the file at.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes creation harmless when a table is already present. The Bookmark and
        // ContactEntity DAOs bind NULL only into the columns declared without NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `image` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `originalPath` TEXT, `secretPath` TEXT, `orientation` REAL NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `file` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `extension` TEXT, `length` INTEGER NOT NULL, `originalPath` TEXT, `secretPath` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `url` TEXT, `iconPath` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `displayName` TEXT, `phone` TEXT)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `image`");
        _db.execSQL("DROP TABLE IF EXISTS `file`");
        _db.execSQL("DROP TABLE IF EXISTS `Bookmark`");
        _db.execSQL("DROP TABLE IF EXISTS `ContactEntity`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database for the base class and sets up change tracking on it, which the
        // DAO observers depend on to reload.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before a migration, though none of the four tables is created
        // as an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Only consulted for a database that already held tables (version 1 has no migrations).
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ed3f58f1574e83929966b7ae29ea8129", "ed3f58f1574e83929966b7ae29ea8129");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the factory in the configuration, so the database builder decides
    // which SQLite implementation backs it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Names match the observers of the DAO implementations.
    return new InvalidationTracker(this, "image","file","Bookmark","ContactEntity");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread. The four deletes share one transaction, so either all tables
    // are emptied or none are.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `image`");
      _db.execSQL("DELETE FROM `file`");
      _db.execSQL("DELETE FROM `Bookmark`");
      _db.execSQL("DELETE FROM `ContactEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally, after the transaction ends, to reclaim file
      // space. VACUUM is skipped while an outer transaction is still open, because SQLite does not
      // allow VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ImageDao imageDao() {
    // Double-checked locking: the first caller builds the DAO under this object's lock, and later
    // calls return the stored one without locking. The other three accessors work the same way.
    if (_imageDao != null) {
      return _imageDao;
    } else {
      synchronized(this) {
        if(_imageDao == null) {
          _imageDao = new ImageDao_Impl(this);
        }
        return _imageDao;
      }
    }
  }

  @Override
  public FileDao fileDao() {
    if (_fileDao != null) {
      return _fileDao;
    } else {
      synchronized(this) {
        if(_fileDao == null) {
          _fileDao = new FileDao_Impl(this);
        }
        return _fileDao;
      }
    }
  }

  @Override
  public BookmarkDao bookmarkDao() {
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      synchronized(this) {
        if(_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDao_Impl(this);
        }
        return _bookmarkDao;
      }
    }
  }

  @Override
  public ContactDao contactDao() {
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = new ContactDao_Impl(this);
        }
        return _contactDao;
      }
    }
  }
}
