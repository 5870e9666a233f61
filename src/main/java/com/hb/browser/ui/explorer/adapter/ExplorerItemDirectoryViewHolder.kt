/*
 * Binds a directory row in the shared file layout: a fixed folder icon, the name, the entry count
 * and the modification date. It then applies edit-mode state through bindPayload. The adapter also
 * calls bindPayload on its own for selection changes, so that method must leave the checkbox and
 * click handling consistent without the rest of bind.
 */
package com.hb.browser.ui.explorer.adapter

import coil.load
import com.hb.android.utils.formatDate
import com.hb.browser.R
import com.hb.browser.databinding.ItemExplorerFileBinding
import com.hb.browser.ui.explorer.adapter.BaseFileItemAdapter.AdapterCallback
import com.hb.browser.ui.explorer.adapter.BaseFileItemAdapter.BaseFileItemViewHolder
import com.hb.browser.utils.ViewUtils
import java.util.Date

class ExplorerItemDirectoryViewHolder(
    private val binding: ItemExplorerFileBinding,
) : BaseFileItemViewHolder(binding.root) {

    override fun bindPayload(
        item: ExplorerItem,
        editMode: Boolean,
        selected: Boolean,
        adapterCallback: AdapterCallback,
    ) {
        ViewUtils.setVisible(binding.checkbox, editMode)
        // The listener is cleared before isChecked is set. Otherwise the programmatic change would
        // be reported through onItemCheckChanged, possibly by a listener still holding a previous
        // item of a recycled holder.
        binding.checkbox.setOnCheckedChangeListener(null)
        binding.checkbox.isChecked = selected
        binding.checkbox.setOnCheckedChangeListener { _, checked ->
            adapterCallback.onItemCheckChanged(item, checked)
        }
        // In edit mode a tap toggles the checkbox, which fires the listener above, and long press
        // is removed. Otherwise a tap opens the item, and a long press is reported and consumed by
        // returning true.
        if (editMode) {
            ViewUtils.clicks(binding.root) {
                binding.checkbox.toggle()
            }
            binding.root.setOnLongClickListener(null)
        } else {
            ViewUtils.clicks(binding.root) {
                adapterCallback.onItemClicked(item)
            }
            binding.root.setOnLongClickListener {
                adapterCallback.onItemLongClicked(item)
                true
            }
        }
    }

    override fun bind(
        data: ExplorerItem,
        editMode: Boolean,
        selected: Boolean,
        adapterCallback: AdapterCallback,
    ) {
        // Heading items leave the row untouched.
        if (data !is ExplorerItem.ContentItem) return
        // Folder icon, name, number of entries and date, as the storage explorer shows a folder.
        binding.cover.load(R.drawable.icon_storage_dir)
        binding.title.text = data.item.name
        binding.textSize.text = "${data.item.itemCount}项"
        // modifiedTime holds seconds and is scaled to the milliseconds Date expects. The Long
        // literal keeps the product in Long arithmetic.
        binding.textDate.text = Date(data.item.modifiedTime * 1000L).formatDate()
        bindPayload(data, editMode, selected, adapterCallback)
    }

}
