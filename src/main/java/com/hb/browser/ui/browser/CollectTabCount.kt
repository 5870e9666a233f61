/*
 * Shows the number of tab previews as the toolbar's tab count, capped by device type, then
 * refreshes the toolbar; collectLatest restarts the block for each new count.
 */
package com.hb.browser.ui.browser

import com.hb.browser.utils.DeviceUtils
import com.hb.browser.utils.setVisible

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

internal suspend fun BrowserActivity.collectTabCount() {
    tabViewModel.previewItemFlow.map { it.size }.collectLatest { count ->
        // The shown tab count is capped depending on the device type
        var shownCount = ""
        // Device checks run in order, so the first matching type wins; a count of zero or less
        // leaves the text empty.
        if (DeviceUtils.isTablet() || DeviceUtils.isFoldable()) {
            if (count > 0) {
                shownCount = if (count <= 99) {
                    count.toString()
                } else {
                    "99"
                }
            }
        } else if (DeviceUtils.isPhone()) {
            if (count > 0) {
                shownCount = if (count <= 9) {
                    count.toString()
                } else {
                    "9  "
                }
            }
        } else if (DeviceUtils.isTv()) {
            if (count > 0) {
                shownCount = if (count <= 20) {
                    count.toString()
                } else {
                    "20"
                }
            }
        } else {
            if (count > 0) {
                shownCount = if (count <= 9) {
                    count.toString()
                } else {
                    "9"
                }
            }
        }
        binding.textTabCount.text = shownCount
        // This depends only on the raw count, not the device cap: for example, 15 tabs on a tablet
        // shows "15" with this view visible.
        binding.textTabMore.setVisible(count > 9)
        refreshToolbar()
    }
}
