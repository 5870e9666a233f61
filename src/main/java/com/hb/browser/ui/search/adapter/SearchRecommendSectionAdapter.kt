/*
 * Shows a list of hot-search entries as one collapsible section inside a RecyclerView. The outer
 * adapter has a single row, and that row hosts an inner SearchRecommendAdapter in a nested
 * RecyclerView. submitList replaces the stored entries and rebinds the row. toggleExpanded flips
 * the expanded flag and sends a payload, so only visibility and button state change. The holder
 * builds the inner adapter once, keeps six entries in compact or reduced mode, and routes toggle
 * clicks back to this adapter.
 */
package com.hb.browser.ui.search.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.hb.browser.databinding.ItemSearchRecommendSectionBinding
import com.hb.browser.utils.DeviceUtils
import com.hb.browser.utils.clicks
import com.hb.browser.utils.setVisible
import app.browser.storage.HotSearchEntity
import util.CollectionUtils

class SearchRecommendSectionAdapter(
    private val callback: SearchRecommendAdapter.Callback
) : RecyclerView.Adapter<SearchRecommendSectionAdapter.SearchRecommendSectionViewHolder>() {

    /**
     * Holds the full entry list; getItemCount only checks whether it is empty.
     */
    private val items = mutableListOf<HotSearchEntity>()
    /**
     * Kept in the adapter rather than the holder, so the expand state survives a rebind; it starts
     * expanded.
     */
    private var expanded = true

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<HotSearchEntity>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun toggleExpanded() {
        expanded = !expanded
        // Position 0 is the only row; the payload sends the update down the partial-bind path, so
        // the nested list is not resubmitted.
        notifyItemChanged(0, TOGGLE_PAYLOAD)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SearchRecommendSectionViewHolder {
        val binding = ItemSearchRecommendSectionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SearchRecommendSectionViewHolder(binding)
    }

    /**
     * There is at most one row: ten entries still give a count of 1.
     */
    override fun getItemCount(): Int = if (items.isEmpty()) 0 else 1

    override fun onBindViewHolder(holder: SearchRecommendSectionViewHolder, position: Int) {
        holder.bind(CollectionUtils.copyList(items), expanded, callback)
    }

    override fun onBindViewHolder(
        holder: SearchRecommendSectionViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind through the two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        payloads.forEach { payload ->
            when (payload) {
                // A toggle only changes the list's visibility and the button's selected state.
                TOGGLE_PAYLOAD -> holder.updateExpandState(expanded)
                else -> super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    class SearchRecommendSectionViewHolder(
        private val binding: ItemSearchRecommendSectionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(section: List<HotSearchEntity>, expanded: Boolean, callback: SearchRecommendAdapter.Callback) {
            if(section.isEmpty()) return
            // The inner adapter and layout manager are created only once per holder, so the layout
            // manager reflects the mode at creation time, not at later binds.
            if (binding.recyclerView.adapter == null) {
                binding.recyclerView.adapter = SearchRecommendAdapter(callback)
                binding.recyclerView.layoutManager =
                    if (DeviceUtils.isGridMode()) {
                        GridLayoutManager(itemView.context, 2)
                    } else if (DeviceUtils.isCompactMode()) {
                        GridLayoutManager(itemView.context, 2)
                    } else if (DeviceUtils.isReducedMode()) {
                        GridLayoutManager(itemView.context, 2)
                    } else {
                        FlexboxLayoutManager(itemView.context)
                    }
            }
            // For example, ten entries keep indexes 0 to 5 and drop the other four.
            if (DeviceUtils.isCompactMode() || DeviceUtils.isReducedMode()) {
                // Only the first six entries are shown in these modes
                val hotDatas = mutableListOf<HotSearchEntity>()
                section.forEachIndexed { index, data ->
                    if (index < 6) {
                        hotDatas.add(data)
                    }
                }
                submitList(hotDatas)
            }else{
                submitList(section)
            }
            updateExpandState(expanded)
            // The click looks up the owning adapter at click time; if the holder has no
            // SearchRecommendSectionAdapter, the click does nothing.
            binding.btnToggle.clicks {
                (bindingAdapter as? SearchRecommendSectionAdapter ?: return@clicks).toggleExpanded()
            }
        }

        fun updateExpandState(expanded: Boolean) {
            binding.recyclerView.setVisible(expanded)
            // The button is selected while the section is collapsed.
            binding.btnToggle.isSelected = !expanded
        }

        fun submitList(section: List<HotSearchEntity>) {
            val adapter = binding.recyclerView.adapter as? SearchRecommendAdapter ?: return
            adapter.submitList(section)
        }
    }

    companion object {
        const val TOGGLE_PAYLOAD = 1
    }
}
