package com.hb.browser.ui.favorites.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.browser.storage.BrowseHistoryEntity
import com.hb.android.repository.repo.history.HistoryRepository
import com.hb.android.utils.formatDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The history page: visits under a title per day (newest first), and the edit mode's selection
 * of entry ids.
 */
class BrowserHistoryViewModel : ViewModel(), KoinComponent {

    sealed interface BrowserHistoryState {
        data class TitleItem(val title: String) : BrowserHistoryState
        data class EntryItem(val entry: BrowseHistoryEntity) : BrowserHistoryState
    }

    private val historyRepo: HistoryRepository by inject()

    val historyStates: Flow<List<BrowserHistoryState>> = historyRepo.observeHistory(null).map { entities ->
        entities.groupBy { formatDate(it.visitTime) }.flatMap { (day, visits) ->
            listOf(BrowserHistoryState.TitleItem(day)) + visits.map { BrowserHistoryState.EntryItem(it) }
        }
    }

    private val editModeState = MutableStateFlow(false)
    val editMode: StateFlow<Boolean> = editModeState.asStateFlow()

    private val selectionState = MutableStateFlow<Set<Int>>(emptySet())
    val selectedIds: StateFlow<Set<Int>> = selectionState.asStateFlow()

    /** Leaving edit mode drops the selection. */
    fun setEditMode(enabled: Boolean) {
        editModeState.value = enabled
        if (!enabled) selectionState.value = emptySet()
    }

    fun setChecked(id: Int, checked: Boolean) {
        selectionState.value = if (checked) selectionState.value + id else selectionState.value - id
    }

    /** Selects the given ids, or clears the selection when all of them are selected already. */
    fun toggleSelectAll(ids: Collection<Int>) {
        selectionState.value = if (selectionState.value.containsAll(ids)) emptySet() else ids.toSet()
    }

    fun deleteSelected() {
        val ids = selectionState.value.toList()
        selectionState.value = emptySet()
        viewModelScope.launch { historyRepo.deleteHistory(ids) }
    }
}
