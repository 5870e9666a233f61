/*
 * Implements Room data access for the search_history table, where each row is keyed by its search
 * text and carries an update time that a DateConverter turns between Date and a Long timestamp.
 * The three writes (upsert, delete one, delete all) are suspending calls run through
 * CoroutinesRoom.execute, each inside its own transaction. The read is a Flow that re-runs its
 * query whenever search_history changes. The constructor builds the statements and adapters once,
 * and every later call reuses them; static accessors let the anonymous callables reach them.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import com.hb.android.repository.db.DateConverter;
import app.browser.storage.SearchHistoryEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
   public final RoomDatabase database;

   // Used both ways: when binding writes and when reading rows. A null Date on read aborts the
   // query.
   public final DateConverter converter;

   // Binds only the key, so a row is deleted whenever the keys match, whatever the entity's
   // updateTime holds.
   public final EntityDeletionOrUpdateAdapter<SearchHistoryEntity> deleteAdapter;

   public final EntityUpsertionAdapter<SearchHistoryEntity> upsertAdapter;

   // Holds one compiled DELETE for reuse across calls; every acquire must be paired with a
   // release.
   public final SharedSQLiteStatement deleteAllStatement;

   public SearchHistoryDaoImpl(@NonNull final RoomDatabase database) {
      this.converter = new DateConverter();
      this.database = database;
      this.deleteAdapter = new EntityDeletionOrUpdateAdapter<SearchHistoryEntity>(database) {
         @Override
         public void bind(@NonNull final SupportSQLiteStatement statement,
             @NonNull final SearchHistoryEntity entity) {
            statement.bindString(1, entity.getKey());
          }

         @Override
         @NonNull
         public String createQuery() {
            return "DELETE FROM `search_history` WHERE `key` = ?";
          }
       };
      this.deleteAllStatement = new SharedSQLiteStatement(database) {
         @Override
         @NonNull
         public String createQuery() {
            final String _query = "delete from search_history";
            return _query;
          }
       };
      // The upsert tries the INSERT first and falls back to the UPDATE adapter when the insert
      // hits a unique-constraint conflict on the key.
      this.upsertAdapter = new EntityUpsertionAdapter<SearchHistoryEntity>(new EntityInsertionAdapter<SearchHistoryEntity>(database) {
        @Override
        @NonNull
        public String createQuery() {
          return "INSERT INTO `search_history` (`key`,`updateTime`) VALUES (?,?)";
        }

        @Override
        public void bind(@NonNull final SupportSQLiteStatement statement,
            @NonNull final SearchHistoryEntity entity) {
          statement.bindString(1, entity.getKey());
          final Long _tmp = getConverter(SearchHistoryDaoImpl.this).toTimestamp(entity.getUpdateTime());
          // A null timestamp is stored as SQL NULL rather than failing the bind.
          if (_tmp == null) {
            statement.bindNull(2);
          } else {
            statement.bindLong(2, _tmp);
          }
        }
      }, new EntityDeletionOrUpdateAdapter<SearchHistoryEntity>(database) {
        @Override
        @NonNull
        public String createQuery() {
          // The key is set to the same value it is matched on, so in effect only updateTime
          // changes: searching "cats" again just refreshes that row's time.
          return "UPDATE `search_history` SET `key` = ?,`updateTime` = ? WHERE `key` = ?";
        }

        @Override
        public void bind(@NonNull final SupportSQLiteStatement statement,
            @NonNull final SearchHistoryEntity entity) {
          statement.bindString(1, entity.getKey());
          final Long _tmp = getConverter(SearchHistoryDaoImpl.this).toTimestamp(entity.getUpdateTime());
          if (_tmp == null) {
            statement.bindNull(2);
          } else {
            statement.bindLong(2, _tmp);
          }
          // The third placeholder is the WHERE key, bound from the same entity.
          statement.bindString(3, entity.getKey());
        }
      });
   }

   @Override
   public Flow<List<SearchHistoryEntity>> observeRecentHistory() {
      // Returns at most 20 rows, newest first, and has no bound arguments.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from search_history order by updateTime desc limit 20", 0);
      // The table list registers this Flow with the invalidation tracker, so any write to
      // search_history makes it emit again.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"search_history"}, new Callable<List<SearchHistoryEntity>>() {
         @Override
         @NonNull
         public List<SearchHistoryEntity> call() throws Exception {
            final Cursor cursor = DBUtil.query(getDatabase(SearchHistoryDaoImpl.this), query, false, null);
            final List<SearchHistoryEntity> result;
            try {
               final int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
               final int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
               result = new ArrayList<>(cursor.getCount());
               while (cursor.moveToNext()) {
                  final String key = cursor.getString(keyIndex);
                  // Checks isNull first so a NULL column stays null instead of being read as a
                  // number.
                  final Long timestamp = cursor.isNull(updateTimeIndex) ? null
                        : Long.valueOf(cursor.getLong(updateTimeIndex));
                  final Date updateTime = getConverter(SearchHistoryDaoImpl.this).toDate(timestamp);
                  // The entity requires a non-null date, so a single row with a NULL time fails
                  // the whole emission.
                  if (updateTime == null) {
                     throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                  }
                  result.add(new SearchHistoryEntity(key, updateTime));
               }
            } finally {
               // Closes the cursor even when column lookup or conversion throws.
               cursor.close();
            }
            return result;
         }

         // Returns the pooled query once the callable is no longer referenced.
         @Override
         public void finalize() {
            query.release();
         }
      });
   }

   // Lets the anonymous inner classes reach the instance fields.
   public static DateConverter getConverter(SearchHistoryDaoImpl $this) {
      return $this.converter;
   }

   public static RoomDatabase getDatabase(SearchHistoryDaoImpl $this) {
      return $this.database;
   }

   public static EntityDeletionOrUpdateAdapter getDeleteAdapter(SearchHistoryDaoImpl $this) {
      return $this.deleteAdapter;
   }

   public static SharedSQLiteStatement getDeleteAllStatement(SearchHistoryDaoImpl $this) {
      return $this.deleteAllStatement;
   }

   public static EntityUpsertionAdapter getUpsertAdapter(SearchHistoryDaoImpl $this) {
      return $this.upsertAdapter;
   }

   // Empty because this DAO creates its own DateConverter instead of receiving one from the
   // database configuration.
   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Object upsertHistory(final SearchHistoryEntity entity, final Continuation<? super Unit> continuation) {
      // The true flag runs the callable in a transaction context, and the suspending call resumes
      // the continuation when it finishes.
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            getDatabase(SearchHistoryDaoImpl.this).beginTransaction();
            try {
               getUpsertAdapter(SearchHistoryDaoImpl.this).upsert(entity);
               // Marks success only after the upsert returns; if the upsert throws, endTransaction
               // rolls the change back.
               getDatabase(SearchHistoryDaoImpl.this).setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               getDatabase(SearchHistoryDaoImpl.this).endTransaction();
            }
         }
      }, continuation);
   }

   @Override
   public Object clearHistory(final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            // Acquires the statement outside the transaction so the outer finally always releases
            // it, even if starting the transaction or the delete fails.
            final SupportSQLiteStatement statement = getDeleteAllStatement(SearchHistoryDaoImpl.this).acquire();
            Unit result;
            try {
               getDatabase(SearchHistoryDaoImpl.this).beginTransaction();
               try {
                  // Deletes every row; on an empty table it simply affects zero rows.
                  statement.executeUpdateDelete();
                  getDatabase(SearchHistoryDaoImpl.this).setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  getDatabase(SearchHistoryDaoImpl.this).endTransaction();
               }
            } finally {
               getDeleteAllStatement(SearchHistoryDaoImpl.this).release(statement);
            }
            return result;
         }
      }, continuation);
   }

   @Override
   public Object deleteHistory(final SearchHistoryEntity entity, final Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         @NonNull
         public Unit call() throws Exception {
            getDatabase(SearchHistoryDaoImpl.this).beginTransaction();
            try {
               // The affected-row count is ignored, so deleting a key that is not stored completes
               // without error.
               getDeleteAdapter(SearchHistoryDaoImpl.this).handle(entity);
               getDatabase(SearchHistoryDaoImpl.this).setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               getDatabase(SearchHistoryDaoImpl.this).endTransaction();
            }
         }
      }, continuation);
   }
}
