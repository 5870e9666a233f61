/*
 * Backs search with three DAOs and the rank service. initialize seeds the engine table on first
 * run and sets up a refresh for each hot-search list, whose success step swaps that list's cached
 * rows for the server's. The observe methods return plain DAO flows. selectSearchEngine clears
 * every preferred flag before setting one, so the chosen engine is left as the only preferred one.
 */
package com.hb.android.repository.repo.search

import app.browser.storage.HotSearchEntity
import app.browser.storage.SearchEngineEntity
import app.browser.storage.SearchHistoryEntity
import app.db.dao.HotSearchDao
import app.db.dao.SearchEngineDao
import app.db.dao.SearchHistoryDao
import com.hb.android.repository.network.ResultFlowTransformer
import com.hb.android.repository.network.api.service.RankService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Date

/**
 * Search engines and history in the database, and the hot-search lists the app server's rank
 * lists fill.
 */
class SearchRepositoryImpl : SearchRepository, KoinComponent {

    /**
     * Injected lazily from Koin; nothing is resolved until a method first uses it.
     */
    private val hotSearchDao: HotSearchDao by inject()
    private val searchEngineDao: SearchEngineDao by inject()
    private val searchHistoryDao: SearchHistoryDao by inject()
    private val rankService: RankService by inject()
    private val transformer: ResultFlowTransformer by inject()

    override suspend fun initialize() {
        // Reads one snapshot of the table. Defaults go in only when it is empty, so an engine the
        // user chose later is not reset on each start.
        if (searchEngineDao.observeAll().first().isEmpty()) {
            searchEngineDao.upsertEngines(DEFAULT_ENGINES)
        }
        // For each of the five types, asks for up to HOT_SEARCH_LIMIT rank entries. On success,
        // that type's old rows are deleted before the new ones are inserted, so the list is
        // replaced rather than merged.
        HOT_SEARCH_TYPES.forEach { type ->
            transformer.asResult(
                networkCall = { rankService.loadRank(type, HOT_SEARCH_LIMIT) },
                successCall = { response ->
                    hotSearchDao.deleteBySourceType(type)
                    hotSearchDao.insertAll(response.data.map {
                        // The server's type becomes sourceType, title becomes content and sort
                        // becomes order.
                        HotSearchEntity(id = it.id, sourceType = it.type, content = it.title, order = it.sort, url = it.url)
                    })
                },
                transformer = { it }
            )
        }
    }

    override fun observeHotSearches(type: Int): Flow<List<HotSearchEntity>> = hotSearchDao.getBySourceType(type)

    override fun observeMixedHotSearches(limit: Int): Flow<List<HotSearchEntity>> = hotSearchDao.getMixed(limit)

    override fun observeCurrentSearchEngine(): Flow<SearchEngineEntity?> = searchEngineDao.observePreferred()

    override fun observeSearchEngines(): Flow<List<SearchEngineEntity>> = searchEngineDao.observeAll()

    /**
     * Order matters: clearing after setting would leave no engine preferred.
     */
    override suspend fun selectSearchEngine(id: Int) {
        searchEngineDao.setAllPreferred(false)
        searchEngineDao.setPreferred(id, true)
    }

    override fun observeSearchHistory(): Flow<List<SearchHistoryEntity>> = searchHistoryDao.observeRecentHistory()

    /**
     * search_history is keyed by the search text, so each query has one row, stamped here with the
     * current time.
     */
    override suspend fun addSearchHistory(key: String) = searchHistoryDao.upsertHistory(SearchHistoryEntity(key, Date()))

    override suspend fun deleteSearchHistory(item: SearchHistoryEntity) = searchHistoryDao.deleteHistory(item)

    override suspend fun clearSearchHistory() = searchHistoryDao.clearHistory()

    private companion object {
        /** The lists the home and search pages show. */
        val HOT_SEARCH_TYPES = listOf(
            HotSearchEntity.SOURCE_TYPE_1,
            HotSearchEntity.SOURCE_TYPE_2,
            HotSearchEntity.SOURCE_TYPE_4,
            HotSearchEntity.SOURCE_TYPE_5,
            HotSearchEntity.SOURCE_TYPE_10,
        )
        // Passed to loadRank as the maximum number of entries per list.
        const val HOT_SEARCH_LIMIT = 20

        // Fixed ids 1 to 4, with only id 1 set as preferred here; each urlPattern ends at the
        // query parameter's "=".
        val DEFAULT_ENGINES = listOf(
            SearchEngineEntity(id = 1, name = "百度", urlPattern = "https://www.baidu.com/s?wd=", preferred = true),
            SearchEngineEntity(id = 2, name = "必应", urlPattern = "https://cn.bing.com/search?q="),
            SearchEngineEntity(id = 3, name = "360搜索", urlPattern = "https://www.so.com/s?q="),
            SearchEngineEntity(id = 4, name = "Google", urlPattern = "https://www.google.com/search?q="),
        )
    }
}
