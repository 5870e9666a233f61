/*
 * Shows a group header's title as the row's text. bind ignores the edit mode, the checked state
 * and the callback, and it leaves the row untouched when given a file entry.
 */
package com.hb.browser.ui.explorer.adapter

import com.hb.browser.databinding.ItemExplorerTitleBinding
import com.hb.browser.ui.explorer.adapter.BaseFileItemAdapter.AdapterCallback
import com.hb.browser.ui.explorer.adapter.BaseFileItemAdapter.BaseFileItemViewHolder

class ExplorerItemTitleViewHolder(val binding: ItemExplorerTitleBinding) :
    BaseFileItemViewHolder(binding.root) {

    override fun bind(
        data: ExplorerItem,
        editMode: Boolean,
        checked: Boolean,
        adapterCallback: AdapterCallback
    ) {
        val groupItem = data as? ExplorerItem.GroupItem ?: return
        binding.root.text = groupItem.title
    }
}
