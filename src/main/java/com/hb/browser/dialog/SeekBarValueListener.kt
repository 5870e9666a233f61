/*
 * Adapts RangeSeekBar changes to an Int callback. It uses only the left value, and it forwards
 * that value only when it falls on an allowed step. Touch start and stop events are ignored.
 */
package com.hb.browser.dialog

import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar

class SeekBarValueListener(val onValueSelected: (Int) -> Unit) : OnRangeChangedListener {
    override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
        // toInt truncates, so 99.9 becomes 99 and is dropped, while 100.0 is reported as 100.
        val progress = leftValue.toInt()
        // Only the steps 80, 100, ..., 160 are reported
        if (progress in 80..160 step 20) {
            onValueSelected(progress)
        }
    }

    override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) = Unit

    override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) = Unit
}
