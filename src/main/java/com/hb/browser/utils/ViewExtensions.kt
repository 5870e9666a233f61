package com.hb.browser.utils

import android.os.SystemClock
import android.view.View

/**
 * Clicks closer together than this run the action once.
 */
const val CLICK_INTERVAL_MS = 500L

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/**
 * Takes the view out of the screen (gone).
 */
fun View.cancel() {
    visibility = View.GONE
}

/**
 * Runs the action on click, ignoring clicks within CLICK_INTERVAL_MS of the last one it ran.
 */
fun View.clicks(action: () -> Unit) {
    var last: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == null || now - last!! >= CLICK_INTERVAL_MS) {
            last = now
            action()
        }
    }
}
