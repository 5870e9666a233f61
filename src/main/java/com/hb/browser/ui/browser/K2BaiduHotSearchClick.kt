/*
 * A no-argument function object; calling it has no effect.
 */
package com.hb.browser.ui.browser

internal object K2BaiduHotSearchClick : () -> Unit {
    override fun invoke() {
    }
}
