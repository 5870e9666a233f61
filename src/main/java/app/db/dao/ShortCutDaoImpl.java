/*
 * Reads and writes the SQLite tables short_cut_category, short_cut and short_cut_entry through
 * Room, exposing each operation as a Kotlin suspend function (the trailing Continuation parameter)
 * or as a Flow. Every write follows one pattern: CoroutinesRoom.execute runs a Callable inside a
 * transaction that commits only once setTransactionSuccessful is reached, so an exception rolls
 * the change back. One-shot reads run outside a transaction with a cancellation signal and release
 * their pooled query as soon as the cursor closes. The two Flows keep their query for the Flow's
 * lifetime and rerun it whenever Room reports that a watched table changed.
 * getCategoriesWithEntries reads the categories first, then calls populateShortCuts to attach each
 * category's short_cut rows through batched IN queries.
 */
package app.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hb.android.repository.db.entity.ShortCutCategoryEntity;
import com.hb.android.repository.db.entity.ShortCutEntity;
import com.hb.android.repository.uidata.ShortCutUIData;

import app.browser.storage.ShortCutEntryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements ShortCutDao on top of one RoomDatabase. Every field is final and assigned once in the
 * constructor; the DAO methods read those fields but never replace them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShortCutDaoImpl implements ShortCutDao {
    // Target of every statement here. It also supplies beginTransaction and endTransaction, and
    // the table invalidation tracking that both Flows depend on to re-emit.
    public final RoomDatabase database;

    // Empties short_cut_category for deleteAllCategories. A SharedSQLiteStatement compiles its SQL
    // on acquire and hands the compiled statement out again later, so each acquire must be paired
    // with a release, which every caller does in a finally block.
    public final SharedSQLiteStatement deleteCategoriesStatement;

    // Empties short_cut for deleteAllShortCuts and leaves short_cut_category as it is.
    public final SharedSQLiteStatement deleteShortCutsStatement;

    // Sets added to 1 on a single short_cut row. markAdded binds the row id as parameter 1.
    public final SharedSQLiteStatement markAddedStatement;

    // Deletes one short_cut_entry row, matched by the id that deleteEntryById binds as parameter
    // 1.
    public final SharedSQLiteStatement deleteEntryStatement;

    // Has no WHERE clause, so it empties short_cut_entry entirely; used by deleteAllEntries.
    public final SharedSQLiteStatement deleteEntriesStatement;

    // Insert-or-update writer for categories. The INSERT is tried first, and when it fails on a
    // unique-key conflict, the UPDATE keyed on id runs for that entity instead.
    public final EntityUpsertionAdapter<ShortCutCategoryEntity> categoryUpserter;

    // Applies the same insert-then-update scheme to short_cut rows; used by upsertShortCuts.
    public final EntityUpsertionAdapter<ShortCutEntity> shortCutUpserter;

    // Applies the same insert-then-update scheme to short_cut_entry rows; used by both upsertEntry
    // and upsertEntries.
    public final EntityUpsertionAdapter<ShortCutEntryEntity> entryUpserter;

    // Only builds statement and adapter objects; no SQL runs here. Each SQL string is compiled
    // later, the first time its statement is acquired.
    public ShortCutDaoImpl(@NonNull final RoomDatabase __db) {
        this.database = __db;
        this.deleteCategoriesStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "delete from short_cut_category";
                return _query;
            }
        };
        this.deleteShortCutsStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "delete from short_cut";
                return _query;
            }
        };
        this.markAddedStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "update short_cut set added = 1 where id = ?";
                return _query;
            }
        };
        this.deleteEntryStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "delete from short_cut_entry where id = ?";
                return _query;
            }
        };
        this.deleteEntriesStatement = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "delete from short_cut_entry";
                return _query;
            }
        };
        this.categoryUpserter = new EntityUpsertionAdapter<ShortCutCategoryEntity>(new EntityInsertionAdapter<ShortCutCategoryEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "INSERT INTO `short_cut_category` (`id`,`name`,`sortOrder`) VALUES (?,?,?)";
                return _query;
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final ShortCutCategoryEntity entity) {
                // Bind positions 1 to 3 follow the column list (id, name, sortOrder). name goes
                // through bindString with no null branch, so a category's name must be non-null.
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getName());
                statement.bindLong(3, entity.getSortOrder());
            }
        }, new EntityDeletionOrUpdateAdapter<ShortCutCategoryEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "UPDATE `short_cut_category` SET `id` = ?,`name` = ?,`sortOrder` = ? WHERE `id` = ?";
                return _query;
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final ShortCutCategoryEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getName());
                statement.bindLong(3, entity.getSortOrder());
                // id is bound twice. Position 1 rewrites the key with its own value, and position
                // 4 selects the row in the WHERE clause, so an update never moves a row to a
                // different id.
                statement.bindLong(4, entity.getId());
            }
        });
        this.shortCutUpserter = new EntityUpsertionAdapter<ShortCutEntity>(new EntityInsertionAdapter<ShortCutEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The column order here is icon, link, name, unlike short_cut_entry's icon, name,
                // link. Bind positions 3 to 5 below must follow this table's order, in both the
                // insert and the update.
                final String _query = "INSERT INTO `short_cut` (`id`,`categoryId`,`icon`,`link`,`name`,`added`,`sortOrder`) VALUES (?,?,?,?,?,?,?)";
                return _query;
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final ShortCutEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getCategoryId());
                // Android's bindString rejects null, so each nullable text column gets an explicit
                // bindNull branch.
                if (entity.getIcon() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getIcon());
                }
                if (entity.getLink() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLink());
                }
                if (entity.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getName());
                }
                // SQLite has no boolean type, so added is stored as 1 or 0. Reads treat any
                // non-zero value as true, and markAdded's "added = 1" relies on this same
                // encoding.
                final int _tmp = entity.getAdded() ? 1 : 0;
                statement.bindLong(6, _tmp);
                statement.bindLong(7, entity.getSortOrder());
            }
        }, new EntityDeletionOrUpdateAdapter<ShortCutEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "UPDATE `short_cut` SET `id` = ?,`categoryId` = ?,`icon` = ?,`link` = ?,`name` = ?,`added` = ?,`sortOrder` = ? WHERE `id` = ?";
                return _query;
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final ShortCutEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getCategoryId());
                if (entity.getIcon() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getIcon());
                }
                if (entity.getLink() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLink());
                }
                if (entity.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getName());
                }
                final int _tmp = entity.getAdded() ? 1 : 0;
                statement.bindLong(6, _tmp);
                statement.bindLong(7, entity.getSortOrder());
                // Position 8 feeds the WHERE clause, the same double binding of id as in the
                // category update.
                statement.bindLong(8, entity.getId());
            }
        });
        this.entryUpserter = new EntityUpsertionAdapter<ShortCutEntryEntity>(new EntityInsertionAdapter<ShortCutEntryEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The order here is id, type, icon, name, link, sortOrder, isRoot, and the bind
                // positions below match it one to one.
                final String _query = "INSERT INTO `short_cut_entry` (`id`,`type`,`icon`,`name`,`link`,`sortOrder`,`isRoot`) VALUES (?,?,?,?,?,?,?)";
                return _query;
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final ShortCutEntryEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getType());
                if (entity.getIcon() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getIcon());
                }
                if (entity.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getName());
                }
                if (entity.getLink() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getLink());
                }
                statement.bindLong(6, entity.getSortOrder());
                // Stored as 1 or 0. countRootByType filters on isRoot = 1, so only entries written
                // here with a true isRoot are counted.
                final int _tmp = entity.isRoot() ? 1 : 0;
                statement.bindLong(7, _tmp);
            }
        }, new EntityDeletionOrUpdateAdapter<ShortCutEntryEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "UPDATE `short_cut_entry` SET `id` = ?,`type` = ?,`icon` = ?,`name` = ?,`link` = ?,`sortOrder` = ?,`isRoot` = ? WHERE `id` = ?";
                return _query;
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final ShortCutEntryEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getType());
                if (entity.getIcon() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getIcon());
                }
                if (entity.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getName());
                }
                if (entity.getLink() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getLink());
                }
                statement.bindLong(6, entity.getSortOrder());
                final int _tmp = entity.isRoot() ? 1 : 0;
                statement.bindLong(7, _tmp);
                // Position 8 is the WHERE key; positions 1 to 7 mirror the insert binding above.
                statement.bindLong(8, entity.getId());
            }
        });
    }

    // The id is bound before the transaction starts. The outer finally returns the statement for
    // reuse even when executeUpdateDelete throws. An id that matches no row deletes nothing and
    // raises no error.
    @Override
    public Object deleteEntryById(final int id, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteEntryStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
                try {
                    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                    // endTransaction rolls the delete back.
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteEntryStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    // Removes every short_cut_entry row in one transaction. The getAllEntries Flow then emits an
    // empty list.
    @Override
    public Object deleteAllEntries(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteEntriesStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteEntriesStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    // The whole list is written in one transaction. If any upsert throws, endTransaction rolls
    // back every category written earlier in the call. An empty list commits an empty transaction.
    @Override
    public Object upsertCategories(final List<ShortCutCategoryEntity> categories,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    categoryUpserter.upsert(categories);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    // Deletes only short_cut_category rows; short_cut is emptied separately through
    // deleteAllShortCuts.
    @Override
    public Object deleteAllCategories(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteCategoriesStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteCategoriesStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    // Flags one short_cut row as added. If no row has that id, nothing is updated and no error is
    // raised.
    @Override
    public Object markAdded(final int id, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = markAddedStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    markAddedStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    // createFlow reruns the Callable whenever Room's invalidation tracker reports a change to
    // short_cut_entry. The RoomSQLiteQuery is acquired once here and reused for every emission, so
    // it is released only in finalize, not after each read. With no ORDER BY, list order is
    // whatever SQLite returns.
    @Override
    public Flow<List<ShortCutEntryEntity>> getAllEntries() {
        final String _sql = "select * from short_cut_entry";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(database, false, new String[] {"short_cut_entry"}, new Callable<List<ShortCutEntryEntity>>() {
            @Override
            @NonNull
            public List<ShortCutEntryEntity> call() throws Exception {
                // The cursor is opened per emission and closed in the finally below, so a failed
                // read still frees it.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The query is select *, so column positions are looked up by name.
                    // getColumnIndexOrThrow throws at once if the table lacks a column this
                    // mapping needs.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
                    final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
                    final int _cursorIndexOfIsRoot = CursorUtil.getColumnIndexOrThrow(_cursor, "isRoot");
                    // The list is pre-sized to the row count. An empty table yields an empty list,
                    // never null.
                    final List<ShortCutEntryEntity> _result = new ArrayList<ShortCutEntryEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ShortCutEntryEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final String _tmpIcon;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmpIcon = null;
                        } else {
                            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpLink;
                        if (_cursor.isNull(_cursorIndexOfLink)) {
                            _tmpLink = null;
                        } else {
                            _tmpLink = _cursor.getString(_cursorIndexOfLink);
                        }
                        final int _tmpSortOrder;
                        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                        final boolean _tmpIsRoot;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsRoot);
                        // Any non-zero stored value reads as true, matching the 1/0 encoding used
                        // when writing.
                        _tmpIsRoot = _tmp != 0;
                        _item = new ShortCutEntryEntity(_tmpId,_tmpType,_tmpIcon,_tmpName,_tmpLink,_tmpSortOrder,_tmpIsRoot);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the shared query back to Room's pool once the Callable is garbage
            // collected, which is after the Flow can no longer emit.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Single-entity form of upsertEntries. Writing an entry whose id already exists updates that
    // row in place instead of failing.
    @Override
    public Object upsertEntry(final ShortCutEntryEntity entry, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    entryUpserter.upsert(entry);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    // Upserts all entries in one transaction, so a failure part way rolls back the ones already
    // written in this call.
    @Override
    public Object upsertEntries(final List<ShortCutEntryEntity> entries,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    entryUpserter.upsert(entries);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    // max() over an empty table still returns one row holding NULL, and Android's cursor reads
    // that NULL as 0. An empty table and a table whose largest sortOrder is 0 therefore both give
    // 0. For example, sortOrder values 2, 5 and 9 give 9.
    @Override
    public Object getMaxSortOrder(final Continuation<? super Integer> $completion) {
        final String _sql = "select max(sortOrder) from short_cut_entry";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The signal lets Room cancel the running query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // The else branch applies only when the cursor has no row at all, and it gives
                    // 0 as well.
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    // This query serves one call only, so it is released as soon as the cursor is
                    // closed.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Counts entries whose type and link both equal the arguments. A result of 0 means no such
    // entry, and 2 or more means the same pair is stored under several ids. Both parameters are
    // bound here, before the Callable runs.
    @Override
    public Object countByTypeAndUrl(final int type, final String url, final Continuation<? super Integer> $completion) {
        final String _sql = "select count(1) from short_cut_entry where type = ? and link = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        _argIndex = 2;
        _statement.bindString(_argIndex, url);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Counts entries of one type whose isRoot column holds 1, which is how the upsert binding
    // stores true.
    @Override
    public Object countRootByType(final int type, final Continuation<? super Integer> $completion) {
        final String _sql = "select count(1) from short_cut_entry where type = ? and isRoot = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Removes every short_cut row in one transaction; categories are kept. The
    // getCategoriesWithEntries Flow re-emits with every list empty.
    @Override
    public Object deleteAllShortCuts(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteShortCutsStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteShortCutsStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    // Writes all shortcuts in one transaction through shortCutUpserter, so a failure rolls back
    // every row written earlier in this call.
    @Override
    public Object upsertShortCuts(final List<ShortCutEntity> shortCuts,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    shortCutUpserter.upsert(shortCuts);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    // The Flow watches both short_cut and short_cut_category, so a change to either table reruns
    // the whole read, while writes to short_cut_entry do not trigger it. The explicit transaction
    // keeps the category query and the relation query on one consistent snapshot. Categories are
    // emitted in sortOrder order.
    @Override
    public Flow<List<ShortCutUIData>> getCategoriesWithEntries() {
        final String _sql = "select * from short_cut_category order by sortOrder";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(database, true, new String[] {"short_cut",
            "short_cut_category"}, new Callable<List<ShortCutUIData>>() {
            @Override
            @NonNull
            public List<ShortCutUIData> call() throws Exception {
                database.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(database, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
                        // Keys are category ids, each mapped to the list that populateShortCuts
                        // fills. Collecting the keys first lets one IN query serve every category
                        // instead of running one query per category.
                        final LongSparseArray<ArrayList<ShortCutEntity>> _collectionShortCuts = new LongSparseArray<ArrayList<ShortCutEntity>>();
                        // The first pass only collects keys. The containsKey check keeps a single
                        // list per id even if an id repeats.
                        while (_cursor.moveToNext()) {
                            final long _tmpKey;
                            _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            if (!_collectionShortCuts.containsKey(_tmpKey)) {
                                _collectionShortCuts.put(_tmpKey, new ArrayList<ShortCutEntity>());
                            }
                        }
                        // Rewinds the cursor to before its first row, so the second pass can walk
                        // the same cursor again after the relation query has run.
                        _cursor.moveToPosition(-1);
                        populateShortCuts(_collectionShortCuts);
                        final List<ShortCutUIData> _result = new ArrayList<ShortCutUIData>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final ShortCutUIData _item;
                            final ShortCutCategoryEntity _tmpCategory;
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            final String _tmpName;
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                            final int _tmpSortOrder;
                            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                            _tmpCategory = new ShortCutCategoryEntity(_tmpId,_tmpName,_tmpSortOrder);
                            // Every category id was put into the map during the first pass, so
                            // this lookup returns a list, empty when the category has no short_cut
                            // rows. For example, categories 1 and 2 with shortcuts only under 1
                            // give (1, [its rows]) and (2, []).
                            final ArrayList<ShortCutEntity> _tmpEntriesCollection = _collectionShortCuts.get(_cursor.getLong(_cursorIndexOfId));
                            _item = new ShortCutUIData(_tmpCategory,_tmpEntriesCollection);
                            _result.add(_item);
                        }
                        // Commits the read transaction; the finally below ends it either way.
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Fills each list in _dataMap in place with the short_cut rows whose categoryId equals that
    // list's key, and returns nothing. Rows are appended in the order SQLite returns them, because
    // the query has no ORDER BY.
    public final void populateShortCuts(
            @NonNull final LongSparseArray<ArrayList<ShortCutEntity>> _dataMap) {
        // No more relations, stop recursion
        if (_dataMap.isEmpty()) {
            return;
        }
        // Check if size is too large
        if (_dataMap.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Too large, split up, use side effects to build result
            RelationUtil.recursiveFetchLongSparseArray(_dataMap, true, (__dataMap) -> {
                // Each chunk is a smaller map holding the same list objects, so rows added in the
                // recursive call land in the caller's lists. For example, 2,000 keys with the
                // limit at 999 are fetched as chunks of 999, 999 and 2.
                populateShortCuts(__dataMap);
                return Unit.INSTANCE;
            });
            return;
        }

        // Everything OK, now we can query DB and fill map.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Builds "IN (?,?,...)" with one placeholder per key. For example, keys 3 and 7 give "IN
        // (?,?)", with 3 bound at index 1 and 7 at index 2.
        _stringBuilder.append("SELECT `id`,`categoryId`,`icon`,`link`,`name`,`added`,`sortOrder` FROM `short_cut` WHERE `categoryId` IN (");
        final int _inputSize = _dataMap.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in the map's key order. SQLite parameters are numbered from 1, which is
        // why _argIndex starts at 1.
        for (int i = 0; i < _dataMap.size(); i++) {
            long _item = _dataMap.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
        try {
            // Without a categoryId column no row could be matched to a list, so the method returns
            // and leaves every list unchanged; the finally still closes the cursor.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "categoryId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These fixed positions mirror the explicit column list in the SELECT above, so no
            // name lookup is needed. Changing that column list requires changing these indexes
            // too.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfCategoryId = 1;
            final int _cursorIndexOfIcon = 2;
            final int _cursorIndexOfLink = 3;
            final int _cursorIndexOfName = 4;
            final int _cursorIndexOfAdded = 5;
            final int _cursorIndexOfSortOrder = 6;
            while (_cursor.moveToNext()) {
                final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                final ArrayList<ShortCutEntity> _tmpRelation = _dataMap.get(_tmpKey);
                // Rows whose categoryId has no list in the map are skipped rather than causing a
                // failure.
                if (_tmpRelation != null) {
                    final ShortCutEntity _item;
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    final int _tmpCategoryId;
                    _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                    final String _tmpIcon;
                    if (_cursor.isNull(_cursorIndexOfIcon)) {
                        _tmpIcon = null;
                    } else {
                        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                    }
                    final String _tmpLink;
                    if (_cursor.isNull(_cursorIndexOfLink)) {
                        _tmpLink = null;
                    } else {
                        _tmpLink = _cursor.getString(_cursorIndexOfLink);
                    }
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    final boolean _tmpAdded;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfAdded);
                    _tmpAdded = _tmp != 0;
                    final int _tmpSortOrder;
                    _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                    // The constructor arguments follow the short_cut column order: id, categoryId,
                    // icon, link, name, added, sortOrder.
                    _item = new ShortCutEntity(_tmpId,_tmpCategoryId,_tmpIcon,_tmpLink,_tmpName,_tmpAdded,_tmpSortOrder);
                    _tmpRelation.add(_item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    // Returns an empty list because no type converters are needed: every column maps to int, long
    // or String, and booleans are stored as 0 or 1.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
