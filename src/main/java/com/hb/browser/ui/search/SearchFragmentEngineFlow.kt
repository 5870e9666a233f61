/*
 * Shows the icon of the view model's current search engine, redrawing it on each new engine.
 */
package com.hb.browser.ui.search

import com.hb.browser.dialog.BottomSheetDialogHelper
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SearchFragment.collectSearchEngine() {
    searchViewModel.currentSearchEngine.collectLatest {
        // A null engine is skipped, so the last icon stays shown.
        it?.run {
            binding.imageSearchEngine.setImageResource(
                BottomSheetDialogHelper.SearchEngineIcons.getSearchEngineIcon(this.id)
            )
        }
    }
}
