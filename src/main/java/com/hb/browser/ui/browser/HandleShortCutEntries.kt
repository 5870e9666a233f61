package com.hb.browser.ui.browser

import app.browser.storage.ShortCutEntry2
import com.hb.browser.utils.DeviceUtils
import com.hb.browser.utils.setVisible
import com.hb.browser.utils.setVisibleOrInvisible

private fun BrowserFragment.handleShortCutEntries(shortCutEntries: List<ShortCutEntry2>) {
    shortCutEntryAdapter.submitList(shortCutEntries)
    // The isInitialized check is needed because editSnackbar is lateinit and may never have been
    // shown; an empty list leaves nothing to edit.
    if (shortCutEntries.isEmpty() && this::editSnackbar.isInitialized) {
        shortCutEntryAdapter.setEditMode(false)
        editSnackbar.dismiss()
    }
    // Update the page indicator once the grid has laid out its pages
    binding.shortCutEntryList.postDelayed(
        {
            val pages = pagerGridLayoutManager.getPagerCount()
            // Tablets keep the indicator's space when hidden so the layout does not shift; phones
            // collapse it.
            if (DeviceUtils.isTablet()) {
                binding.dotIndicator.setVisibleOrInvisible(pages > 1)
            } else {
                binding.dotIndicator.setVisible(pages > 1)
            }
            binding.dotIndicator.refreshDots()
        },
        500
    )
}
