/*
 * Shows media folders as RecyclerView rows, one per FolderInfo, through a ListAdapter that diffs
 * each submitted list with the companion callback. onCreateViewHolder inflates a row binding, and
 * onBindViewHolder passes the item and the click callback to the holder's bind. bind fills the row
 * with the cover image, name, count text and size, and sets the click handler.
 */
package com.hb.browser.ui.explorer.list.media

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.hb.android.filemanager.helper.FileSizeUtils
import com.hb.browser.databinding.ItemMediaDirectoryBinding
import com.hb.browser.utils.DeviceUtils
import com.hb.browser.utils.clicks
import model.FolderInfo

class MediaDirectoryAdapter(
    private val onMediaItemClick: (FolderInfo) -> Unit
) :
    ListAdapter<FolderInfo, MediaDirectoryAdapter.MediaDirectoryViewHolder>(diffCallback) {
    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<FolderInfo>() {

            override fun areItemsTheSame(oldItem: FolderInfo, newItem: FolderInfo): Boolean {
                // Rows are matched by folder name alone, so two folders with the same name count
                // as the same row.
                return oldItem.name == newItem.name
            }

            override fun areContentsTheSame(oldItem: FolderInfo, newItem: FolderInfo): Boolean {
                // Compares with FolderInfo's ==, so a change that == detects rebinds the row.
                return oldItem == newItem
            }

        }
    }

    override fun onBindViewHolder(holder: MediaDirectoryViewHolder, position: Int) {
        holder.bind(getItem(position),onMediaItemClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaDirectoryViewHolder {
        return MediaDirectoryViewHolder(
            ItemMediaDirectoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    class MediaDirectoryViewHolder(val binding: ItemMediaDirectoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            data: FolderInfo,
            onMediaItemClick: (FolderInfo) -> Unit
        ) {
            // Only folders whose cover is a video or an image are bound
            if (data.cover.isVideo() || data.cover.isImage()) {
                val thumb = data.cover.getThumbnail(itemView.context)
                // If no thumbnail comes back, the cover's uri is loaded instead.
                if (thumb != null) {
                    binding.cover.load(thumb)
                } else {
                    binding.cover.load(data.cover.uri)
                }

                binding.title.text = data.name
                // Play-icon visibility is only set when this check passes; otherwise the view
                // keeps its previous state.
                if (DeviceUtils.isPlayIconEnabled()) {
                    binding.iconVideoPlay.isVisible = data.cover.isVideo()
                }
                binding.textDesc.text =
                    "${data.count}${if (data.cover.isVideo()) "个视频" else "张图片"}"
                binding.textSize.text = FileSizeUtils.formatSize(data.totalSize)
                // The handler passes this bind's FolderInfo to the adapter's callback.
                binding.root.clicks { onMediaItemClick(data) }

            }
        }
    }
}
