package com.hb.browser.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CompoundButton

/**
 * Text that toggles the given check box when clicked, so the words next to a box act as its label.
 */
class CheckBoxSpan(private val checkBox: View?) : ClickableSpan() {
    override fun onClick(widget: View) {
        (checkBox as? CompoundButton)?.toggle()
    }

    override fun updateDrawState(ds: TextPaint) {
        // Without super, the span keeps the surrounding text colour and drops only the underline.
        ds.isUnderlineText = false
    }
}
