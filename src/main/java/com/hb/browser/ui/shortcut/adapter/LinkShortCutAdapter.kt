/*
 * Shows shortcut categories as collapsible sections, each holding its own grid of shortcuts driven
 * by a nested LinkItemAdapter. Outer rows are diffed by category id, and each bind pushes the
 * category's shortcut list into the nested adapter, which diffs that list on its own, so a changed
 * added flag only refreshes that one button. The same LinkItemCallback is passed down to every
 * nested adapter, so adding a shortcut from any section reaches one listener. Checks from
 * DeviceUtils decide the grid width, extra vertical spacing and whether a shadow view is shown
 * with the section.
 */
package com.hb.browser.ui.shortcut.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.hb.android.repository.db.entity.ShortCutEntity
import com.hb.android.repository.uidata.ShortCutUIData
import com.hb.browser.R
import com.hb.browser.databinding.ItemLinkShortCutBinding
import com.hb.browser.utils.DeviceUtils
import com.hb.browser.utils.setVisible
import com.hb.browser.utils.clicks

/**
 * 快捷导航列表
 *
 */
class LinkShortCutAdapter(private val linkItemCallback: LinkItemAdapter.LinkItemCallback) :
    ListAdapter<ShortCutUIData, LinkShortCutAdapter.LinkShortCutViewHolder>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ShortCutUIData>() {
            override fun areItemsTheSame(
                oldItem: ShortCutUIData,
                newItem: ShortCutUIData
            ): Boolean =
                oldItem.category.id == newItem.category.id

            override fun areContentsTheSame(
                oldItem: ShortCutUIData,
                newItem: ShortCutUIData
            ): Boolean =
                oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: LinkShortCutViewHolder, position: Int) {
        holder.bind(getItem(position), linkItemCallback)
    }

    override fun onBindViewHolder(
        holder: LinkShortCutViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Delegating to super makes a payload bind fall through to the full two-argument bind, so
        // partial updates here always redo the whole section.
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkShortCutViewHolder {
        val binding =
            ItemLinkShortCutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LinkShortCutViewHolder(binding)
    }

    class LinkShortCutViewHolder(private val binding: ItemLinkShortCutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: ShortCutUIData, linkItemCallback: LinkItemAdapter.LinkItemCallback) {
            // The nested adapter, layout manager and decoration are set up only the first time a
            // holder is bound. Later binds of a recycled holder reuse them, so the decoration is
            // not added again and the spacing does not pile up.
            if (binding.recyclerView.adapter !is LinkItemAdapter) {
                binding.recyclerView.adapter = LinkItemAdapter(linkItemCallback)
                // Pads and small screens get 4 columns, and all other devices get 5.
                val spanCount =
                    if (DeviceUtils.isPad() || DeviceUtils.isSmallScreen()) 4 else 5
                binding.recyclerView.layoutManager =
                    GridLayoutManager(itemView.context, spanCount)
                if (DeviceUtils.isTablet() || DeviceUtils.isFoldable()) {
                    binding.recyclerView.addItemDecoration(object :
                        RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            // Converts 16dp to pixels. For example, a density of 2.75 gives 44px
                            // of space above and below each tile.
                            outRect.top =
                                (16f * itemView.context.resources.displayMetrics.density).toInt()
                            outRect.bottom =
                                (16f * itemView.context.resources.displayMetrics.density).toInt()
                        }
                    })
                }
            }

            // Handing the new list to the existing nested adapter lets its diff update only the
            // tiles that changed.
            submitList(data.shortCutList)
            binding.title.text = data.category.name
            // Each bind resets the section to expanded, so a collapsed state is not kept when the
            // row is rebound or recycled.
            binding.btnToggle.isSelected = true
            binding.recyclerView.setVisible(true)
            if (DeviceUtils.isLargeScreen()) binding.root.findViewById<View>(R.id.ll_shadow).setVisible(true)
            // Each tap flips the button's selected flag and shows or hides the grid to match. On
            // large screens the shadow view follows the same state.
            binding.btnToggle.clicks {
                it.isSelected = !it.isSelected
                binding.recyclerView.setVisible(it.isSelected)

                if (DeviceUtils.isLargeScreen()) {
                    val llShadow = binding.root.findViewById<View>(R.id.ll_shadow)
                    llShadow.setVisible(it.isSelected)
                }
            }
        }

        /**
         * Does nothing if the nested adapter has not been set up as a LinkItemAdapter.
         */
        fun submitList(list: List<ShortCutEntity>) {
            (binding.recyclerView.adapter as? LinkItemAdapter)?.submitList(list)
        }
    }
}
