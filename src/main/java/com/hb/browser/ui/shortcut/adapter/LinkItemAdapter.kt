/*
 * Shows a list of shortcut entities as rows with an icon, a name and an add button, and diffs each
 * submitted list by id and equality. When an item's added flag differs, the diff emits a payload
 * so that only the button's selected state is refreshed, without a full rebind that would reload
 * the icon. Taps on an add button that is not yet selected go to the LinkItemCallback, and the
 * adapter itself never changes the added flag.
 */
package com.hb.browser.ui.shortcut.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.hb.android.repository.db.entity.ShortCutEntity
import com.hb.browser.databinding.ItemLinkBinding
import com.hb.browser.utils.clicks

/**
 * 快捷导航链接列表
 *
 */
class LinkItemAdapter(private val linkItemCallback: LinkItemCallback) :
    ListAdapter<ShortCutEntity, LinkItemAdapter.LinkItemViewHolder>(diffCallback) {

    companion object {
        const val PAYLOAD_ADDED = 1

        val diffCallback = object : DiffUtil.ItemCallback<ShortCutEntity>() {
            override fun areItemsTheSame(
                oldItem: ShortCutEntity,
                newItem: ShortCutEntity
            ): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: ShortCutEntity,
                newItem: ShortCutEntity
            ): Boolean =
                oldItem == newItem

            // Any difference in added yields PAYLOAD_ADDED, which sends the row down the partial
            // bind path; otherwise the default payload from super leads to a full bind.
            override fun getChangePayload(
                oldItem: ShortCutEntity,
                newItem: ShortCutEntity
            ): Any? {
                if (oldItem.added != newItem.added) {
                    return PAYLOAD_ADDED
                }
                return super.getChangePayload(oldItem, newItem)
            }
        }
    }

    override fun onBindViewHolder(holder: LinkItemViewHolder, position: Int) {
        holder.bind(getItem(position), linkItemCallback)
    }

    override fun onBindViewHolder(
        holder: LinkItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind, and the super call routes it to the
        // two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        }else{
            payloads.forEach {
                holder.bindPayload(getItem(position), it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkItemViewHolder {
        val binding = ItemLinkBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LinkItemViewHolder(binding)
    }

    class LinkItemViewHolder(private val binding: ItemLinkBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The icon loads asynchronously through Coil's image loader straight into the cover view.
         */
        fun bind(data: ShortCutEntity, linkItemCallback: LinkItemCallback) {
            val imageLoader = binding.cover.context.imageLoader
            val request = ImageRequest.Builder(binding.cover.context)
                .data(data.icon)
                .target(binding.cover)
                .build()
            imageLoader.enqueue(request)
            binding.title.text = data.name
            binding.btnAdd.isSelected = data.added

            // The button's selected state mirrors added, so a button already showing as added
            // ignores taps, and an item reaches the callback only while it is not yet added.
            binding.btnAdd.clicks {
                if (!it.isSelected){
                    linkItemCallback.onLinkItemAdd(data)
                }
            }
        }

        /**
         * Payloads other than PAYLOAD_ADDED are ignored.
         */
        fun bindPayload(data: ShortCutEntity, payload: Any){
            if (payload == PAYLOAD_ADDED) {
                binding.btnAdd.isSelected = data.added
            }
        }
    }

    interface LinkItemCallback {
        fun onLinkItemAdd(item: ShortCutEntity)
    }
}
