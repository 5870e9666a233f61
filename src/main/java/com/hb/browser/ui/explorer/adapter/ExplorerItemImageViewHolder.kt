/*
 * Shows a file entry as an image tile and wires its selection and click behaviour. bind loads the
 * thumbnail through Coil and then calls bindPayload. bindPayload alone sets the checkbox state,
 * the checked inset and the click handlers, so it can refresh selection without reloading the
 * image. In edit mode a tap toggles the checkbox, whose listener pads the image and reports the
 * change. Otherwise taps and long presses go straight to the adapter callback.
 */
package com.hb.browser.ui.explorer.adapter

import coil.load
import com.hb.browser.databinding.ItemExplorerImageBinding
import com.hb.browser.ui.explorer.adapter.BaseFileItemAdapter.AdapterCallback
import com.hb.browser.ui.explorer.adapter.BaseFileItemAdapter.BaseFileItemViewHolder
import com.hb.browser.utils.clicks
import com.hb.browser.utils.setVisible

class ExplorerItemImageViewHolder(val binding: ItemExplorerImageBinding) :
    BaseFileItemViewHolder(binding.root) {

    override fun bind(
        data: ExplorerItem,
        editMode: Boolean,
        checked: Boolean,
        adapterCallback: AdapterCallback
    ) {
        // A group header handed to this holder binds nothing, and bindPayload is not reached
        // either.
        val fileItem = data as? ExplorerItem.ContentItem ?: return

        binding.imageContainer.setRadio(1, 1)
        binding.image.load(fileItem.item.getThumbnail(itemView.context))


        bindPayload(data, editMode, checked, adapterCallback)
    }

    override fun bindPayload(
        item: ExplorerItem,
        editMode: Boolean,
        checked: Boolean,
        adapterCallback: AdapterCallback
    ) {
        binding.checkbox.setVisible(editMode)
        // Detach first so that setting isChecked on a recycled row does not fire the previous
        // row's callback.
        binding.checkbox.setOnCheckedChangeListener(null)
        binding.checkbox.isChecked = checked
        val padding = if (checked) {
            val padding = 16f
            // Converts 16 dp to pixels, for example 16 × 2.75 = 44 px at density 2.75.
            val scale = itemView.context.resources.displayMetrics.density
            (padding * scale).toInt()
        } else {
            0
        }
        binding.imageContainer.setPadding(
            padding, padding, padding, padding
        )
        // Recomputes the inset inside the listener so the tile shrinks or grows at the moment it
        // is toggled.
        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            val padding = if (isChecked) {
                val padding = 16f
                val scale = itemView.context.resources.displayMetrics.density
                (padding * scale).toInt()
            } else {
                0
            }
            binding.imageContainer.setPadding(
                padding, padding, padding, padding
            )

            adapterCallback.onItemCheckChanged(item, isChecked)
        }

        if (editMode) {
            // 单击的时候切换选中状态
            binding.root.clicks {
                binding.checkbox.toggle()
            }
            // Clears any long-press handler left from non-edit mode.
            binding.root.setOnLongClickListener(null)
        } else {
            // 不是选中模式
            binding.root.clicks {
                adapterCallback.onItemClicked(item)
            }
            binding.root.setOnLongClickListener {
                adapterCallback.onItemLongClicked(item)
                // Returning true consumes the press, so no click follows it.
                true
            }
        }
    }
}
