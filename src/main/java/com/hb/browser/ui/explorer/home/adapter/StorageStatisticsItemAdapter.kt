/*
 * Shows each storage category as a cell with its icon, name and count, and hands the tapped item
 * to onClick. Lists are submitted from outside. ListAdapter diffs each new list against the old
 * one with DIFF_CALLBACK, so only cells whose item changed are bound again.
 */
package com.hb.browser.ui.explorer.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.hb.browser.databinding.ItemStorageStatisticsBinding
import com.hb.browser.ui.explorer.home.adapter.StorageStatisticsAdapter.StorageStatisticsItem

/**
 * The category cells of the explorer home: icon, name and file count; a tap reports the category.
 */
class StorageStatisticsItemAdapter(
    private val onClick: (StorageStatisticsItem) -> Unit,
) : ListAdapter<StorageStatisticsItem, StorageStatisticsItemAdapter.ViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemStorageStatisticsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), onClick)
    }

    class ViewHolder(private val binding: ItemStorageStatisticsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: StorageStatisticsItem, onClick: (StorageStatisticsItem) -> Unit) {
            binding.icon.setImageResource(item.iconRes)
            binding.title.text = item.displayName
            // The count is followed by the suffix 项, so a count of 12 reads as 12项.
            binding.textCount.text = "${item.count}项"
            binding.root.setOnClickListener { onClick(item) }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<StorageStatisticsItem>() {
            // Cells are matched by id, so a category keeps its cell when only its count changes.
            override fun areItemsTheSame(oldItem: StorageStatisticsItem, newItem: StorageStatisticsItem) = oldItem.id == newItem.id

            // A matched cell is bound again when any compared field differs, such as the count
            // going from 0 to its counted value.
            override fun areContentsTheSame(oldItem: StorageStatisticsItem, newItem: StorageStatisticsItem) = oldItem == newItem
        }
    }
}
