package com.tbuonomo.viewpagerdotsindicator

/**
 * Stand-in for the dots indicator's page-change helper (see BaseDotsIndicator): a pager reports
 * its scroll here and the indicator's current dot follows.
 */
class OnPageChangeListenerHelper internal constructor(private val indicator: BaseDotsIndicator) {
    /**
     * The dot of the page that covers most of the screen is selected.
     */
    fun onPageScrolled(position: Int, positionOffset: Float) {
        indicator.select(if (positionOffset > 0.5f) position + 1 else position)
    }
}
