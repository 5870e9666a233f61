/*
 * Stores and reads browse history in the browse_history table through Room. Each suspend write
 * goes through CoroutinesRoom.execute and wraps its statement in a transaction that commits only
 * if the statement returns. The insert and the two fixed-text updates reuse statements built once
 * in the constructor, while deleteByIds compiles its own. observeHistory binds its search text
 * once and returns a Flow that re-runs the select whenever browse_history changes. Dates pass
 * through DateConverter in both directions.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.browser.storage.BrowseHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import com.hb.android.repository.db.DateConverter;

/**
 * Room DAO implementation for browse_history; every write runs in its own transaction and the
 * reads are Flows on the table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BrowseHistoryDaoImpl implements BrowseHistoryDao {
  public final RoomDatabase __db;

  public final DateConverter __dateConverter = new DateConverter();

  public final EntityInsertionAdapter<BrowseHistoryEntity> __insertionAdapterOfBrowseHistoryEntity;

  public final SharedSQLiteStatement __preparedStmtOfUpdateIcon;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  public BrowseHistoryDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds an entity in column order id, title, icon, url, visitTime, with a null icon bound as
    // SQL NULL; with OR ABORT, a row that clashes with an existing key, such as a reused nonzero
    // id, makes the insert throw.
    this.__insertionAdapterOfBrowseHistoryEntity = new EntityInsertionAdapter<BrowseHistoryEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An id of 0 becomes NULL so that SQLite assigns a new id.
        return "INSERT OR ABORT INTO `browse_history` (`id`,`title`,`icon`,`url`,`visitTime`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BrowseHistoryEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        if (entity.getIcon() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIcon());
        }
        statement.bindString(4, entity.getUrl());
        // The visit date is turned into a Long timestamp by DateConverter; a null result is bound
        // as NULL.
        final Long _tmp = __dateConverter.toTimestamp(entity.getVisitTime());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
      }
    };
    // Built once and shared: acquire hands out the compiled statement and release returns it, so
    // each use must release it in a finally, as updateIcon and clear do.
    this.__preparedStmtOfUpdateIcon = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "update browse_history set icon = ? where url = ?";
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "delete from browse_history";
      }
    };
  }

  @Override
  public Object insert(final BrowseHistoryEntity history,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the callable on Room's transaction executor; if the insert throws,
    // endTransaction runs without setTransactionSuccessful and the write is rolled back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBrowseHistoryEntity.insert(history);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateIcon(final String url, final String icon,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Every row with this exact url gets the icon, so a page visited three times has all three
        // rows updated; a null icon clears the column.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIcon.acquire();
        if (icon == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, icon);
        }
        _stmt.bindString(2, url);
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
          // Released even when the update throws, so the shared statement can be acquired again by
          // the next call.
          __preparedStmtOfUpdateIcon.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Removes every row in one statement; Flows from observeHistory then re-run and emit an
        // empty list.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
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
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByIds(final List<Integer> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // One placeholder per id, so the statement is built for each call.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from browse_history where id in (");
        // For ids [4, 9] the text becomes delete from browse_history where id in (?,?), and the
        // loop binds 4 to slot 1 and 9 to slot 2.
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (Integer _item : ids) {
          _stmt.bindLong(_argIndex, _item);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<BrowseHistoryEntity>> observeHistory(final String query) {
    final String _sql = "select * from browse_history where ? is null or title like '%' || ? || '%' or url like '%' || ? || '%' order by visitTime desc";
    // The query fills three slots, one per use of the parameter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // A null query binds NULL to all three slots, so ? is null holds and every row returns; a
    // query such as news matches titles or urls containing it, and SQLite LIKE treats % and _ in
    // the text as wildcards and ignores ASCII case.
    for (int _argIndex = 1; _argIndex <= 3; _argIndex++) {
      if (query == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, query);
      }
    }
    // The bindings are fixed here, when the Flow is made; Room re-runs call after each change to
    // browse_history and emits the new list, and false means the read is not wrapped in a
    // transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"browse_history"}, new Callable<List<BrowseHistoryEntity>>() {
      @Override
      @NonNull
      public List<BrowseHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visitTime");
          // Column indexes are looked up by name once per run, and the list is sized to the
          // cursor's row count.
          final List<BrowseHistoryEntity> _result = new ArrayList<BrowseHistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpIcon = _cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon);
            final String _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final Long _tmp = _cursor.isNull(_cursorIndexOfVisitTime) ? null : _cursor.getLong(_cursorIndexOfVisitTime);
            final Date _tmpVisitTime = __dateConverter.toDate(_tmp);
            // A row whose visitTime converts to null makes the whole read throw, because the
            // entity needs a date.
            if (_tmpVisitTime == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            _result.add(new BrowseHistoryEntity(_tmpId,_tmpTitle,_tmpIcon,_tmpUrl,_tmpVisitTime));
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
