/*
 * Lists path segment names, one clickable item each. A click reports the segment's name and its
 * adapter position to the callback given at construction. Items are plain strings compared by
 * value, both for identity and for content. So two equal segment names, as in a path like a/b/a,
 * count as the same item to DiffUtil.
 */
package com.hb.browser.ui.explorer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.hb.browser.databinding.ItemBreadCrumbsBinding
import com.hb.browser.utils.clicks

class StorageBreadCrumbsAdapter(
    private val onBreadCrumbsClicked: (
        pathName: String,
        index: Int
    ) -> Unit

) : ListAdapter<String, StorageBreadCrumbsAdapter.BreadCrumbsViewHolder>(diffCallback) {


    class BreadCrumbsViewHolder(private val binding: ItemBreadCrumbsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: String,
            onBreadCrumbsClicked: (String, Int) -> Unit
        ) {
            binding.root.apply {
                text = item
                clicks {
                    // The position is read when the click happens, not at bind time, so it
                    // reflects later moves. It is RecyclerView.NO_POSITION (-1) if the holder is
                    // no longer bound to the adapter.
                    onBreadCrumbsClicked(item, bindingAdapterPosition)
                }
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreadCrumbsViewHolder {
        return BreadCrumbsViewHolder(
            ItemBreadCrumbsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BreadCrumbsViewHolder, position: Int) {
        holder.bind(getItem(position), onBreadCrumbsClicked)
    }


}
