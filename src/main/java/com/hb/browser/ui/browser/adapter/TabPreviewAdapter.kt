/*
 * A ListAdapter of tab preview cards for the tab switcher. onCreateViewHolder picks one of three
 * bindings by device type and maps each one onto the same ViewHolder fields, so onBindViewHolder
 * does not depend on the layout. Clicks report the item's tabIndex, not its adapter position, and
 * the callback decides what happens to the tab. The diff treats cards with the same tabIndex as
 * one card.
 */
package com.hb.browser.ui.browser.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.hb.browser.databinding.ItemBrowserTabFoldBinding
import com.hb.browser.databinding.ItemBrowserTabGridBinding
import com.hb.browser.databinding.ItemBrowserTabListBinding
import com.hb.browser.utils.DeviceUtils

/**
 * The tab switcher's cards: a grid on tablets, the fold layout on foldables, a list on phones.
 * Clicking a card selects its tab, its close button closes it.
 */
class TabPreviewAdapter(private val callback: Callback) :
    ListAdapter<TabPreviewItem, TabPreviewAdapter.ViewHolder>(DIFF) {

    interface Callback {
        fun onTabClick(index: Int)

        fun onTabClose(index: Int)
    }

    /**
     * Holds the views that every card layout provides, so binding works the same for each layout.
     */
    class ViewHolder(
        root: View,
        val title: TextView,
        val favicon: ImageView,
        val preview: ImageView,
        val close: View
    ) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        /**
         * Tablet is checked first, so a device that counts as both tablet and foldable gets the
         * grid layout.
         */
        return when {
            DeviceUtils.isTablet() -> ItemBrowserTabGridBinding.inflate(inflater, parent, false).run {
                ViewHolder(root, title, iconFavicon, imagePreview, btnClose)
            }
            DeviceUtils.isFoldable() -> ItemBrowserTabFoldBinding.inflate(inflater, parent, false).run {
                ViewHolder(root, title, iconFavicon, imagePreview, btnClose)
            }
            else -> ItemBrowserTabListBinding.inflate(inflater, parent, false).run {
                ViewHolder(root, title, iconFavicon, imagePreview, btnClose)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.title
        holder.favicon.setImageBitmap(item.favicon)
        holder.preview.setImageBitmap(item.preview)
        // Marks the current tab's card through the view's selected state.
        holder.itemView.isSelected = item.current
        // Both listeners report the tabIndex captured at bind time.
        holder.itemView.setOnClickListener { callback.onTabClick(item.tabIndex) }
        holder.close.setOnClickListener { callback.onTabClose(item.tabIndex) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<TabPreviewItem>() {
            // Items with the same tabIndex are one card. A change of its title, favicon, preview
            // or current flag rebinds that card in place.
            override fun areItemsTheSame(oldItem: TabPreviewItem, newItem: TabPreviewItem) =
                oldItem.tabIndex == newItem.tabIndex

            override fun areContentsTheSame(oldItem: TabPreviewItem, newItem: TabPreviewItem) =
                oldItem == newItem
        }
    }
}
