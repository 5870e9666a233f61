package com.hb.android.repository.repo.search

import app.browser.storage.HotSearchEntity
import app.browser.storage.SearchEngineEntity
import app.browser.storage.SearchHistoryEntity
import kotlinx.coroutines.flow.Flow

interface SearchRepository {
    /** Adds the default engines to an empty table and refreshes the hot-search cache. */
    suspend fun initialize()

    /**
     * type is one of HotSearchEntity's source types.
     */
    fun observeHotSearches(type: Int): Flow<List<HotSearchEntity>>

    /** Up to limit entries of each of the Baidu, Toutiao and Weibo lists. */
    fun observeMixedHotSearches(limit: Int): Flow<List<HotSearchEntity>>

    fun observeCurrentSearchEngine(): Flow<SearchEngineEntity?>

    fun observeSearchEngines(): Flow<List<SearchEngineEntity>>

    /**
     * Leaves id as the only preferred engine.
     */
    suspend fun selectSearchEngine(id: Int)

    /** The 20 newest searches. */
    fun observeSearchHistory(): Flow<List<SearchHistoryEntity>>

    /**
     * A search already in the history keeps one row, because the table is keyed by the search
     * text.
     */
    suspend fun addSearchHistory(key: String)

    suspend fun deleteSearchHistory(item: SearchHistoryEntity)

    suspend fun clearSearchHistory()
}
