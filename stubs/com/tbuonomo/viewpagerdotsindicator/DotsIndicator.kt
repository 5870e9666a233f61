package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

/**
 * Stand-in for tbuonomo's DotsIndicator (see BaseDotsIndicator): the current page's dot is dark
 * and twice as wide, the others light.
 */
class DotsIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseDotsIndicator(context, attrs, defStyleAttr) {

    override fun paintDot(dot: View, selected: Boolean) {
        (dot.background as? GradientDrawable)?.apply {
            shape = if (selected) GradientDrawable.RECTANGLE else GradientDrawable.OVAL
            cornerRadius = dotSize / 2f
            // Fixed colours; the library reads them from XML attributes.
            setColor(if (selected) Color.parseColor("#99000000") else Color.parseColor("#33000000"))
        }
        dot.layoutParams = dot.layoutParams.apply { width = if (selected) dotSize * 2 else dotSize }
    }
}
