/*
 * Chooses which hot searches the recommendation section shows, based on the device type.
 */
package com.hb.browser.ui.search

import com.hb.browser.utils.DeviceUtils
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SearchFragment.collectHotSearches() {
    searchViewModel.hotSearches.collectLatest { list ->
        if (DeviceUtils.isTablet()) {
            // On tablets an empty list is ignored, keeping the earlier items; otherwise the first
            // six are shown.
            if (list.isNotEmpty()) {
                searchRecommendSectionAdapter.submitList(list.take(6))
            }
        } else if (DeviceUtils.isFoldScreen()) {
            if (list.isNotEmpty()) {
                // Fold screens show the last five in reverse order: ten items give the tenth down
                // to the sixth.
                searchRecommendSectionAdapter.submitList(list.reversed().take(5))
            }
        } else {
            searchRecommendSectionAdapter.submitList(list)
        }
    }
}
