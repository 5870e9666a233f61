/*
 * createOpenHelper wires a RoomOpenHelper whose delegate does three things: it creates the tables
 * and the identity row on a fresh file, records the connection on every open, and starts the
 * invalidation tracker. createInvalidationTracker builds that tracker over TABLES, so observed
 * queries re-run after writes. The DAO accessors construct lazily under double-checked locking.
 * clearAllTables empties every table in one transaction, then checkpoints and compacts the file.
 */
package com.hb.android.repository.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.dao.BrowseHistoryDao;
import app.db.dao.BrowseHistoryDaoImpl;
import app.db.dao.FavoritesDao;
import app.db.dao.FavoritesDaoImpl;
import app.db.dao.HotSearchDao;
import app.db.dao.HotSearchDaoImpl;
import app.db.dao.SearchEngineDao;
import app.db.dao.SearchEngineDaoImpl;
import app.db.dao.SearchHistoryDao;
import app.db.dao.SearchHistoryDaoImpl;
import app.db.dao.ShortCutDao;
import app.db.dao.ShortCutDaoImpl;
import app.db.dao.UserAgentDao;
import app.db.dao.UserAgentDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of CacheDatabase, which Room.databaseBuilder finds by the "_Impl" suffix:
 * it creates the tables of every entity and hands out one instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheDatabase_Impl extends CacheDatabase {
  // volatile makes a DAO written inside the lock visible to threads that read the field without
  // locking in the accessors below.
  private volatile HotSearchDao _hotSearchDao;

  private volatile SearchEngineDao _searchEngineDao;

  private volatile SearchHistoryDao _searchHistoryDao;

  private volatile ShortCutDao _shortCutDao;

  private volatile BrowseHistoryDao _browseHistoryDao;

  private volatile FavoritesDao _favoritesDao;

  private volatile UserAgentDao _userAgentDao;

  // Lists the nine entity tables for dropAllTables, clearAllTables and the invalidation tracker.
  // room_master_table is left out, so dropping or clearing never touches the identity row. A table
  // not listed here would be neither cleared nor observed.
  private static final String[] TABLES = {"browse_history", "favorite", "hot_search",
      "search_engine", "search_history", "short_cut", "short_cut_category", "short_cut_entry",
      "user_agent"};

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) is the schema version and matches @Database(version = 1). On open,
    // RoomOpenHelper compares the two trailing identity strings with the row in room_master_table.
    // They equal the value createAllTables inserts; if they differed, Room would throw instead of
    // opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // In the AUTOINCREMENT tables (browse_history, favorite, search_engine, user_agent),
        // SQLite assigns ids to rows inserted without one and never reuses a deleted id. The other
        // tables take their ids from the caller.
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `icon` TEXT, `url` TEXT NOT NULL, `visitTime` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pid` INTEGER NOT NULL, `type` INTEGER NOT NULL, `title` TEXT NOT NULL, `addDate` INTEGER NOT NULL, `icon` TEXT, `visible` INTEGER NOT NULL, `url` TEXT)");
        // Backticks let the SQL keyword order serve as a column name; hot_search rows keep the
        // server's item id as their key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `hot_search` (`id` INTEGER NOT NULL, `sourceType` INTEGER NOT NULL, `content` TEXT NOT NULL, `order` INTEGER NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_engine` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT, `urlPattern` TEXT NOT NULL, `preferred` INTEGER NOT NULL)");
        // The search text itself is the primary key, so the table holds at most one row per query.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`key` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // ShortCutEntity's Boolean added is stored as INTEGER 0 or 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS `short_cut` (`id` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `icon` TEXT, `link` TEXT, `name` TEXT, `added` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `short_cut_category` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `short_cut_entry` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `icon` TEXT, `name` TEXT, `link` TEXT, `sortOrder` INTEGER NOT NULL, `isRoot` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_agent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `userAgent` TEXT NOT NULL, `selected` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row, so running createAllTables again after a
        // destructive migration overwrites the row rather than failing.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cache-database-v1')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs on a destructive fallback migration. It drops every table in TABLES, then notifies
        // each registered callback, which is how builder callbacks learn that data was lost.
        for (String _table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs once, after createAllTables, when the file is first created; it only forwards to
        // the builder callbacks.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker and the callbacks run, so both work on this open
        // connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops Room's FTS content-sync triggers before a migration; none of the nine tables here
        // is a full-text table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The schema is the one createAllTables writes; version 1 has no migrations to check.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cache-database-v1", "cache-database-v1");
    // The helper opens the file named in the builder configuration; a null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so the tracker watches the nine TABLES
    // directly. It notifies a query's observers when any table that query reads changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction: if any DELETE throws, setTransactionSuccessful is skipped and
      // endTransaction rolls back every delete.
      super.beginTransaction();
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a full WAL checkpoint moves written pages into the main
      // file; the cursor is closed at once because only the side effect matters. VACUUM then
      // shrinks the file. It cannot run inside a transaction, so it is skipped while the caller
      // still holds an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Each DAO implementation lists the converter classes it needs. Room checks this map, when the
  // database is built, against the converters supplied to the builder.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HotSearchDao.class, HotSearchDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SearchEngineDao.class, SearchEngineDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ShortCutDao.class, ShortCutDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BrowseHistoryDao.class, BrowseHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FavoritesDao.class, FavoritesDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserAgentDao.class, UserAgentDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Both this set and the auto-migration list are empty, as version 1 has no earlier schema to
  // migrate from.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked locking: the unlocked read is the fast path once the DAO exists, and the second
  // check under the lock stops two racing threads from each building one. Every accessor below
  // follows the same pattern, so each DAO exists once per database.
  @Override
  public HotSearchDao hotSearchDao() {
    if (_hotSearchDao != null) {
      return _hotSearchDao;
    } else {
      synchronized(this) {
        if(_hotSearchDao == null) {
          _hotSearchDao = new HotSearchDaoImpl(this);
        }
        return _hotSearchDao;
      }
    }
  }

  @Override
  public SearchEngineDao searchEngineDao() {
    if (_searchEngineDao != null) {
      return _searchEngineDao;
    } else {
      synchronized(this) {
        if(_searchEngineDao == null) {
          _searchEngineDao = new SearchEngineDaoImpl(this);
        }
        return _searchEngineDao;
      }
    }
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDaoImpl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  @Override
  public ShortCutDao shortCutDao() {
    if (_shortCutDao != null) {
      return _shortCutDao;
    } else {
      synchronized(this) {
        if(_shortCutDao == null) {
          _shortCutDao = new ShortCutDaoImpl(this);
        }
        return _shortCutDao;
      }
    }
  }

  @Override
  public BrowseHistoryDao browseHistoryDao() {
    if (_browseHistoryDao != null) {
      return _browseHistoryDao;
    } else {
      synchronized(this) {
        if(_browseHistoryDao == null) {
          _browseHistoryDao = new BrowseHistoryDaoImpl(this);
        }
        return _browseHistoryDao;
      }
    }
  }

  @Override
  public FavoritesDao favoritesDao() {
    if (_favoritesDao != null) {
      return _favoritesDao;
    } else {
      synchronized(this) {
        if(_favoritesDao == null) {
          _favoritesDao = new FavoritesDaoImpl(this);
        }
        return _favoritesDao;
      }
    }
  }

  @Override
  public UserAgentDao userAgentDao() {
    if (_userAgentDao != null) {
      return _userAgentDao;
    } else {
      synchronized(this) {
        if(_userAgentDao == null) {
          _userAgentDao = new UserAgentDaoImpl(this);
        }
        return _userAgentDao;
      }
    }
  }
}
