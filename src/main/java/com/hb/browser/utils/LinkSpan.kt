package com.hb.browser.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt
import com.hb.browser.ui.SimpleBrowserActivity

/**
 * A link in text, drawn in the given colour without underline; a click opens the url in
 * SimpleBrowserActivity under the given title.
 */
class LinkSpan(private val url: String, @ColorInt private val color: Int, private val title: String? = null) : ClickableSpan() {
    override fun onClick(widget: View) {
        // An empty title is passed as null, the same as no title.
        SimpleBrowserActivity.start(widget.context, url, title?.takeIf { it.isNotEmpty() })
    }

    override fun updateDrawState(ds: TextPaint) {
        // Replaces the link colour the base class would set; without super no underline is added.
        ds.color = color
        ds.isUnderlineText = false
    }
}
