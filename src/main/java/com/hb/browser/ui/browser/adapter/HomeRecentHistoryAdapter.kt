/*
 * Shows recent history entries as item_home_recent_history rows through BaseQuickAdapter. convert
 * binds each row's view and fills in its title and icon. The click listener, set once in init,
 * looks up the tapped entry in data by its position and hands it to the listener.
 */
package com.hb.browser.ui.browser.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import coil.load
import com.hb.android.utils.BitmapUtils
import com.hb.browser.R
import com.hb.browser.databinding.ItemHomeRecentHistoryBinding
import com.hb.browser.ui.favorites.vm.BrowserHistoryViewModel.BrowserHistoryState

/**
 * The home page's recent history rows: favicon (the default link icon without one) and title.
 */
class HomeRecentHistoryAdapter(private val listener: HistoryItemListener) :
    BaseQuickAdapter<BrowserHistoryState.EntryItem, BaseViewHolder>(R.layout.item_home_recent_history) {

    interface HistoryItemListener {
        fun onItemClick(item: BrowserHistoryState.EntryItem)
    }

    init {
        setOnItemClickListener { _, _, position -> listener.onItemClick(data[position]) }
    }

    override fun convert(holder: BaseViewHolder, item: BrowserHistoryState.EntryItem) {
        val binding = ItemHomeRecentHistoryBinding.bind(holder.itemView)
        binding.tvHomeRecentHistoryTitle.text = item.entry.title
        // The stored icon is decoded with BitmapUtils. The default drawable is shown when the
        // entry has no icon or decoding gives null.
        val favicon = item.entry.icon?.let { BitmapUtils.loadBitmap(it) }
        if (favicon != null) {
            binding.ivHomeRecentHistoryIcon.setImageBitmap(favicon)
        } else {
            binding.ivHomeRecentHistoryIcon.load(R.drawable.icon_default_link)
        }
    }
}
