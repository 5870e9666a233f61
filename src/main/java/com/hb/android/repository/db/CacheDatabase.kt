/*
 * Declares the Room cache database: nine entity tables at schema version 1, no exported schema
 * file, and accessors for seven DAOs. CacheDatabase_Impl supplies the table SQL and the DAO
 * instances. Its TABLES array and createAllTables name the same nine tables, so any change to the
 * entity list needs the matching change there.
 */
package com.hb.android.repository.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.browser.storage.BrowseHistoryEntity
import app.browser.storage.FavoritesEntity
import app.browser.storage.HotSearchEntity
import app.browser.storage.SearchEngineEntity
import app.browser.storage.SearchHistoryEntity
import app.browser.storage.ShortCutEntryEntity
import app.browser.storage.UserAgentEntity
import app.db.dao.BrowseHistoryDao
import app.db.dao.FavoritesDao
import app.db.dao.HotSearchDao
import app.db.dao.SearchEngineDao
import app.db.dao.SearchHistoryDao
import app.db.dao.ShortCutDao
import app.db.dao.UserAgentDao
import com.hb.android.repository.db.entity.ShortCutCategoryEntity
import com.hb.android.repository.db.entity.ShortCutEntity

/**
 * The "rocketBrowser" cache database; CacheDatabase_Impl is its Room implementation.
 */
@Database(
    entities = [
        BrowseHistoryEntity::class,
        FavoritesEntity::class,
        HotSearchEntity::class,
        SearchEngineEntity::class,
        SearchHistoryEntity::class,
        ShortCutEntity::class,
        ShortCutCategoryEntity::class,
        ShortCutEntryEntity::class,
        UserAgentEntity::class,
    ],
    version = 1,
    exportSchema = false
)
/**
 * Registered at database level, so Room can use DateConverter in every entity and DAO here,
 * storing Date values as Long epoch milliseconds.
 */
@TypeConverters(DateConverter::class)
abstract class CacheDatabase : RoomDatabase() {
    /**
     * Room calls these on CacheDatabase_Impl, which builds each DAO on first request and returns
     * that same instance afterwards.
     */
    abstract fun hotSearchDao(): HotSearchDao
    abstract fun searchEngineDao(): SearchEngineDao
    abstract fun searchHistoryDao(): SearchHistoryDao
    abstract fun shortCutDao(): ShortCutDao
    abstract fun browseHistoryDao(): BrowseHistoryDao
    abstract fun favoritesDao(): FavoritesDao
    abstract fun userAgentDao(): UserAgentDao
}
