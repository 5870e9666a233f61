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
 * Runs the action (given the clicked view) on click, ignoring clicks within CLICK_INTERVAL_MS of the last one it ran.
 */
fun View.clicks(action: (View) -> Unit) {
    // Each call of clicks sets a new listener with its own last time, replacing the earlier
    // listener and its interval.
    var last: Long? = null
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime is monotonic and does not follow wall-clock changes; e.g. taps at 1000
        // and 1400 ms run once, and a tap at 1500 ms runs again.
        if (last == null || now - last!! >= CLICK_INTERVAL_MS) {
            last = now
            action(view)
        }
    }
}

/**
 * Shows the view when [visible] is true, else takes it out of the layout (gone).
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Shows the view when [visible] is true, else hides it keeping its space (invisible).
 */
fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}
