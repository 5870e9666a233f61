/*
 * A singleton no-argument callback whose invoke body is empty, doing nothing.
 */
package com.hb.browser.ui.browser

data object BaiduHotSearchCopyClick : Function0<Unit> {
    override fun invoke() {

    }
}
