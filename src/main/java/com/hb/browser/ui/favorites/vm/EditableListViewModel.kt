package com.hb.browser.ui.favorites.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * A page of the manager: its edit mode and the selection of row ids that deleteSelected removes.
 */
abstract class EditableListViewModel : ViewModel() {

    private val editModeState = MutableStateFlow(false)
    val editMode: StateFlow<Boolean> = editModeState.asStateFlow()

    /**
     * The ids of checked rows. A Set, so checking a row twice keeps one entry.
     */
    private val selectionState = MutableStateFlow<Set<Int>>(emptySet())
    val selectedIds: StateFlow<Set<Int>> = selectionState.asStateFlow()

    protected abstract suspend fun delete(ids: List<Int>)

    /** Leaving edit mode drops the selection. */
    fun setEditMode(enabled: Boolean) {
        editModeState.value = enabled
        if (!enabled) selectionState.value = emptySet()
    }

    fun setChecked(id: Int, checked: Boolean) {
        // Unchecking an id that is not selected leaves the selection unchanged.
        selectionState.value = if (checked) selectionState.value + id else selectionState.value - id
    }

    /** Selects the given ids, or clears the selection when all of them are selected already. */
    fun toggleSelectAll(ids: Collection<Int>) {
        // Replaces the selection with ids instead of adding to it. Example: {1} with ids [1,2]
        // gives {1,2}, and a second call gives {}. With empty ids it always clears.
        selectionState.value = if (selectionState.value.containsAll(ids)) emptySet() else ids.toSet()
    }

    fun deleteSelected() {
        // The ids are copied before clearing, so the launched delete still gets them.
        val ids = selectionState.value.toList()
        // Cleared at once, so the bar updates before the delete finishes and a second tap deletes
        // nothing. Edit mode stays on.
        selectionState.value = emptySet()
        viewModelScope.launch { delete(ids) }
    }
}
