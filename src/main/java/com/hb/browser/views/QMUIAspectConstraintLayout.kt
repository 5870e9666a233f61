/*
 * Constraint layout whose height follows the width-to-height ratio given to setRadio; until a
 * positive ratio is set, it measures as usual.
 */
package com.hb.browser.views

import android.content.Context
import android.util.AttributeSet

import com.qmuiteam.qmui.layout.QMUIConstraintLayout

class QMUIAspectConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : QMUIConstraintLayout(context, attrs, defStyleAttr) {
    private var ratio = 0f
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ratio > 0.0f) {
            val specMode = MeasureSpec.EXACTLY
            val specWidthSize = MeasureSpec.getSize(widthMeasureSpec)
            // Height is the given width divided by the ratio, truncated: setRadio(16, 9) with
            // width 1080 gives 607. Both specs become EXACTLY whatever mode came in.
            val specHeightSize = (specWidthSize / ratio).toInt()
            super.onMeasure(MeasureSpec.makeMeasureSpec(specWidthSize, specMode), MeasureSpec.makeMeasureSpec(specHeightSize, specMode))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setRadio(width: Int, height: Int) {
        ratio = width * 1.0f / height
        requestLayout()
    }
}
