package com.hb.browser.ui.browser.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.browser.storage.ShortCutEntryEntity
import com.hb.android.repository.network.Result
import com.hb.android.repository.repo.shortcut.ShortCutRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The home page's shortcut entries (short_cut_entry, refreshed from /browser/getFirstPageList) and
 * their removal.
 */
class ShortCutEntryViewModel : ViewModel(), KoinComponent {

    /**
     * Koin injects this lazily, but shortCutEntries uses it during construction, so it resolves
     * then.
     */
    private val shortCutRepo: ShortCutRepository by inject()

    /** The cached entries in their order; a failed refresh leaves the cached list as it is. */
    val shortCutEntries: Flow<List<ShortCutEntryEntity>> = shortCutRepo.observeShortCutEntries().mapNotNull { result ->
        when (result) {
            is Result.Success -> result.data.sortedBy { it.sortOrder }
            is Result.Loading -> result.data?.sortedBy { it.sortOrder }
            is Result.Error -> null
        }
    }

    /** Removes the entry on the server, then from the cache, which updates shortCutEntries. */
    fun deleteShortCut(entry: ShortCutEntryEntity) {
        // This runs in viewModelScope, so the delete is cancelled if the model is cleared first.
        viewModelScope.launch { shortCutRepo.deleteShortCut(entry.id) }
    }
}
