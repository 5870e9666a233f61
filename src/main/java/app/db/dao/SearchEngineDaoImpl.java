/*
 * Implements the search-engine DAO on a Room database, with suspending writes that add, replace
 * and flag rows in search_engine and Flow reads that watch the same table. An upsertion adapter
 * pairs an insert with an update for saving whole entities. Two shared statements change only the
 * preferred column, one for all rows and one for a single id. Each write runs in a transaction
 * through CoroutinesRoom.execute. Each read binds its query once and re-runs it through
 * CoroutinesRoom.createFlow whenever search_engine changes, so a preferred-flag write makes both
 * observers emit again.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.browser.storage.SearchEngineEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchEngineDaoImpl implements SearchEngineDao {
  public final RoomDatabase __db;

  // Room's upsert tries the insert first. When the insert fails on a uniqueness constraint, it
  // runs the update for that entity instead.
  public final EntityUpsertionAdapter<SearchEngineEntity> __upsertionAdapterOfSearchEngineEntity;

  public final SharedSQLiteStatement __preparedStmtOfSetAllPreferred;

  public final SharedSQLiteStatement __preparedStmtOfSetPreferred;

  public SearchEngineDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfSearchEngineEntity = new EntityUpsertionAdapter<SearchEngineEntity>(new EntityInsertionAdapter<SearchEngineEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An id of 0 becomes NULL so that SQLite assigns a new id.
        return "INSERT INTO `search_engine` (`id`,`name`,`icon`,`urlPattern`,`preferred`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SearchEngineEntity entity) {
        // An entity whose id is 0 gets a fresh id. Any other id is inserted as given and can
        // collide with an existing row, which sends the upsert to the update path.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        // icon is the one nullable column, so a null icon is bound as SQL NULL and not as a
        // string.
        if (entity.getIcon() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIcon());
        }
        statement.bindString(4, entity.getUrlPattern());
        // SQLite has no boolean type, so preferred is stored as 1 or 0 and read back with nonzero
        // meaning true.
        final int _tmp = entity.getPreferred() ? 1 : 0;
        statement.bindLong(5, _tmp);
      }
    }, new EntityDeletionOrUpdateAdapter<SearchEngineEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE `search_engine` SET `id` = ?,`name` = ?,`icon` = ?,`urlPattern` = ?,`preferred` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SearchEngineEntity entity) {
        // The id is bound twice. Position 1 rewrites the id column and position 6 selects the row
        // in the WHERE clause, so the update changes the row that carries the entity's own id.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getName());
        if (entity.getIcon() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getIcon());
        }
        statement.bindString(4, entity.getUrlPattern());
        final int _tmp = entity.getPreferred() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, entity.getId());
      }
    });
    // This statement touches every row, so binding false clears the flag everywhere.
    this.__preparedStmtOfSetAllPreferred = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update search_engine set preferred = ?";
        return _query;
      }
    };
    // This statement touches only the row with the given id. An unknown id updates nothing and
    // raises no error.
    this.__preparedStmtOfSetPreferred = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "update search_engine set preferred = ? where id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object upsertEngine(final SearchEngineEntity engine,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfSearchEngineEntity.upsert(engine);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertEngines(final List<SearchEngineEntity> engines,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The whole list is saved in one transaction, so a failure part way leaves none of it
        // committed.
        __db.beginTransaction();
        try {
          __upsertionAdapterOfSearchEngineEntity.upsert(engines);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object setAllPreferred(final boolean preferred,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before binding and released in the outer finally, so it
        // returns to the pool even if the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllPreferred.acquire();
        int _argIndex = 1;
        final int _tmp = preferred ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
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
          __preparedStmtOfSetAllPreferred.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object setPreferred(final int id, final boolean preferred,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Binding order follows the SQL: the flag goes to position 1 (set preferred = ?) and the
        // id to position 2 (where id = ?).
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetPreferred.acquire();
        int _argIndex = 1;
        final int _tmp = preferred ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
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
          __preparedStmtOfSetPreferred.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<SearchEngineEntity> observePreferred() {
    // The query uses limit 1 with no order by, so if several rows carry preferred = 1 it does not
    // fix which one is emitted.
    final String _sql = "select * from search_engine where preferred = 1 limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"search_engine"}, new Callable<SearchEngineEntity>() {
      @Override
      @Nullable
      public SearchEngineEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfUrlPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPattern");
          final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred");
          final SearchEngineEntity _result;
          // An empty result makes the Flow emit null, so observers must handle the case of no
          // preferred engine.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpUrlPattern;
            _tmpUrlPattern = _cursor.getString(_cursorIndexOfUrlPattern);
            final boolean _tmpPreferred;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPreferred);
            _tmpPreferred = _tmp != 0;
            _result = new SearchEngineEntity(_tmpId,_tmpName,_tmpIcon,_tmpUrlPattern,_tmpPreferred);
          } else {
            _result = null;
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
  public Flow<List<SearchEngineEntity>> observeAll() {
    // Rows are sorted by id ascending, so the emitted order does not depend on the order in which
    // SQLite happens to return them.
    final String _sql = "select * from search_engine order by id asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"search_engine"}, new Callable<List<SearchEngineEntity>>() {
      @Override
      @NonNull
      public List<SearchEngineEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfUrlPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPattern");
          final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred");
          // An empty table gives an empty list. Unlike observePreferred, this Flow never emits
          // null.
          final List<SearchEngineEntity> _result = new ArrayList<SearchEngineEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchEngineEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final String _tmpUrlPattern;
            _tmpUrlPattern = _cursor.getString(_cursorIndexOfUrlPattern);
            final boolean _tmpPreferred;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPreferred);
            _tmpPreferred = _tmp != 0;
            _item = new SearchEngineEntity(_tmpId,_tmpName,_tmpIcon,_tmpUrlPattern,_tmpPreferred);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once the Callable is garbage-collected, since the Flow keeps
      // re-running the same statement until then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because the bind and read code handles the boolean and the nullable string column
  // directly, so no type converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
