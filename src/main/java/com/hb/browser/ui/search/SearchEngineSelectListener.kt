/*
 * A callback that passes the id of a chosen search engine to the fragment's
 * searchViewModel.selectEngine. A null engine is ignored.
 */
package com.hb.browser.ui.search

import app.browser.storage.SearchEngineEntity
import kotlin.jvm.internal.Lambda

internal class SearchEngineSelectListener(private val fragment: SearchFragment) : Lambda<Unit>(1), Function1<SearchEngineEntity?, Unit> {
    override fun invoke(engine: SearchEngineEntity?) {
        engine?.let { fragment.searchViewModel.selectEngine(it.id) }
    }
}
