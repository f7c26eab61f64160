/*
 * Room DAO for the ContactEntity table, with an insert adapter and a delete adapter that each run
 * inside their own transaction, and a LiveData list that reloads whenever the table is
 * invalidated. It has the same shape as BookmarkDao_Impl but no update statement. Its rows are
 * filled in through setters on a ContactEntity built with the no-argument constructor.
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

import com.dalronix.calculator.data.entities.ContactEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Writes run in their own transaction; the list is LiveData that re-queries whenever the
 * `ContactEntity` table changes. isSelected is not stored.
 */
public final class ContactDao_Impl implements ContactDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfContactEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfContactEntity;

  public ContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactEntity = new EntityInsertionAdapter<ContactEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so a new contact takes the next autoincrement
        // id, while a non-zero id replaces that row in place.
        return "INSERT OR REPLACE INTO `ContactEntity`(`id`,`displayName`,`phone`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactEntity value) {
        // displayName and phone may be null and then bind NULL, so the read side can hand back
        // null strings.
        stmt.bindLong(1, value.getId());
        if (value.getDisplayName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayName());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhone());
        }
      }
    };
    this.__deletionAdapterOfContactEntity = new EntityDeletionOrUpdateAdapter<ContactEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone, and the entity's displayName and phone are ignored.
        return "DELETE FROM `ContactEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void addContact(ContactEntity contactEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactEntity.insert(contactEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteContact(ContactEntity contactEntity) {
    __db.beginTransaction();
    try {
      // handle runs the delete for this one entity, and the transaction commits only if it returns
      // without throwing.
      __deletionAdapterOfContactEntity.handle(contactEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ContactEntity>> getListContacts() {
    final String _sql = "SELECT * FROM ContactEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ContactEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ContactEntity> compute() {
        // The observer is registered once, on the first compute. This strong field reference keeps
        // the weakly held observer alive for as long as this LiveData lives.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ContactEntity") {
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
          final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
          final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
          // The list is sized from the row count, and zero rows give an empty list.
          final List<ContactEntity> _result = new ArrayList<ContactEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactEntity _item;
            // Fields that are not in the table keep their constructor defaults on every reload, so
            // state set on an earlier list is not carried over.
            _item = new ContactEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            _item.setDisplayName(_tmpDisplayName);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            _item.setPhone(_tmpPhone);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query when the wrapper is collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
