/*
 * Room data access for the file table: it adds or replaces rows, deletes rows by id and exposes
 * the whole table as LiveData. The constructor builds one insertion adapter and one deletion
 * adapter over the shared RoomDatabase, and the write methods run them inside a transaction. The
 * read method registers for invalidations of the file table, so any write through this database
 * makes the list recompute.
 */
package com.dalronix.calculator.data.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalronix.calculator.data.entities.FileEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class FileDao_Impl implements FileDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFileEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFileEntity;

  public FileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // In this insert the id goes through nullif(?, 0). An id of 0 is stored as NULL, so SQLite
    // picks a new id. A nonzero id such as 7 is kept, and with OR REPLACE it overwrites any row it
    // clashes with.
    this.__insertionAdapterOfFileEntity = new EntityInsertionAdapter<FileEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `file`(`id`,`title`,`extension`,`length`,`originalPath`,`secretPath`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileEntity value) {
        stmt.bindLong(1, value.getId());
        // Text fields may be null and bindString does not accept null, so each one is checked and
        // bound with bindNull instead.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getExtension() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExtension());
        }
        stmt.bindLong(4, value.getLength());
        if (value.getOriginalPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOriginalPath());
        }
        if (value.getSecretPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSecretPath());
        }
      }
    };
    // Deletes by id alone. Other fields of the entity are ignored, and an id with no matching row
    // deletes nothing.
    this.__deletionAdapterOfFileEntity = new EntityDeletionOrUpdateAdapter<FileEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `file` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void addFile(FileEntity file) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFileEntity.insert(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFile(FileEntity file) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfFileEntity.handle(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<FileEntity>> getListFile() {
    final String _sql = "SELECT * FROM file";
    // The query takes no arguments. The statement is kept for the life of the LiveData and
    // released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<FileEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<FileEntity> compute() {
        // The observer is registered on the first compute and held in this field, because a weak
        // observer is dropped once nothing else references it. Each invalidation of the file table
        // calls invalidate, which reruns compute on the query executor.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("file") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once, before the loop; a missing column throws
          // instead of letting the loop read the wrong data.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfExtension = _cursor.getColumnIndexOrThrow("extension");
          final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
          final int _cursorIndexOfOriginalPath = _cursor.getColumnIndexOrThrow("originalPath");
          final int _cursorIndexOfSecretPath = _cursor.getColumnIndexOrThrow("secretPath");
          // Sized to the row count; an empty table gives an empty list, not null.
          final List<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FileEntity _item;
            _item = new FileEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpExtension;
            _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
            _item.setExtension(_tmpExtension);
            final long _tmpLength;
            _tmpLength = _cursor.getLong(_cursorIndexOfLength);
            _item.setLength(_tmpLength);
            final String _tmpOriginalPath;
            _tmpOriginalPath = _cursor.getString(_cursorIndexOfOriginalPath);
            _item.setOriginalPath(_tmpOriginalPath);
            final String _tmpSecretPath;
            _tmpSecretPath = _cursor.getString(_cursorIndexOfSecretPath);
            _item.setSecretPath(_tmpSecretPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
