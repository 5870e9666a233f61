/*
 * Puts the current tab's title and URL at the top of the search list, replacing the clipboard row.
 */
package com.hb.browser.ui.search

import kotlinx.coroutines.flow.collectLatest

internal suspend fun SearchFragment.collectUrlPairs() {
    browserTabViewModel.titleAndUrlFlow.collectLatest { pair ->
        pair.run {
            // When the update is skipped, the adapters are left as they are.
            if (shouldSkipUrlUpdate()) {
                return@collectLatest
            }
            // The clipboard row gives way, and the URL row is inserted at index 0 so it comes
            // first.
            concatAdapter.removeAdapter(searchClipboardAdapter)
            concatAdapter.addAdapter(0, currentUrlAdapter)
            currentUrlAdapter.update(first, second)
        }
    }
}
