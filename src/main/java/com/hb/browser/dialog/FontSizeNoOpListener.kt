/*
 * Font-size progress callback that ignores every value it receives.
 */
package com.hb.browser.dialog

internal object FontSizeNoOpListener : (Int) -> Unit {
    override fun invoke(progress: Int) = Unit
}
