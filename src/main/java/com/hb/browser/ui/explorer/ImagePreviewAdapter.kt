/*
 * Pager adapter with one page per FileItem. Each bound page asks Coil to load the file's uri
 * asynchronously into the page's root view. DiffUtil treats items with the same path as the same
 * page, and compares them with equals to decide whether a page must be rebound.
 */
package com.hb.browser.ui.explorer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.hb.browser.databinding.ItemImagePreviewBinding
import model.FileItem

class ImagePreviewAdapter :
    ListAdapter<FileItem, ImagePreviewAdapter.ImagePreviewViewHolder>(diffCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ImagePreviewViewHolder {
        return ImagePreviewViewHolder(
            ItemImagePreviewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: ImagePreviewViewHolder,
        position: Int
    ) {
        holder.bind(getItem(position))
    }

    companion object {
        /**
         * Example: a list update that keeps path X but changes another field of its FileItem keeps
         * X's page and rebinds it. A different path is a new page.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<FileItem>() {
            override fun areItemsTheSame(oldItem: FileItem, newItem: FileItem): Boolean {
                return oldItem.path == newItem.path
            }

            override fun areContentsTheSame(oldItem: FileItem, newItem: FileItem): Boolean {
                return oldItem == newItem
            }

        }
    }

    class ImagePreviewViewHolder(private val binding: ItemImagePreviewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: FileItem) {
            binding.root.apply {
                val uri = data.uri
                val imageLoader = context.imageLoader
                // target(this) binds the request to the root view, so the root of the item layout
                // is an ImageView. The image arrives later, after bind returns.
                val imageRequest = ImageRequest.Builder(context)
                    .data(uri).target(this).build()
                imageLoader.enqueue(imageRequest)
            }
        }
    }

}
