/*
 * A callback that takes a non-null SearchEngineEntity and passes its id to the fragment's
 * searchViewModel.selectEngine to make it selected.
 */
package com.hb.browser.ui.search

import app.browser.storage.SearchEngineEntity
import kotlin.jvm.internal.Lambda

internal class SearchFragmentInitView8Lambda6(private val fragment: SearchFragment) : Lambda<Unit>(1), Function1<SearchEngineEntity, Unit> {
    override fun invoke(it: SearchEngineEntity) {
        fragment.searchViewModel.selectEngine(it.id)
    }
}
