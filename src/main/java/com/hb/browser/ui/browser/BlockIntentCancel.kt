/*
 * Cancels the interceptor chain's pending request whenever invoked, without taking any decision
 * input.
 */
package com.hb.browser.ui.browser

import com.hb.browser.browser.web.RequestInterceptor

/** Cancels the pending request. */
internal class BlockIntentCancel(
    private val chain: RequestInterceptor.Chain,
) : () -> Unit {
    override fun invoke() {
        chain.cancel()
    }
}
