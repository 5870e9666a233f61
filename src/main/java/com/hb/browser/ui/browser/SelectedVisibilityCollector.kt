/*
 * Sets the toggle view's selected state and makes it visible whether selected or not.
 */
package com.hb.browser.ui.browser

import android.view.View

internal fun BrowserFragment.applySelectedVisibility(selected: Boolean) {
    binding.toggleView.isSelected = selected
    binding.toggleView.visibility = View.VISIBLE
}
