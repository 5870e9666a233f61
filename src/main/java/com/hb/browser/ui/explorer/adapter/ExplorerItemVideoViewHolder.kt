/*
 * Shows a file entry as a video row with its title, cover, duration and size, then hands off to
 * bindPayload for selection and clicks. bindPayload alone handles the checkbox and the click
 * handlers, so it can refresh selection without reloading the cover. In edit mode a tap toggles
 * the checkbox, and the checkbox listener reports the change. Otherwise taps and long presses go
 * to the adapter callback.
 */
package com.hb.browser.ui.explorer.adapter

import coil.load
import com.hb.android.filemanager.helper.FileSizeUtils
import com.hb.android.utils.formatDuration
import com.hb.browser.databinding.ItemExplorerVideoBinding
import com.hb.browser.ui.explorer.adapter.BaseFileItemAdapter.AdapterCallback
import com.hb.browser.ui.explorer.adapter.BaseFileItemAdapter.BaseFileItemViewHolder
import com.hb.browser.utils.clicks
import com.hb.browser.utils.setVisible

class ExplorerItemVideoViewHolder(val binding: ItemExplorerVideoBinding) :
    BaseFileItemViewHolder(binding.root) {

    override fun bind(
        data: ExplorerItem,
        editMode: Boolean,
        checked: Boolean,
        adapterCallback: AdapterCallback
    ) {
        val fileItem = data as? ExplorerItem.ContentItem ?: return

        binding.title.text = fileItem.item.name

        val videoCover = fileItem.item.getThumbnail(itemView.context)
        // When there is no thumbnail, Coil is given the file's uri to load the cover from.
        if (videoCover != null) {
            binding.cover.load(videoCover)
        } else {
            binding.cover.load(fileItem.item.uri)
        }

        binding.textDuration.text = fileItem.item.duration.formatDuration()
        binding.textSize.text = FileSizeUtils.formatSize(fileItem.item.size)

        bindPayload(data, editMode, checked, adapterCallback)
    }

    override fun bindPayload(
        item: ExplorerItem,
        editMode: Boolean,
        checked: Boolean,
        adapterCallback: AdapterCallback
    ) {
        binding.checkbox.setVisible(editMode)

        // The listener is cleared first so that restoring the stored state does not report a
        // change.
        binding.checkbox.setOnCheckedChangeListener(null)
        binding.checkbox.isChecked = checked
        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            adapterCallback.onItemCheckChanged(item, isChecked)
        }

        if (editMode) {
            // 单击的时候切换选中状态
            binding.root.clicks {
                binding.checkbox.toggle()
            }
            // Long press is turned off in edit mode, so only taps act, and they only toggle
            // selection.
            binding.root.setOnLongClickListener(null)
        } else {
            // 不是选中模式
            binding.root.clicks {
                adapterCallback.onItemClicked(item)
            }
            binding.root.setOnLongClickListener {
                adapterCallback.onItemLongClicked(item)
                // Consuming the long press stops a click from following it.
                true
            }
        }
    }
}
