package com.hb.browser.ui.browser

import app.browser.storage.ShortCutEntry2

/** Hands each list of home entries to the fragment's grid. */
internal fun shortCutEntriesCollector(fragment: BrowserFragment): suspend (List<ShortCutEntry2>) -> Unit = {
    fragment.handleShortCutEntries(it)
}
