/*
 * Room's implementation of ImageItemDao over a RoomDatabase. The constructor prepares an insert, a
 * delete and an update adapter plus a delete-all statement; each holds its SQL and a bind routine
 * that maps ImageItemEntity fields to numbered parameters. Each write runs inside a transaction
 * that commits only if the adapter call returns. Each read runs its query, resolves column indices
 * by name and copies every cursor row into a new entity. The cursor is closed and the query
 * released in a finally block.
 */
package upload.imagedb;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImageItemDaoImpl implements ImageItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ImageItemEntity> __insertionAdapterOfImageItemEntity;

  private final EntityDeletionOrUpdateAdapter<ImageItemEntity> __deletionAdapterOfImageItemEntity;

  private final EntityDeletionOrUpdateAdapter<ImageItemEntity> __updateAdapterOfImageItemEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ImageItemDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImageItemEntity = new EntityInsertionAdapter<ImageItemEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means inserting an imageName that already exists leaves the stored row
        // untouched and raises no error.
        return "INSERT OR IGNORE INTO `ImageItem` (`imageName`,`imageServerPath`,`isAsyncUpload`,`imageLocalPath`,`status`,`retryCount`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageItemEntity value) {
        // Parameter numbers follow the column order in the INSERT text, 1 to 6, and null strings
        // must be bound with bindNull.
        if (value.imageName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.imageName);
        }
        if (value.imageServerPath == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.imageServerPath);
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        _tmp = value.isAsyncUpload ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.imageLocalPath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.imageLocalPath);
        }
        stmt.bindLong(5, value.status);
        stmt.bindLong(6, value.retryCount);
      }
    };
    this.__deletionAdapterOfImageItemEntity = new EntityDeletionOrUpdateAdapter<ImageItemEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by the imageName key alone; the entity's other fields play no part.
        return "DELETE FROM `ImageItem` WHERE `imageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageItemEntity value) {
        if (value.imageName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.imageName);
        }
      }
    };
    this.__updateAdapterOfImageItemEntity = new EntityDeletionOrUpdateAdapter<ImageItemEntity>(__db) {
      @Override
      public String createQuery() {
        // All six columns are rewritten for the row found by the seventh parameter. Because
        // parameters 1 and 7 come from the same field, this statement never changes a row's key.
        // OR REPLACE resolves a constraint clash by deleting the clashing row.
        return "UPDATE OR REPLACE `ImageItem` SET `imageName` = ?,`imageServerPath` = ?,`isAsyncUpload` = ?,`imageLocalPath` = ?,`status` = ?,`retryCount` = ? WHERE `imageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageItemEntity value) {
        if (value.imageName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.imageName);
        }
        if (value.imageServerPath == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.imageServerPath);
        }
        final int _tmp;
        _tmp = value.isAsyncUpload ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.imageLocalPath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.imageLocalPath);
        }
        stmt.bindLong(5, value.status);
        stmt.bindLong(6, value.retryCount);
        // Parameter 7 feeds the WHERE clause, so it must bind the key the row is stored under.
        if (value.imageName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.imageName);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE From ImageItem";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ImageItemEntity imageItem) {
    // Room throws here if the call happens inside a suspending transaction, which keeps this
    // blocking path out of coroutine transactions.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfImageItemEntity.insert(imageItem);
      // Without this mark endTransaction rolls the insert back; an exception from insert skips the
      // mark and so undoes the write.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ImageItemEntity> getAll() {
    final String _sql = "SELECT * From ImageItem";
    // Takes a pooled query with zero bind arguments, which the finally block must return with
    // release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for no copy of the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails fast if a column is absent from the result, instead of reading
      // a wrong index.
      final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "imageName");
      final int _cursorIndexOfImageServerPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageServerPath");
      final int _cursorIndexOfIsAsyncUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isAsyncUpload");
      final int _cursorIndexOfImageLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLocalPath");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<ImageItemEntity> _result = new ArrayList<ImageItemEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImageItemEntity _item;
        _item = new ImageItemEntity();
        if (_cursor.isNull(_cursorIndexOfImageName)) {
          _item.imageName = null;
        } else {
          _item.imageName = _cursor.getString(_cursorIndexOfImageName);
        }
        if (_cursor.isNull(_cursorIndexOfImageServerPath)) {
          _item.imageServerPath = null;
        } else {
          _item.imageServerPath = _cursor.getString(_cursorIndexOfImageServerPath);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAsyncUpload);
        // Any nonzero stored value reads as true.
        _item.isAsyncUpload = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfImageLocalPath)) {
          _item.imageLocalPath = null;
        } else {
          _item.imageLocalPath = _cursor.getString(_cursorIndexOfImageLocalPath);
        }
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor and the pooled query are always given back.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImageItemEntity> getPendingItems() {
    // Maps rows the same way as getAll but leaves out status 1. A NULL status is also left out,
    // since NULL != 1 is not true in SQL.
    final String _sql = "SELECT * From ImageItem WHERE status != 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "imageName");
      final int _cursorIndexOfImageServerPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageServerPath");
      final int _cursorIndexOfIsAsyncUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "isAsyncUpload");
      final int _cursorIndexOfImageLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageLocalPath");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final List<ImageItemEntity> _result = new ArrayList<ImageItemEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImageItemEntity _item;
        _item = new ImageItemEntity();
        if (_cursor.isNull(_cursorIndexOfImageName)) {
          _item.imageName = null;
        } else {
          _item.imageName = _cursor.getString(_cursorIndexOfImageName);
        }
        if (_cursor.isNull(_cursorIndexOfImageServerPath)) {
          _item.imageServerPath = null;
        } else {
          _item.imageServerPath = _cursor.getString(_cursorIndexOfImageServerPath);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAsyncUpload);
        _item.isAsyncUpload = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfImageLocalPath)) {
          _item.imageLocalPath = null;
        } else {
          _item.imageLocalPath = _cursor.getString(_cursorIndexOfImageLocalPath);
        }
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final ImageItemEntity imageItemEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the key and runs the DELETE; a name with no stored row changes nothing and
      // raises no error.
      __deletionAdapterOfImageItemEntity.handle(imageItemEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ImageItemEntity imageItemEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches the stored row by imageName and overwrites its other columns; if no row has that
      // name, nothing is written.
      __updateAdapterOfImageItemEntity.handle(imageItemEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Room's list of required type converters, empty because the entity uses only strings, ints and
   * a boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
