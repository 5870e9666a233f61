/*
 * Binds a plain file row: the cover image, name, formatted size and modification date. It then
 * hands edit-mode state to bindPayload, which the adapter also calls alone for selection payloads.
 * Images and videos prefer a thumbnail bitmap from FileItem and fall back to loading the item's
 * uri through Coil. Other files use a thumbnail only when hasThumbnail is true and a bitmap comes
 * back; otherwise they show the MIME-type icon from BaseFileItemAdapter.getIconRes.
 */
package com.hb.browser.ui.explorer.adapter

import coil.load
import com.hb.android.filemanager.helper.FileSizeUtils
import com.hb.android.utils.formatDate
import com.hb.browser.databinding.ItemExplorerFileBinding
import com.hb.browser.ui.explorer.adapter.BaseFileItemAdapter.AdapterCallback
import com.hb.browser.ui.explorer.adapter.BaseFileItemAdapter.BaseFileItemViewHolder
import com.hb.browser.utils.ViewUtils
import java.util.Date

class ExplorerItemFileViewHolder(
    private val binding: ItemExplorerFileBinding,
) : BaseFileItemViewHolder(binding.root) {
    override fun bind(
        data: ExplorerItem,
        editMode: Boolean,
        selected: Boolean,
        adapterCallback: AdapterCallback,
    ) {
        // Non-content items return early and leave the row as it was.
        val item = (data as? ExplorerItem.ContentItem)?.item ?: return
        // 图标部分
        if (item.isVideo() || item.isImage()) {
            val bitmap = item.getThumbnail(itemView.context)
            if (bitmap != null) {
                binding.cover.load(bitmap)
            } else {
                // With no bitmap, Coil loads the media directly from its uri.
                binding.cover.load(item.uri)
            }
        } else {
            // hasThumbnail gates the call, so files without one go straight to the MIME-type icon.
            if (item.hasThumbnail()) {
                val bitmap = item.getThumbnail(itemView.context)
                if (bitmap != null) {
                    binding.cover.load(bitmap)
                } else {
                    // if we cannot get the thumbnail, use the icon for the file's mime type
                    val iconRes = BaseFileItemAdapter.getIconRes(item)
                    binding.cover.load(iconRes)
                }
            } else {
                // without a thumbnail, use the icon for the file's mime type
                val iconRes = BaseFileItemAdapter.getIconRes(item)
                binding.cover.load(iconRes)
            }
        }
        // 标题部分
        binding.title.text = item.name

        // 大小
        binding.textSize.text = FileSizeUtils.formatSize(item.size)

        // 修改时间
        binding.textDate.text = Date(item.modifiedTime * 1000L).formatDate()

        // Runs last so the checkbox and the listeners reflect the current mode and selection.
        bindPayload(data, editMode, selected, adapterCallback)
    }

    override fun bindPayload(
        item: ExplorerItem,
        editMode: Boolean,
        selected: Boolean,
        adapterCallback: AdapterCallback,
    ) {
        ViewUtils.setVisible(binding.checkbox, editMode)
        // The old listener is dropped first so that setting isChecked does not report a user
        // change, for example to a previous item on a recycled holder.
        binding.checkbox.setOnCheckedChangeListener(null)
        binding.checkbox.isChecked = selected
        binding.checkbox.setOnCheckedChangeListener { _, checked ->
            adapterCallback.onItemCheckChanged(item, checked)
        }
        // Edit mode turns a tap into a checkbox toggle and disables long press. Normal mode
        // reports taps, and reports and consumes long presses.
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
}
