/*
 * Stores and reads the browser's user agents in user_agent through Room. insertAll and select each
 * run through CoroutinesRoom.execute inside a transaction. select rewrites the selected flag of
 * every row with one update, so observeSelected sees a single chosen row when the id exists. count
 * is a one-shot suspend read, while observeAll and observeSelected return Flows that read again
 * after each change to user_agent. Every read builds its entities through readEntity.
 */
package app.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.browser.storage.UserAgentEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO implementation for user_agent; every write runs in its own transaction and the reads
 * are Flows on the table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserAgentDaoImpl implements UserAgentDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<UserAgentEntity> __insertionAdapterOfUserAgentEntity;

  public final SharedSQLiteStatement __preparedStmtOfSelect;

  public UserAgentDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds id, name, userAgent, then selected as 1 or 0; with OR ABORT, a clash with an existing
    // key throws.
    this.__insertionAdapterOfUserAgentEntity = new EntityInsertionAdapter<UserAgentEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An id of 0 becomes NULL so that SQLite assigns a new id.
        return "INSERT OR ABORT INTO `user_agent` (`id`,`name`,`userAgent`,`selected`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserAgentEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getUserAgent());
        statement.bindLong(4, entity.isSelected() ? 1 : 0);
      }
    };
    // (id = ?) is 1 for the matching row and 0 for all others, so select(3) sets row 3 and clears
    // the rest; an id not in the table clears every row, and observeSelected then emits null.
    this.__preparedStmtOfSelect = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "update user_agent set selected = (id = ?)";
      }
    };
  }

  @Override
  public Object insertAll(final List<UserAgentEntity> userAgents,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The whole list goes into one transaction, so if any row fails, the rows before it in the
        // same call are rolled back too.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserAgentEntity.insert(userAgents);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object select(final int id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSelect.acquire();
        _stmt.bindLong(1, id);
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
          // Returned in a finally so the shared statement can be acquired again even after a
          // failed update.
          __preparedStmtOfSelect.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object count(final Continuation<? super Integer> $completion) {
    // The query takes no arguments, so it is acquired with zero slots; it is released in the
    // finally right after its single read, unlike the Flow queries, which are read again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(1) from user_agent", 0);
    // The cancellation signal lets a cancelled coroutine stop the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<UserAgentEntity>> observeAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from user_agent order by id asc", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_agent"}, new Callable<List<UserAgentEntity>>() {
      @Override
      @NonNull
      public List<UserAgentEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<UserAgentEntity> _result = new ArrayList<UserAgentEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readEntity(_cursor));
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
  public Flow<UserAgentEntity> observeSelected() {
    // limit 1 returns one row; if several rows are flagged, the query has no order, so which of
    // them comes back is not fixed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from user_agent where selected = 1 limit 1", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"user_agent"}, new Callable<UserAgentEntity>() {
      @Override
      public UserAgentEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // No selected row gives null.
          return _cursor.moveToFirst() ? readEntity(_cursor) : null;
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

  // Looks up the column indexes by name on every call, so observeAll repeats the lookup for each
  // row; selected is true for any nonzero value.
  private static UserAgentEntity readEntity(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
    final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
    return new UserAgentEntity(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName),
        _cursor.getString(_cursorIndexOfUserAgent), _cursor.getInt(_cursorIndexOfSelected) != 0);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
