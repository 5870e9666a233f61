/*
 * Stores and reads favorites in the favorite table through Room, with rows grouped by pid. Suspend
 * writes run through CoroutinesRoom.execute, each inside its own transaction that commits only if
 * the statement returns. insert and updateIcon reuse statements prepared in the constructor, and
 * deleteByIds compiles a fresh one per call. observeFavorites binds the pid once and returns a
 * Flow that reads the rows again after every change to the favorite table. Dates are converted by
 * DateConverter, and the visible flag is stored as an integer.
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

import app.browser.storage.FavoritesEntity;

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
 * Room DAO implementation for the favorite table; every write runs in its own transaction and
 * the reads are Flows on the table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoritesDaoImpl implements FavoritesDao {
  public final RoomDatabase __db;

  public final DateConverter __dateConverter = new DateConverter();

  public final EntityInsertionAdapter<FavoritesEntity> __insertionAdapterOfFavoritesEntity;

  public final SharedSQLiteStatement __preparedStmtOfUpdateIcon;

  public FavoritesDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Columns are bound in the order id, pid, type, title, addDate, icon, visible, url; with OR
    // ABORT, a row that clashes with an existing key, such as a reused nonzero id, throws and
    // inserts nothing.
    this.__insertionAdapterOfFavoritesEntity = new EntityInsertionAdapter<FavoritesEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An id of 0 becomes NULL so that SQLite assigns a new id.
        return "INSERT OR ABORT INTO `favorite` (`id`,`pid`,`type`,`title`,`addDate`,`icon`,`visible`,`url`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FavoritesEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getPid());
        statement.bindLong(3, entity.getType());
        statement.bindString(4, entity.getTitle());
        // addDate becomes a Long timestamp through DateConverter; a null from the converter binds
        // NULL.
        final Long _tmp = __dateConverter.toTimestamp(entity.getAddDate());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        if (entity.getIcon() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getIcon());
        }
        // visible is written as 1 or 0, and observeFavorites reads any nonzero value back as true.
        statement.bindLong(7, entity.getVisible() ? 1 : 0);
        // url may be null here, and updateIcon never reaches such rows, because url = ? is not
        // true against NULL.
        if (entity.getUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUrl());
        }
      }
    };
    // Compiled once and handed out through acquire and release, so updateIcon must give it back in
    // its finally.
    this.__preparedStmtOfUpdateIcon = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "update favorite set icon = ? where url = ?";
      }
    };
  }

  @Override
  public Object insert(final FavoritesEntity favorite,
      final Continuation<? super Unit> $completion) {
    // Runs on Room's transaction executor; a failed insert skips setTransactionSuccessful, and
    // endTransaction rolls it back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFavoritesEntity.insert(favorite);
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
        // Binds the icon first, then the url; every favorite with that url, under any pid, gets
        // the new icon, and a null icon clears it.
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
          __preparedStmtOfUpdateIcon.release(_stmt);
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
        _stringBuilder.append("delete from favorite where id in (");
        // For ids [2, 5, 5] the text gets three placeholders and binds 2, 5, 5; the repeated id
        // still deletes its row only once.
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
  public Flow<List<FavoritesEntity>> observeFavorites(final int pid) {
    final String _sql = "select * from favorite where pid = ? order by addDate desc";
    // The pid is bound once here; only rows stored with exactly that pid come back, in descending
    // addDate order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, pid);
    // Re-runs call after each change to favorite and emits the new list; false means the read is
    // not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"favorite"}, new Callable<List<FavoritesEntity>>() {
      @Override
      @NonNull
      public List<FavoritesEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAddDate = CursorUtil.getColumnIndexOrThrow(_cursor, "addDate");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final List<FavoritesEntity> _result = new ArrayList<FavoritesEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpPid = _cursor.getInt(_cursorIndexOfPid);
            final int _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Long _tmp = _cursor.isNull(_cursorIndexOfAddDate) ? null : _cursor.getLong(_cursorIndexOfAddDate);
            final Date _tmpAddDate = __dateConverter.toDate(_tmp);
            // A null converted addDate makes the read throw, because the entity needs a date.
            if (_tmpAddDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            final String _tmpIcon = _cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon);
            final boolean _tmpVisible = _cursor.getInt(_cursorIndexOfVisible) != 0;
            final String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
            _result.add(new FavoritesEntity(_tmpId,_tmpPid,_tmpType,_tmpTitle,_tmpAddDate,_tmpIcon,_tmpVisible,_tmpUrl));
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
