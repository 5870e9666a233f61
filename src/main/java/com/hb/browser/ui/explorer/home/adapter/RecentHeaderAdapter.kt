/*
 * Supplies a single header row whose view type is 2 and whose "more" text forwards clicks to the
 * callback given at construction.
 */
package com.hb.browser.ui.explorer.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hb.browser.databinding.LayoutRecentHeaderBinding
import com.hb.browser.utils.clicks

/**
 *  最近访问的标题item => "最近访问       更多 >"
 */
class RecentHeaderAdapter(
    private val onTitleClick: () -> Unit,
) : RecyclerView.Adapter<RecentHeaderAdapter.RecentHeaderViewHolder>() {

    companion object {
        /**
         * This differs from the value 1 that StorageStatisticsAdapter reports for its own row.
         */
        const val VIEW_TYPE_HEADER = 2
    }

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE_HEADER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentHeaderViewHolder {
        val binding = LayoutRecentHeaderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RecentHeaderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecentHeaderViewHolder, position: Int) {
        // Every bind passes the same constructor callback, so a recycled holder always invokes it.
        holder.bind(onTitleClick)
    }

    override fun getItemCount(): Int {
        // - 最近访问的文件标题 item
        return 1
    }

    /**
     *  最近访问的标题
     */
    class RecentHeaderViewHolder(
        private val binding: LayoutRecentHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(onTitleClick: () -> Unit) {
            // Only the "more" text view is clickable; the rest of the header row has no listener
            // set here.
            binding.textMore.clicks { onTitleClick() }
        }
    }
}
