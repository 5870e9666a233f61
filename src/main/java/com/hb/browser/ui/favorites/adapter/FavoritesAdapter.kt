package com.hb.browser.ui.favorites.adapter

import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.hb.android.utils.BitmapUtils
import com.hb.browser.R
import com.hb.browser.databinding.ItemFavoritesBinding
import com.hb.browser.utils.clicks
import com.hb.browser.utils.setVisible
import app.browser.storage.FavoritesEntity

/**
 * Rows are matched by idValue and refreshed only when the whole entity differs; edit mode and
 * selection live in the adapter, not in the list.
 */
class FavoritesAdapter(val adapterCallback: AdapterCallback) : ListAdapter<FavoritesEntity, FavoritesAdapter.FavoritesItemViewHolder>(diffCallback) {

    companion object {
        /**
         * Payload codes let a partial rebind touch only the checkbox state or the edit-mode wiring
         * instead of rebinding the whole row.
         */
        const val PAYLOAD_EDIT_MODE = 1
        const val PAYLOAD_SELECTION = 2

        val diffCallback = object : DiffUtil.ItemCallback<FavoritesEntity>() {
            override fun areItemsTheSame(oldItem: FavoritesEntity, newItem: FavoritesEntity): Boolean = oldItem.idValue == newItem.idValue
            override fun areContentsTheSame(oldItem: FavoritesEntity, newItem: FavoritesEntity): Boolean = oldItem == newItem
        }
    }

    private var editMode: Boolean = false
    /**
     * Holds ids rather than positions, so selection survives list updates that move rows.
     */
    val selectedIds: HashSet<Int> = HashSet()

    override fun onBindViewHolder(holder: FavoritesItemViewHolder, position: Int) {
        val item = getItem(position)
        Log.e("xxxxxxxxxx", "onBindViewHolder1: $position   ${selectedIds.contains(item.idValue)}")
        holder.bindItem(item, editMode, selectedIds.contains(item.idValue), adapterCallback)
    }

    /**
     * An empty payload list means a full rebind; any unknown payload also falls back to the full
     * bind.
     */
    override fun onBindViewHolder(holder: FavoritesItemViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val item = getItem(position)
            Log.e("xxxxxxxxxx", "onBindViewHolder2: $position   ${selectedIds.contains(item.idValue)}")
            payloads.forEach {
                when (it) {
                    PAYLOAD_EDIT_MODE -> holder.updateEditMode(item, editMode, adapterCallback)
                    PAYLOAD_SELECTION -> holder.setChecked(selectedIds.contains(item.idValue))
                    else -> {
                        super.onBindViewHolder(holder, position, payloads)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoritesItemViewHolder {
        val itemBinding = ItemFavoritesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FavoritesItemViewHolder(itemBinding)
    }

    /**
     * Ignored outside edit mode; when accepted, every row rebinds only its checkbox.
     */
    fun setSelectedIds(ids: Set<Int>) {
        if (!editMode) {
            return
        }
        selectedIds.clear()
        selectedIds.addAll(ids)
        notifyItemRangeChanged(0, itemCount, PAYLOAD_SELECTION)
    }

    /**
     * Same as setSelectedIds but without notifying, for when the checkboxes already show these
     * ids.
     */
    fun updateSelectedIds(ids: Set<Int>) {
        if (!editMode) {
            return
        }
        selectedIds.clear()
        selectedIds.addAll(ids)
    }

    /**
     * Only a real change triggers a rebind, which swaps checkbox visibility, listener and click
     * behaviour on every row.
     */
    fun setEditMode(value: Boolean) {
        if (value != editMode) {
            editMode = value
            notifyItemRangeChanged(0, itemCount, PAYLOAD_EDIT_MODE)
        }
    }


    class FavoritesItemViewHolder(private val binding: ItemFavoritesBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(
            item: FavoritesEntity,
            editMode: Boolean,
            selected: Boolean,
            adapterCallback: AdapterCallback,
        ) {
            // Edit mode goes first so setChecked runs with the new listener, which in edit mode
            // reports the restored state back through the callback.
            updateEditMode(item, editMode, adapterCallback)
            setChecked(selected)

            val bitmap: Bitmap? = item.iconValue?.let {
                BitmapUtils.loadBitmap(it)
            }

            binding.run {
                favicon.run {
                    // Falls back to the default link icon when no favicon could be decoded
                    val data: Any = bitmap ?: R.drawable.icon_default_link
                    context.imageLoader.enqueue(ImageRequest.Builder(this.context).data(data).target(this).build())
                }

                title.text = item.titleValue

                content.text = item.urlValue
            }
        }

        fun updateEditMode(item: FavoritesEntity, editMode: Boolean, adapterCallback: AdapterCallback) {
            binding.run {
                checkbox.setVisible(editMode)
                if (editMode) {
                    // The listener reads bindingAdapterPosition when it fires, so it reports the
                    // row's current position.
                    checkbox.setOnCheckedChangeListener { _, isChecked -> adapterCallback.onItemCheckedChanged(item, bindingAdapterPosition, isChecked) }
                } else {
                    checkbox.setOnCheckedChangeListener(null)
                }

                // The item captured here stays fixed until the row is rebound in full or
                // updateEditMode runs again.
                root.clicks {
                    if (editMode) {
                        checkbox.toggle()
                    } else {
                        adapterCallback.onItemClicked(item, bindingAdapterPosition)
                    }
                }
            }
        }

        fun setChecked(selected: Boolean) {
            binding.checkbox.isChecked = selected
        }
    }

    interface AdapterCallback {
        fun onItemCheckedChanged(item: FavoritesEntity, position: Int, isChecked: Boolean)
        fun onItemClicked(item: FavoritesEntity, position: Int)
    }
}
