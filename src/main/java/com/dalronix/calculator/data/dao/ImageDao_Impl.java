/*
 * Room data access for the image table, built the same way as for files. An insertion adapter and
 * a deletion adapter run inside transactions, and a LiveData list is recomputed whenever the image
 * table is invalidated. Each row holds an id, two paths and an orientation.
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

import com.dalronix.calculator.data.entities.Image;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ImageDao_Impl implements ImageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfImage;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfImage;

  public ImageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif(?, 0) turns an id of 0 into NULL so that SQLite assigns one. A nonzero id is kept,
    // and OR REPLACE overwrites a row it clashes with.
    this.__insertionAdapterOfImage = new EntityInsertionAdapter<Image>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `image`(`id`,`originalPath`,`secretPath`,`orientation`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Image value) {
        stmt.bindLong(1, value.getId());
        // Paths may be null and are bound with bindNull, because bindString does not take null.
        if (value.getOriginalPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOriginalPath());
        }
        if (value.getSecretPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSecretPath());
        }
        // The float orientation is widened to double for binding and read back with getFloat, so a
        // value such as 90.0 comes back unchanged.
        stmt.bindDouble(4, value.getOrientation());
      }
    };
    // Only the id is bound, so the delete matches on id and ignores the paths and the orientation.
    this.__deletionAdapterOfImage = new EntityDeletionOrUpdateAdapter<Image>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `image` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Image value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void addImage(Image image) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfImage.insert(image);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteImage(Image image) {
    // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
    // back.
    __db.beginTransaction();
    try {
      __deletionAdapterOfImage.handle(image);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Image>> getListImage() {
    final String _sql = "SELECT * FROM image";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData computes on the database's query executor, not on the caller's thread, and
    // starts computing once it has an active observer.
    return new ComputableLiveData<List<Image>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Image> compute() {
        // This field keeps the weak observer reachable. Its invalidate call reruns compute after
        // any change to the image table.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("image") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfOriginalPath = _cursor.getColumnIndexOrThrow("originalPath");
          final int _cursorIndexOfSecretPath = _cursor.getColumnIndexOrThrow("secretPath");
          final int _cursorIndexOfOrientation = _cursor.getColumnIndexOrThrow("orientation");
          // Rows are mapped in cursor order; NULL text columns come back as null paths.
          final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Image _item;
            _item = new Image();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpOriginalPath;
            _tmpOriginalPath = _cursor.getString(_cursorIndexOfOriginalPath);
            _item.setOriginalPath(_tmpOriginalPath);
            final String _tmpSecretPath;
            _tmpSecretPath = _cursor.getString(_cursorIndexOfSecretPath);
            _item.setSecretPath(_tmpSecretPath);
            final float _tmpOrientation;
            _tmpOrientation = _cursor.getFloat(_cursorIndexOfOrientation);
            _item.setOrientation(_tmpOrientation);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query object to Room's pool once this LiveData is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
