package com.hb.android.utils

import java.util.Locale

/**
 * A duration in milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
 */
fun Long.formatDuration(): String {
    // Partial seconds are dropped: 3725999 ms gives "1:02:05", 65000 ms gives "01:05".
    val seconds = this / 1000
    val h = seconds / 3600
    val m = seconds % 3600 / 60
    val s = seconds % 60
    return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s)
    else String.format(Locale.US, "%02d:%02d", m, s)
}
