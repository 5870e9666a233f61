/*
 * Keeps the dot indicator in step with a paged grid layout. Page count changes set the indicator's
 * visibility and redraw its dots, and page selection is forwarded to the indicator's scroll
 * helper.
 */
package com.hb.browser.ui.browser

import com.hb.browser.utils.DeviceUtils
import com.hb.browser.utils.ViewUtils
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper

// Shows the dot indicator only when there is more than one page
class PagerDotsListener(
    private val fragment: BrowserFragment,
    private val pageScroller: OnPageChangeListenerHelper
) :
    PagerGridLayoutManager.PagerChangedListener {

    override fun onPagerCountChanged(pageCount: Int) {
        // Tablets and other devices use different ViewUtils visibility calls for the same
        // more-than-one-page test.
        if (DeviceUtils.isTablet()) {
            ViewUtils.setVisible(fragment.binding.dotIndicator, pageCount > 1)
        } else {
            ViewUtils.setVisibleOrInvisible(fragment.binding.dotIndicator, pageCount > 1)
        }
        fragment.binding.dotIndicator.refreshDots()
    }

    override fun onPagerIndexSelected(first: Int, page: Int) {
        // The page is passed with offset 0, a settled scroll, so the indicator moves straight to
        // it; the first argument is not used.
        pageScroller.onPageScrolled(page, 0f)
    }
}
