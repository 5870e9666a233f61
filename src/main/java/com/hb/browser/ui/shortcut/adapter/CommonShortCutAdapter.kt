/*
 * Displays ShortCutItem rows, history or favourite, with one layout. bind() flattens either
 * subtype into a Row, and the add button reports rows that are not yet added to the listener.
 * DiffUtil matches rows by subtype and id.
 */
package com.hb.browser.ui.shortcut.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.hb.browser.databinding.ItemCommonShortCutBinding
import com.hb.browser.utils.clicks

/**
 * History or favourite rows for the add-shortcut sheet: icon, title, link and an add button that
 * is selected once the row is on the home page.
 */
class CommonShortCutAdapter(private val listener: ShortCutClickListener) :
    ListAdapter<ShortCutItem, CommonShortCutAdapter.ViewHolder>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ShortCutItem>() {
            // A history row and a favourite row are never the same item, even with equal ids. Both
            // the same subtype and an equal shortCut.id are required.
            override fun areItemsTheSame(oldItem: ShortCutItem, newItem: ShortCutItem): Boolean =
                when {
                    oldItem is ShortCutItem.HistoryShortCutItem && newItem is ShortCutItem.HistoryShortCutItem ->
                        oldItem.shortCut.id == newItem.shortCut.id
                    oldItem is ShortCutItem.FavoriteShortCutItem && newItem is ShortCutItem.FavoriteShortCutItem ->
                        oldItem.shortCut.id == newItem.shortCut.id
                    else -> false
                }

            // Compares with equals, so a change in the added flag rebinds that row.
            override fun areContentsTheSame(oldItem: ShortCutItem, newItem: ShortCutItem): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemCommonShortCutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), listener)
    }

    class ViewHolder(private val binding: ItemCommonShortCutBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: ShortCutItem, listener: ShortCutClickListener) {
            // The when has no else branch, so it is exhaustive over ShortCutItem's subtypes, and a
            // new subtype needs a branch here.
            val (title, link, icon, added) = when (data) {
                is ShortCutItem.HistoryShortCutItem -> Row(data.shortCut.title, data.shortCut.url, data.shortCut.icon, data.added)
                is ShortCutItem.FavoriteShortCutItem -> Row(data.shortCut.title, data.shortCut.url, data.shortCut.icon, data.added)
            }
            binding.titleText.text = title
            binding.contentText.text = link
            binding.iconImage.load(icon)
            // The add button's selected state comes only from the item's added flag. Tapping does
            // not change it; it turns selected once a new list with added = true is submitted.
            binding.addButton.isSelected = added
            binding.addButton.clicks {
                // An added row is not added again.
                if (!it.isSelected) {
                    listener.onShortCutAction(data)
                }
            }
        }
    }

    /**
     * Private and used only for destructuring in bind().
     */
    private data class Row(val title: String, val link: String?, val icon: String?, val added: Boolean)

    interface ShortCutClickListener {
        fun onShortCutAction(data: ShortCutItem)
    }
}
