package com.hb.browser.browser.web

/**
 * Decides on a request a page makes that would leave the browser (an app-launch intent).
 */
interface RequestInterceptor {

    /**
     * Must leave the chain settled exactly once, by cancel or proceed.
     */
    fun intercept(chain: Chain)

    /**
     * A pending request: settled once, by cancel (the page stays) or proceed (the request goes on).
     */
    interface Chain {
        val url: String

        fun cancel()

        fun proceed()
    }
}
