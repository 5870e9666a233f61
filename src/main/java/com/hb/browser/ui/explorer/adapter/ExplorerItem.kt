/*
 * Row models for a list that mixes group headers with file entries.
 */
package com.hb.browser.ui.explorer.adapter

import model.FileItem

sealed interface ExplorerItem {

    data class GroupItem(val title: String) : ExplorerItem

    data class ContentItem(val item: FileItem) : ExplorerItem

}
