package com.hb.android.utils

import android.text.SpannableString
import android.text.Spanned

/**
 * Builds styled text pieces.
 */
object SpanUtils {
    /**
     * The text with every given span over its whole length.
     */
    fun span(text: CharSequence, vararg spans: Any): CharSequence {
        val result = SpannableString(text)
        // Exclusive at both ends, so text later inserted at either edge stays unstyled.
        spans.forEach { result.setSpan(it, 0, result.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return result
    }
}
