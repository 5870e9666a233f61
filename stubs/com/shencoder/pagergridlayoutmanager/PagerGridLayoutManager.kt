/*
 * Keeps one horizontal pixel offset, clamped to the span of whole pages. Each layout or scroll
 * lays out only the pages in view. When scrolling stops between pages, it smooth-scrolls to the
 * nearest page. Here, pages only lie side by side horizontally, while shencoder's
 * PagerGridLayoutManager also takes an orientation and can page vertically.
 */
package com.shencoder.pagergridlayoutmanager

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Stand-in for shencoder's PagerGridLayoutManager (com.shencoder:pagergridlayoutmanager, not served
 * by the registry): lays items out in pages of rows x columns, side by side horizontally, and
 * always comes to rest on a whole page (a drag or fling moves one page). Only the members the app
 * calls.
 */
class PagerGridLayoutManager(private val rows: Int, private val columns: Int) :
    RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {

    interface PagerChangedListener {
        fun onPagerCountChanged(pagerCount: Int)

        fun onPagerIndexSelected(prePagerIndex: Int, currentPagerIndex: Int)
    }

    private var recyclerView: RecyclerView? = null
    private var listener: PagerChangedListener? = null
    private var offsetX = 0
    private var lastPagerCount = -1
    private var lastPagerIndex = -1
    private var handlingSlidingConflicts = false
    private var maxScrollOnFlingDuration = 500

    private val pageSize get() = rows * columns
    private val pageWidth get() = width - paddingLeft - paddingRight

    private val flingListener = object : RecyclerView.OnFlingListener() {
        override fun onFling(velocityX: Int, velocityY: Int): Boolean {
            if (pageWidth <= 0 || velocityX == 0) return false
            val from = offsetX / pageWidth
            smoothScrollToPagerIndex(if (velocityX > 0) from + 1 else from)
            return true
        }
    }

    private val touchListener = object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Keeps a parent pager or sheet from taking the horizontal drag.
            if (handlingSlidingConflicts && e.actionMasked == MotionEvent.ACTION_DOWN) {
                rv.parent?.requestDisallowInterceptTouchEvent(true)
            }
            return false
        }
    }

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled() = true

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
        view.onFlingListener = flingListener
        view.addOnItemTouchListener(touchListener)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        view.onFlingListener = null
        view.removeOnItemTouchListener(touchListener)
        recyclerView = null
    }

    fun setPagerChangedListener(listener: PagerChangedListener?) {
        this.listener = listener
    }

    fun setHandlingSlidingConflictsEnabled(enabled: Boolean) {
        handlingSlidingConflicts = enabled
    }

    /**
     * The longest a page change may take when scrolled smoothly, in milliseconds.
     */
    fun setMaxScrollOnFlingDuration(duration: Int) {
        maxScrollOnFlingDuration = duration
    }

    fun getPagerCount(): Int = if (pageSize <= 0) 0 else (itemCount + pageSize - 1) / pageSize

    fun getCurrentPagerIndex(): Int =
        if (pageWidth <= 0 || getPagerCount() == 0) 0 else (offsetX.toFloat() / pageWidth).roundToInt()

    fun scrollToPagerIndex(pagerIndex: Int) {
        offsetX = pagerIndex.coerceIn(0, maxOf(getPagerCount() - 1, 0)) * maxOf(pageWidth, 0)
        requestLayout()
    }

    fun smoothScrollToPagerIndex(pagerIndex: Int) {
        val rv = recyclerView ?: return scrollToPagerIndex(pagerIndex)
        val target = pagerIndex.coerceIn(0, maxOf(getPagerCount() - 1, 0))
        val scroller = object : LinearSmoothScroller(rv.context) {
            override fun calculateTimeForScrolling(dx: Int) = minOf(super.calculateTimeForScrolling(dx), maxScrollOnFlingDuration)

            override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
                val dx = target * pageWidth - offsetX
                // Already on the page (e.g. the menu's tab following a swipe): nothing to move.
                if (dx != 0) action.update(dx, 0, calculateTimeForDeceleration(abs(dx)), mDecelerateInterpolator)
            }
        }
        scroller.targetPosition = target * pageSize
        startSmoothScroll(scroller)
    }

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        if (pageSize <= 0 || pageWidth <= 0) return null
        val dx = (targetPosition / pageSize) * pageWidth - offsetX
        return PointF(dx.toFloat().coerceIn(-1f, 1f), 0f)
    }

    override fun scrollToPosition(position: Int) {
        if (pageSize > 0) scrollToPagerIndex(position / pageSize)
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        if (pageSize > 0) smoothScrollToPagerIndex(position / pageSize)
    }

    override fun canScrollHorizontally() = getPagerCount() > 1

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (itemCount == 0 || pageSize <= 0) {
            removeAndRecycleAllViews(recycler)
            offsetX = 0
            dispatchPagerChanges()
            return
        }
        offsetX = offsetX.coerceIn(0, maxOffset())
        fill(recycler)
        dispatchPagerChanges()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val consumed = (offsetX + dx).coerceIn(0, maxOffset()) - offsetX
        offsetX += consumed
        fill(recycler)
        return consumed
    }

    override fun onScrollStateChanged(state: Int) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || pageWidth <= 0) return
        if (offsetX % pageWidth != 0) {
            smoothScrollToPagerIndex(getCurrentPagerIndex())
        } else {
            dispatchPagerChanges()
        }
    }

    private fun maxOffset() = maxOf(getPagerCount() - 1, 0) * maxOf(pageWidth, 0)

    /**
     * Lays out the items of the pages that show in the viewport at the current offset.
     */
    private fun fill(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        val pageW = pageWidth
        val pageH = height - paddingTop - paddingBottom
        if (pageW <= 0 || pageH <= 0) return
        val itemW = pageW / columns
        val itemH = pageH / rows
        val firstPage = offsetX / pageW
        val lastPage = minOf((offsetX + pageW - 1) / pageW, getPagerCount() - 1)
        for (page in firstPage..lastPage) {
            val start = page * pageSize
            for (position in start until minOf(start + pageSize, itemCount)) {
                val index = position - start
                val left = paddingLeft + page * pageW - offsetX + (index % columns) * itemW
                val top = paddingTop + (index / columns) * itemH
                val view = recycler.getViewForPosition(position)
                addView(view)
                val lp = view.layoutParams as RecyclerView.LayoutParams
                lp.width = itemW
                lp.height = itemH
                measureChildWithMargins(view, 0, 0)
                layoutDecoratedWithMargins(view, left, top, left + itemW, top + itemH)
            }
        }
        recycler.scrapList.toList().forEach { recycler.recycleView(it.itemView) }
    }

    private fun dispatchPagerChanges() {
        val count = getPagerCount()
        if (count != lastPagerCount) {
            lastPagerCount = count
            listener?.onPagerCountChanged(count)
        }
        if (pageWidth > 0 && offsetX % pageWidth == 0) {
            val index = getCurrentPagerIndex()
            if (index != lastPagerIndex) {
                val previous = lastPagerIndex
                lastPagerIndex = index
                listener?.onPagerIndexSelected(previous, index)
            }
        }
    }
}
