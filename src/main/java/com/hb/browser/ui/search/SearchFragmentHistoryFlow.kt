/*
 * Feeds the search history list into its section adapter each time it changes.
 */
package com.hb.browser.ui.search

import kotlinx.coroutines.flow.collectLatest

internal suspend fun SearchFragment.collectSearchHistories() {
    searchViewModel.histories.collectLatest { histories ->
        searchHistorySectionAdapter.submitList(histories)
        // The empty state is refreshed only when the list is empty.
        if (histories.isEmpty()) {
            updateEmptyState()
        }
    }
}
