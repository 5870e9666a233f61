/*
 * Binds search history entries to chips and switches them between search and delete behaviour with
 * a single editMode flag.
 */
package com.hb.browser.ui.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.browser.storage.SearchHistoryEntity
import com.hb.browser.databinding.ItemSearchHistoryBinding
import com.hb.browser.utils.clicks

/**
 * The search words as chips: a tap searches the word again, or in edit mode deletes it.
 */
class SearchHistoryAdapter(
    private val callback: SearchHistoryCallback
) : ListAdapter<SearchHistoryEntity, SearchHistoryAdapter.SearchHistoryViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<SearchHistoryEntity>() {
            // Rows are matched by their key text, so two entries with the same key count as the
            // same item for diffing and animations.
            override fun areItemsTheSame(oldItem: SearchHistoryEntity, newItem: SearchHistoryEntity) = oldItem.key == newItem.key

            override fun areContentsTheSame(oldItem: SearchHistoryEntity, newItem: SearchHistoryEntity) = oldItem == newItem
        }
    }

    private var editMode = false

    fun setEditMode(editMode: Boolean) {
        // Repeating the current mode does nothing. A change rebinds every row so each chip's
        // selected look follows the mode.
        if (this.editMode == editMode) return
        this.editMode = editMode
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHistoryViewHolder {
        val binding = ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchHistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SearchHistoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.tvContent.text = item.key
        // The selected state is the only visual cue of edit mode.
        holder.binding.root.isSelected = editMode
        holder.binding.root.clicks {
            // editMode is read when the chip is tapped, not when it was bound, so a tap follows
            // the current mode.
            if (editMode) callback.onHistoryDelete(item) else callback.onHistoryClick(item)
        }
    }

    interface SearchHistoryCallback {
        fun onHistoryClick(item: SearchHistoryEntity)

        fun onHistoryDelete(item: SearchHistoryEntity)
    }

    class SearchHistoryViewHolder(val binding: ItemSearchHistoryBinding) : RecyclerView.ViewHolder(binding.root)
}
