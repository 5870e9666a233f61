/*
 * Implements the hot-search DAO on a Room database, with two suspending writes and two Flow reads,
 * all against the hot_search table. The constructor builds one insertion adapter and one shared
 * delete statement, and every call reuses them, pairing each acquire with a release. Writes go
 * through CoroutinesRoom.execute inside a transaction. Reads bind a query once and give
 * CoroutinesRoom.createFlow a Callable that re-runs it each time Room reports hot_search as
 * changed, mapping every cursor row to a HotSearchEntity.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.browser.storage.HotSearchEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HotSearchDaoImpl implements HotSearchDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<HotSearchEntity> __insertionAdapterOfHotSearchEntity;

  // One compiled delete statement is acquired and released per call instead of being prepared each
  // time.
  public final SharedSQLiteStatement __preparedStmtOfDeleteBySourceType;

  public HotSearchDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHotSearchEntity = new EntityInsertionAdapter<HotSearchEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR IGNORE skips a row that breaks a uniqueness constraint and leaves the stored row
        // untouched, while the other rows of the batch are still inserted.
        return "INSERT OR IGNORE INTO `hot_search` (`id`,`sourceType`,`content`,`order`,`url`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HotSearchEntity entity) {
        // Bind positions 1 to 5 must follow the column list in createQuery exactly.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSourceType());
        statement.bindString(3, entity.getContent());
        statement.bindLong(4, entity.getOrder());
        statement.bindString(5, entity.getUrl());
      }
    };
    this.__preparedStmtOfDeleteBySourceType = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from hot_search where sourceType = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<HotSearchEntity> data,
      final Continuation<? super Unit> $completion) {
    // The true flag asks Room to run the Callable in a transaction context, so the suspend call
    // does its work off the calling thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // One transaction wraps the whole list, so either every insert is committed or, if one
        // throws, none are. endTransaction in finally rolls back when setTransactionSuccessful was
        // not reached.
        __db.beginTransaction();
        try {
          __insertionAdapterOfHotSearchEntity.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteBySourceType(final int sourceType,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before binding and released in the outer finally, so it is
        // returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySourceType.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, sourceType);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteBySourceType.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<HotSearchEntity>> getBySourceType(final int sourceType) {
    final String _sql = "select * from hot_search where sourceType = ? order by `order`";
    // The query object is acquired once with one argument slot and released only in finalize,
    // because the Flow re-runs the same bound query on every change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sourceType);
    // Invalidation of a table in this array makes the Flow run call again and emit a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"hot_search"}, new Callable<List<HotSearchEntity>>() {
      @Override
      @NonNull
      public List<HotSearchEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. A missing column throws instead
          // of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          // The list is sized from the row count, and an empty table yields an empty list, not
          // null.
          final List<HotSearchEntity> _result = new ArrayList<HotSearchEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HotSearchEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpSourceType;
            _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item = new HotSearchEntity(_tmpId,_tmpSourceType,_tmpContent,_tmpOrder,_tmpUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<HotSearchEntity>> getMixed(final int limit) {
    // The same limit fills all three placeholders. For limit 3 the result holds up to 3 rows of
    // type 4, then up to 3 of type 5, then up to 3 of type 1, so at most 9 rows. Limit 0 gives an
    // empty list, and in SQLite a negative limit removes the bound. The query has no order by, so
    // it does not fix which rows of a type fall inside the limit.
    final String _sql = "\n        select * from (select * from hot_search where sourceType = 4 limit ?)\n        union all\n        select * from (select * from hot_search where sourceType = 5 limit ?)\n        union all\n        select * from (select * from hot_search where sourceType = 1 limit ?)\n        \n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"hot_search"}, new Callable<List<HotSearchEntity>>() {
      @Override
      @NonNull
      public List<HotSearchEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final List<HotSearchEntity> _result = new ArrayList<HotSearchEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HotSearchEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpSourceType;
            _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item = new HotSearchEntity(_tmpId,_tmpSourceType,_tmpContent,_tmpOrder,_tmpUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the Flow's Callable is garbage-collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because every column maps directly to an int or a String, so no type converters are
  // needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
