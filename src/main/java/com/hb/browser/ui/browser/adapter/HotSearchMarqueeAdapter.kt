package com.hb.browser.ui.browser.adapter

import android.view.LayoutInflater
import android.widget.TextView
import android.widget.ViewFlipper
import app.browser.storage.HotSearchEntity
import com.hb.browser.R

/**
 * Feeds one hot-search marquee (a ViewFlipper, marquee_view_1..3): one item_marquee_hot_search
 * line per entry, turning to the next every few seconds; a tap hands the entry on.
 */
class HotSearchMarqueeAdapter(
    private val marqueeView: ViewFlipper,
    private val onItemClick: (HotSearchEntity) -> Unit
) {
    /** Sets the marquee's entries. */
    fun setData(list: List<HotSearchEntity>) {
        // The marquee is stopped and emptied first, so a new list replaces the old lines instead
        // of adding to them.
        marqueeView.stopFlipping()
        marqueeView.removeAllViews()
        val inflater = LayoutInflater.from(marqueeView.context)
        list.forEach { item ->
            val view = inflater.inflate(R.layout.item_marquee_hot_search, marqueeView, false) as TextView
            view.text = item.content
            view.setOnClickListener { onItemClick(item) }
            marqueeView.addView(view)
        }
        // With one line or none there is nothing to turn to, so flipping stays off.
        if (list.size > 1) marqueeView.startFlipping()
    }
}
