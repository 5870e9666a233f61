/*
 * Shows one card per shortcut category, each with the category name, a paged grid of its shortcuts
 * and a dots indicator. Each time a card is bound, it gets a new inner adapter and grid layout
 * manager. GridPagerBinding connects that layout manager to the indicator so the dots follow page
 * changes. Tapping an item's add view passes the entity and a completion lambda to the constructor
 * callback. When the lambda runs, it marks the entity added and syncs the same shortcut between
 * the Recently card, which has category id -1 and sits at index 0, and the other cards.
 */
package com.hb.browser.ui.shortcut.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hb.android.repository.db.entity.ShortCutEntity
import com.hb.android.repository.uidata.ShortCutUIData
import com.hb.browser.R
import com.hb.browser.utils.ViewUtils
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import util.dpToPx
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper

/**
 * The callback gets the tapped entity and a lambda to call once the add has gone through. The
 * default does nothing, so by default nothing is ever marked added.
 */
class NewLinkShortCutAdapter(val callback: (ShortCutEntity, () -> Unit) -> Unit = { _, _ -> }) :
    BaseQuickAdapter<ShortCutUIData, BaseViewHolder>(R.layout.item_new_link_short_cut) {
    override fun convert(holder: BaseViewHolder, item: ShortCutUIData) {
        val titleTv = holder.getViewOrNull<TextView>(R.id.title)
        val rvShortCut = holder.getViewOrNull<RecyclerView>(R.id.recycler_view)
        val indicator = holder.getViewOrNull<DotsIndicator>(R.id.dots_indicator)
        titleTv?.let {
            it.text = item.category.name
        }
        // Rows per page come from the list size: 1-2 shortcuts give 1 row, 3-4 give 2, and
        // anything else, including an empty list, gives 3.
        rvShortCut?.let { recyclerView ->
            val spanCount = when (item.shortCutList.size) {
                in 1..2 -> 1
                in 3..4 -> 2
                else -> {
                    3
                }
            }
            // The height is 55dp per row, so 3 rows make 165dp, converted to pixels.
            val layoutHeight = dpToPx(recyclerView.context, 55) * spanCount
            recyclerView.layoutParams = recyclerView.layoutParams.apply {
                height = layoutHeight
            }
            val shortCutItemAdapter = NewLinkItemAdapter()
            // With spanCount and 2 as the grid size, a page holds spanCount*2 items, which is 6 at
            // most.
            val pagerGridLayoutManager = PagerGridLayoutManager(spanCount, 2).apply {
                setHandlingSlidingConflictsEnabled(true)
            }
            indicator?.setPager(GridPagerBinding(pagerGridLayoutManager, indicator))
            // Six or fewer shortcuts always fit one page: 2 items on 1 row, 4 on 2 rows, 6 on 3
            // rows. onPagerCountChanged also toggles visibility later, based on the real page
            // count.
            if (item.shortCutList.size<=6){
               indicator?.visibility=View.GONE
            }else{
                indicator?.visibility=View.VISIBLE
            }
            recyclerView.layoutManager = pagerGridLayoutManager
            recyclerView.adapter = shortCutItemAdapter
            shortCutItemAdapter.setList(item.shortCutList)
            // Only taps on the add view reach the listener below.
            shortCutItemAdapter.addChildClickViewIds(R.id.add)
            shortCutItemAdapter.setOnItemChildClickListener { adapter, view, position ->
                val entity = shortCutItemAdapter.data[position]
                if (view.id == R.id.add) {
                    callback(entity) {
                        // This changes the entity object held by the inner adapter, so redrawing
                        // that position shows it as selected.
                        entity.added = true
                        //更新分类ItemView的添加状态
                        shortCutItemAdapter.notifyItemChanged(position)
                        val list = this@NewLinkShortCutAdapter.data
                        //说明是Recently分类，更改的是自己
                        if (list[0].category.id == -1) {
                            // The tap came from the Recently card itself, so every card holding
                            // the same id, Recently included, is marked and redrawn.
                            if (holder.layoutPosition == 0) {
                                list.forEachIndexed { index, value ->
                                    value.shortCutList.forEachIndexed { _, s ->
                                        if (entity.id == s.id) {
                                            s.added = true
                                            this@NewLinkShortCutAdapter.notifyItemChanged(
                                                index
                                            )
                                        }
                                    }
                                }
                            } else {
                                // The tap came from another category, so the matching entry in
                                // Recently is marked and card 0 is redrawn.
                                list[0].shortCutList.forEachIndexed { _, s ->
                                    if (entity.id == s.id) {
                                        s.added = true
                                        this@NewLinkShortCutAdapter.notifyItemChanged(0)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }


    }

    // Adapts the pager-grid layout manager to the pager interface the dots indicator reads its
    // count and position from.
    class GridPagerBinding(val manager: PagerGridLayoutManager, val indicator: DotsIndicator?) :
        BaseDotsIndicator.Pager {
        /**
         * Emptiness depends on the item count, not the page count.
         */
        override fun isNotEmpty(): Boolean {
            return manager.itemCount > 0
        }

        override fun getCount(): Int {
            return manager.getPagerCount()
        }

        override fun isEmpty(): Boolean {
            return manager.itemCount == 0
        }

        override fun getCurrentItem(): Int {
            return manager.getCurrentPagerIndex()
        }

        override fun setCurrentItem(position: Int, smoothScroll: Boolean) {
            if (smoothScroll) {
                manager.smoothScrollToPagerIndex(position)
            } else {
                manager.scrollToPagerIndex(position)
            }
        }

        override fun addOnPageChangeListener(onPageChangeListenerHelper: OnPageChangeListenerHelper) {
            manager.setPagerChangedListener(object : PagerGridLayoutManager.PagerChangedListener {
                // Only the new page index is reported, with offset 0, so the indicator sees
                // whole-page moves only.
                override fun onPagerIndexSelected(prePagerIndex: Int, currentPagerIndex: Int) {
                    onPageChangeListenerHelper.onPageScrolled(currentPagerIndex, 0f)
                }

                // Dots are hidden when there is a single page, then rebuilt for the new count.
                override fun onPagerCountChanged(pagerCount: Int) {
                    indicator?.let { ViewUtils.setVisible(it, pagerCount > 1) }
                    indicator?.refreshDots()
                }
            })
        }

        /**
         * Clears the layout manager's one pager listener, which stops updates to the indicator.
         */
        override fun removeOnPageChangeListener() {
            manager.setPagerChangedListener(null)
        }

    }

    class NewLinkItemAdapter :
        BaseQuickAdapter<ShortCutEntity, BaseViewHolder>(R.layout.item_new_link_item) {
        override fun convert(holder: BaseViewHolder, item: ShortCutEntity) {
            val icon = holder.getViewOrNull<ImageView>(R.id.icon)
            val title = holder.getViewOrNull<TextView>(R.id.title)
            val add = holder.getViewOrNull<View>(R.id.add)
            icon?.let {
                val iconUri = item.icon
                // Coil's shared loader fetches the icon asynchronously into this ImageView.
                val imageLoader = coil.Coil.imageLoader(it.context)
                val request = ImageRequest.Builder(it.context)
                    .data(iconUri)
                    .target(it)
                    .build()
                imageLoader.enqueue(request)
            }
            title?.let {
                it.text = item.name
            }
            add?.let {
                // The selected state of the add view shows whether the shortcut is already added.
                it.isSelected = item.added
            }
        }

    }
}
