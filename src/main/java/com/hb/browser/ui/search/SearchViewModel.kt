/*
 * Exposes the search page's repository flows as properties taken once at construction, and turns
 * each write into a coroutine in viewModelScope.
 */
package com.hb.browser.ui.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.browser.storage.HotSearchEntity
import app.browser.storage.SearchEngineEntity
import app.browser.storage.SearchHistoryEntity
import com.hb.android.repository.repo.search.SearchRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The search page's data: the preferred engine, the engines to choose from, the newest searches
 * and the hot list.
 */
class SearchViewModel : ViewModel(), KoinComponent {

    /**
     * Injected lazily by Koin on first use, which happens during construction because the flow
     * properties read it.
     */
    private val searchRepo: SearchRepository by inject()

    /** The preferred engine; null until one is marked. */
    val currentSearchEngine: Flow<SearchEngineEntity?> = searchRepo.observeCurrentSearchEngine()

    val engineList: Flow<List<SearchEngineEntity>> = searchRepo.observeSearchEngines()

    val histories: Flow<List<SearchHistoryEntity>> = searchRepo.observeSearchHistory()

    /**
     * Only hot searches of this source type are observed.
     */
    val hotSearches: Flow<List<HotSearchEntity>> = searchRepo.observeHotSearches(HotSearchEntity.SOURCE_TYPE_4)

    /**
     * Each write is fire-and-forget: the caller gets no result, and pending writes are cancelled
     * when the view model is cleared.
     */
    fun selectEngine(id: Int) {
        viewModelScope.launch { searchRepo.selectSearchEngine(id) }
    }

    fun addHistory(key: String) {
        viewModelScope.launch { searchRepo.addSearchHistory(key) }
    }

    fun deleteHistory(item: SearchHistoryEntity) {
        viewModelScope.launch { searchRepo.deleteSearchHistory(item) }
    }

    fun clearHistory() {
        viewModelScope.launch { searchRepo.clearSearchHistory() }
    }
}
