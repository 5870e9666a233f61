package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/**
 * Stand-in for tbuonomo's ViewPagerDotsIndicator (com.tbuonomo:dotsindicator, not served by the
 * registry): a row of dots, one per page of the [Pager] it is given; the dot of the current page
 * is highlighted and follows page changes, and tapping a dot moves the pager there. Only the
 * members the app calls.
 */
abstract class BaseDotsIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * What the dots follow: anything with pages (a ViewPager, a paged grid, ...).
     */
    interface Pager {
        fun isNotEmpty(): Boolean
        fun getCurrentItem(): Int
        fun isEmpty(): Boolean
        fun getCount(): Int
        fun setCurrentItem(item: Int, smoothScroll: Boolean)
        fun removeOnPageChangeListener()
        fun addOnPageChangeListener(onPageChangeListenerHelper: OnPageChangeListenerHelper)
    }

    private var currentPager: Pager? = null
    private var selected = 0

    /**
     * Sizes are fixed here; the library reads them, like its other settings, from XML attributes
     * such as dotsSize.
     */
    protected val dotSize = (8 * resources.displayMetrics.density).toInt()
    protected val dotSpacing = (4 * resources.displayMetrics.density).toInt()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setPager(pager: Pager?) {
        currentPager?.removeOnPageChangeListener()
        currentPager = pager
        pager?.addOnPageChangeListener(OnPageChangeListenerHelper(this))
        refreshDots()
    }

    /**
     * Rebuilds the dots from the pager's page count and current page.
     */
    fun refreshDots() {
        val pager = currentPager
        removeAllViews()
        if (pager == null || pager.isEmpty()) return
        for (i in 0 until pager.getCount()) {
            addView(View(context).apply {
                background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
                setOnClickListener { pager.setCurrentItem(i, true) }
            }, LayoutParams(dotSize, dotSize).apply { setMargins(dotSpacing, 0, dotSpacing, 0) })
        }
        select(pager.getCurrentItem())
    }

    internal fun select(position: Int) {
        selected = position
        for (i in 0 until childCount) {
            paintDot(getChildAt(i), i == selected)
        }
    }

    protected abstract fun paintDot(dot: View, selected: Boolean)
}
