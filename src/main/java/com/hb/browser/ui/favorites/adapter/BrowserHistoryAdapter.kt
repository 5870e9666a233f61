/*
 * Renders browsing history as a RecyclerView list of section titles and entries, with an edit mode
 * in which each entry shows a checkbox. ListAdapter diffs submitted lists with diffCallback, while
 * edit mode and selected ids live in the adapter and reach visible rows as partial-bind payloads.
 * Taps and checkbox changes go out through AdapterCallback. Selection calls only take effect after
 * setEditMode(true).
 */
package com.hb.browser.ui.favorites.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.hb.android.utils.BitmapUtils
import com.hb.browser.R
import com.hb.browser.databinding.ItemFavoritesBinding
import com.hb.browser.databinding.ItemHistoryTitleBinding
import com.hb.browser.ui.favorites.vm.BrowserHistoryViewModel.BrowserHistoryState
import com.hb.browser.utils.ViewUtils
import app.browser.storage.BrowseHistoryEntity

class BrowserHistoryAdapter(
    private val callback: AdapterCallback
) : ListAdapter<BrowserHistoryState, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        const val titleViewType = 1
        const val itemViewType = 2

        const val payloadEditMode = 1
        const val payloadSelection = 2

        val diffCallback = object : DiffUtil.ItemCallback<BrowserHistoryState>() {
            // Titles match on equal text and entries on equal entry objects; a title never matches
            // an entry.
            override fun areContentsTheSame(
                oldItem: BrowserHistoryState,
                newItem: BrowserHistoryState
            ): Boolean {
                return oldItem is BrowserHistoryState.TitleItem && newItem is BrowserHistoryState.TitleItem && oldItem.title == newItem.title
                        ||
                        oldItem is BrowserHistoryState.EntryItem && newItem is BrowserHistoryState.EntryItem && oldItem.entry == newItem.entry
            }

            override fun areItemsTheSame(
                oldItem: BrowserHistoryState,
                newItem: BrowserHistoryState
            ): Boolean {
                // Titles are matched by their text and entries by id, so an entry whose
                // fields change is updated in place rather than removed and reinserted.
                return oldItem is BrowserHistoryState.TitleItem && newItem is BrowserHistoryState.TitleItem && oldItem.title == newItem.title
                        ||
                        oldItem is BrowserHistoryState.EntryItem && newItem is BrowserHistoryState.EntryItem && oldItem.entry.id == newItem.entry.id
            }
        }
    }

    interface AdapterCallback {
        fun onItemChecked(item: BrowseHistoryEntity, position: Int, checked: Boolean)
        fun onItemClicked(item: BrowseHistoryEntity, position: Int)
    }

    /**
     * Read by every bind; only setEditMode changes it, and it rebinds all rows when it does.
     */
    private var editMode: Boolean = false

    /**
     * Ids of checked entries; leaving edit mode does not clear them.
     */
    private val selectedIds = HashSet<Int>()

    /**
     * Replaces the selection and rebinds all rows with payloadSelection so only the checkboxes
     * change; ignored outside edit mode.
     */
    fun updateSelection(ids: Collection<Int>) {
        if (!editMode) {
            return
        }
        selectedIds.clear()
        selectedIds.addAll(ids)
        notifyItemRangeChanged(0, itemCount, payloadSelection)
    }

    /**
     * Like updateSelection but without notifying, so rows that are already bound show the new
     * state only when they are next bound.
     */
    fun restoreSelection(ids: Set<Int>) {
        if (!editMode) {
            return
        }
        selectedIds.clear()
        selectedIds.addAll(ids)
    }

    /**
     * An unchanged mode is a no-op; otherwise each of, say, ten rows gets a partial bind that only
     * runs updateEditMode.
     */
    fun setEditMode(enabled: Boolean) {
        if (enabled == editMode) {
            return
        }
        editMode = enabled
        notifyItemRangeChanged(0, itemCount, payloadEditMode)
    }

    /**
     * A TitleItem gives titleViewType (1) and anything else itemViewType (2), which
     * onCreateViewHolder uses to choose the binding.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is BrowserHistoryState.TitleItem -> titleViewType
            else -> itemViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is BrowserHistoryState.TitleItem -> if (holder is HistoryTitleViewHolder) {
                holder.bindTitle(item.title)
            }

            is BrowserHistoryState.EntryItem -> if (holder is HistoryItemViewHolder) {
                holder.bind(item.entry, editMode, selectedIds.contains(item.entry.id), callback)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        return if (viewType == titleViewType) {
            val binding = ItemHistoryTitleBinding.inflate(layoutInflater, parent, false)
            HistoryTitleViewHolder(binding)
        } else {
            val binding = ItemFavoritesBinding.inflate(layoutInflater, parent, false)
            HistoryItemViewHolder(binding)
        }
    }

    /**
     * Empty payloads lead to the full bind. Otherwise payloads apply in order, so a row given both
     * edit-mode and selection changes runs updateEditMode then setChecked; title rows ignore
     * payloads.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val item = getItem(position)
            when (item) {
                is BrowserHistoryState.EntryItem -> {
                    holder as? HistoryItemViewHolder ?: return
                    payloads.forEach {
                        when (it) {
                            payloadEditMode -> holder.updateEditMode(item.entry, editMode, callback)
                            payloadSelection -> holder.setChecked(selectedIds.contains(item.entry.id))
                            // Unknown payloads fall back to a full bind
                            else -> super.onBindViewHolder(holder, position, payloads)
                        }
                    }
                }

                else -> Unit
            }
        }
    }

    class HistoryItemViewHolder(val binding: ItemFavoritesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The icon falls back to icon_default_link when the entity has no icon or
         * BitmapUtils.loadBitmap returns null.
         */
        fun bind(
            item: BrowseHistoryEntity,
            editMode: Boolean,
            checked: Boolean,
            callback: AdapterCallback,
        ) {
            updateEditMode(item, editMode, callback)
            setChecked(checked)
            val iconBitmap : Bitmap? = item.icon?.let { iconValue ->
                BitmapUtils.loadBitmap(iconValue)
            }
            if (iconBitmap == null) {
                binding.favicon.load(R.drawable.icon_default_link)
            } else {
                binding.favicon.load(iconBitmap)
            }
            binding.title.text = item.title
            binding.content.text = item.url
        }

        fun updateEditMode(
            item: BrowseHistoryEntity,
            editMode: Boolean,
            callback: AdapterCallback,
        ) {
            ViewUtils.setVisible(binding.checkbox, editMode)
            // The listener and click handler capture this item and editMode, so they are replaced
            // on each bind rather than kept from a recycled row; the position is read when the
            // event fires and may be RecyclerView.NO_POSITION once the row is unbound.
            if (editMode) {
                binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                    val position = bindingAdapterPosition
                    callback.onItemChecked(item, position, isChecked)
                }
            } else {
                // With the listener removed, later isChecked changes report nothing.
                binding.checkbox.setOnCheckedChangeListener(null)
            }
            // In edit mode a tap toggles the checkbox, reaching onItemChecked through its
            // listener; otherwise it reports onItemClicked.
            ViewUtils.clicks(binding.root) {
                if (editMode) {
                    binding.checkbox.toggle()
                } else {
                    val position = bindingAdapterPosition
                    callback.onItemClicked(item, position)
                }
            }
        }

        /**
         * If the edit-mode listener is attached and the state changes, this also calls
         * onItemChecked.
         */
        fun setChecked(checked: Boolean) {
            binding.checkbox.isChecked = checked
        }
    }

    class HistoryTitleViewHolder(val binding: ItemHistoryTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindTitle(title: String) {
            binding.text.text = title
        }
    }


}
