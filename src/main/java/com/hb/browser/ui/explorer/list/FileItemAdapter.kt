package com.hb.browser.ui.explorer.list

import com.hb.browser.ui.explorer.adapter.BaseFileItemAdapter

/**
 * The file lists' adapter. With the selector mask (the default) images are grid cells whose
 * picture is inset while selected; without it they are plain file rows, for single-column lists.
 */
class FileItemAdapter(
    listener: AdapterCallback,
    private val enableSelectorMask: Boolean = true,
) : BaseFileItemAdapter(listener) {

    override fun getItemViewType(position: Int): Int {
        val viewType = super.getItemViewType(position)
        // Only the image type is remapped. Every other view type passes through unchanged.
        return if (!enableSelectorMask && viewType == TYPE_IMAGE) TYPE_FILE else viewType
    }
}
