/*
 * Turns the stored history into rows for the history page and supplies delete for the shared
 * edit-mode base. As a result, deleteSelected and clearHistory both go to the history repository.
 */
package com.hb.browser.ui.favorites.vm

import androidx.lifecycle.viewModelScope
import app.browser.storage.BrowseHistoryEntity
import com.hb.android.repository.repo.history.HistoryRepository
import com.hb.android.utils.formatDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The history page: visits under a title per day (newest first), and the edit mode's selection
 * of entry ids.
 */
class BrowserHistoryViewModel : EditableListViewModel(), KoinComponent {

    /**
     * One list mixes both kinds: a title row opens each day, followed by that day's visit rows.
     */
    sealed interface BrowserHistoryState {
        data class TitleItem(val title: String) : BrowserHistoryState
        data class EntryItem(val entry: BrowseHistoryEntity) : BrowserHistoryState
    }

    private val historyRepo: HistoryRepository by inject()

    /**
     * groupBy keeps the order in which days and visits arrive, so three visits over two days give
     * title, visit, visit, title, visit.
     */
    val historyStates: Flow<List<BrowserHistoryState>> = historyRepo.observeHistory(null).map { entities ->
        entities.groupBy { formatDate(it.visitTime) }.flatMap { (day, visits) ->
            listOf(BrowserHistoryState.TitleItem(day)) + visits.map { BrowserHistoryState.EntryItem(it) }
        }
    }

    override suspend fun delete(ids: List<Int>) = historyRepo.deleteHistory(ids)

    fun clearHistory() {
        viewModelScope.launch { historyRepo.clearHistory() }
    }
}
