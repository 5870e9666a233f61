/*
 * Passes each shortCutEntries value to the handler shortCutEntriesCollector builds for this
 * fragment; a newer value cancels unfinished handling.
 */
package com.hb.browser.ui.browser

import kotlinx.coroutines.flow.collectLatest

internal suspend fun BrowserFragment.collectShortCutEntries() {
    shortCutEntryViewModel.shortCutEntries.collectLatest(shortCutEntriesCollector(this@collectShortCutEntries))
}
