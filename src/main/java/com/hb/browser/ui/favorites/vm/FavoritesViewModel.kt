package com.hb.browser.ui.favorites.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.browser.storage.FavoritesEntity
import com.hb.android.repository.repo.favorites.FavoritesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The favourites page: the saved pages (newest first), and the edit mode's selection of ids.
 */
class FavoritesViewModel : ViewModel(), KoinComponent {

    private val favoritesRepo: FavoritesRepository by inject()

    val favorites: Flow<List<FavoritesEntity>> = favoritesRepo.observeFavorites()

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
        viewModelScope.launch { favoritesRepo.deleteFavorites(ids) }
    }
}
