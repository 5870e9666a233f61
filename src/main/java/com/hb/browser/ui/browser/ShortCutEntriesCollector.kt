package com.hb.browser.ui.browser

import app.browser.storage.ShortCutEntryEntity

/** Hands each list of home entries to the fragment's grid. */
internal fun shortCutEntriesCollector(fragment: BrowserFragment): suspend (List<ShortCutEntryEntity>) -> Unit = {
    fragment.handleShortCutEntries(it)
}
