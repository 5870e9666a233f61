/*
 * Lists hot-search entries as clickable rows, reusing the search-history item layout, and forwards
 * each tap to Callback.onItemClick with the tapped entry. ListAdapter diffs each submitted list
 * with diffCallback and binds rows through getItem.
 */
package com.hb.browser.ui.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.browser.storage.HotSearchEntity
import com.hb.browser.databinding.ItemSearchHistoryBinding
import com.hb.browser.utils.clicks

class SearchRecommendAdapter(
    private val adapterCallback: SearchRecommendAdapter.Callback
) : ListAdapter<HotSearchEntity, SearchRecommendAdapter.SearchRecommendItemViewHolder>(diffCallback) {

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<HotSearchEntity>() {

            // Rows are matched by id, so an entry whose text changes but whose id stays the
            // same is rebound in place and not animated as new.
            override fun areItemsTheSame(oldItem: HotSearchEntity, newItem: HotSearchEntity): Boolean {
                return oldItem.id == newItem.id
            }

            // Any difference reported by HotSearchEntity equality rebinds that row with the new
            // content.
            override fun areContentsTheSame(oldItem: HotSearchEntity, newItem: HotSearchEntity): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchRecommendItemViewHolder {
        val binding = ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchRecommendItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SearchRecommendItemViewHolder, position: Int) {
        // getItem reads from the list most recently applied by ListAdapter, so the row matches
        // what the diff has already dispatched.
        val item = getItem(position)
        holder.bind(item, adapterCallback)
    }

    interface Callback {
        fun onItemClick(item: HotSearchEntity)
    }

    class SearchRecommendItemViewHolder(
        val binding: ItemSearchHistoryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The click listener is set again on every bind, so a recycled holder reports the entry it
         * now shows, not the one it showed before.
         */
        fun bind(data: HotSearchEntity, adapterCallback: Callback) {
            binding.tvContent.setText(data.content)
            binding.root.clicks {
                adapterCallback.onItemClick(data)
            }
        }
    }
}
