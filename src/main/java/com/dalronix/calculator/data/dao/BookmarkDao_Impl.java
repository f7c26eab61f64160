/*
 * Room DAO for the Bookmark table, built from an insert adapter, a delete adapter and a reusable
 * update statement, all tied to the RoomDatabase passed in. Each write opens, marks and ends its
 * own transaction on the caller's thread. getListBookmark returns LiveData whose compute runs on
 * the query executor. The first time compute runs, it registers a table observer, so any later
 * change to Bookmark makes the list query again.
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
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalronix.calculator.data.entities.Bookmark;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Writes run in their own transaction; the list is LiveData that re-queries whenever the
 * `Bookmark` table changes.
 */
public final class BookmarkDao_Impl implements BookmarkDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBookmark;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBookmark;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBookmarkName;

  public BookmarkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookmark = new EntityInsertionAdapter<Bookmark>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an unsaved Bookmark gets a fresh autoincrement id,
        // while a non-zero id replaces the row with that id because of OR REPLACE. For example, id
        // 0 inserts a new row and id 7 overwrites row 7.
        return "INSERT OR REPLACE INTO `Bookmark`(`id`,`name`,`url`,`iconPath`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bookmark value) {
        // The id is always bound. name, url and iconPath bind NULL when absent, which the nullable
        // TEXT columns accept.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getIconPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIconPath());
        }
      }
    };
    this.__deletionAdapterOfBookmark = new EntityDeletionOrUpdateAdapter<Bookmark>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the other fields of the Bookmark passed in don't matter, and a
        // Bookmark whose id has no row deletes nothing.
        return "DELETE FROM `Bookmark` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bookmark value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // One compiled statement shared by every call; the name and id are bound on each use.
    this.__preparedStmtOfUpdateBookmarkName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE Bookmark SET name = ? WHERE id = ?";
      }
    };
  }

  @Override
  public void addBookmark(Bookmark bookmark) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookmark.insert(bookmark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBookmark(Bookmark bookmark) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfBookmark.handle(bookmark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBookmarkName(int bookmarkId, String newName) {
    // The statement is acquired before the transaction and released in finally, so the shared
    // statement goes back even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookmarkName.acquire();
    _stmt.bindString(1, newName);
    _stmt.bindLong(2, bookmarkId);
    __db.beginTransaction();
    try {
      // An id that matches no row changes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBookmarkName.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Bookmark>> getListBookmark() {
    final String _sql = "SELECT * FROM Bookmark";
    // The query has no arguments, so it is acquired with zero bind slots and kept for the life of
    // the returned LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Bookmark>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Bookmark> compute() {
        // The observer is added on the first compute, on the executor thread. It is held in a
        // field because addWeakObserver keeps only a weak reference, and without the field it
        // could be collected and updates would stop.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Bookmark") {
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
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
          final int _cursorIndexOfIconPath = _cursor.getColumnIndexOrThrow("iconPath");
          // An empty table yields an empty list, never null.
          final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Bookmark _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpIconPath;
            _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
            // url has no setter, so the row goes through the constructor.
            _item = new Bookmark(_tmpId,_tmpName,_tmpUrl,_tmpIconPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once the LiveData wrapper is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
