package com.hb.browser.ui.favorites.vm

import androidx.lifecycle.ViewModel
import app.browser.storage.BrowseHistoryEntity

/**
 * The history page's view model. So far only the row states that BrowserViewModel's history flow
 * gives (the history page itself is still to come).
 */
class BrowserHistoryViewModel : ViewModel() {

    sealed interface BrowserHistoryState {
        data class TitleItem(val title: String) : BrowserHistoryState
        data class EntryItem(val entry: BrowseHistoryEntity) : BrowserHistoryState
    }
}
