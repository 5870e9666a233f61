/*
 * Feeds a list of ExplorerItem rows into a RecyclerView and picks a view holder for each row: a
 * heading, a directory, an image, a video or any other file. Edit mode and the selection set are
 * kept here and shared by every row. When either changes, all rows get a PAYLOAD_SELECTION partial
 * rebind, which only refreshes checkboxes and click handling. Subclasses can override the
 * create*ViewHolder factories to use other holders. Holders report taps, long presses and checkbox
 * changes through AdapterCallback.
 */
package com.hb.browser.ui.explorer.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.hb.browser.R
import com.hb.browser.databinding.ItemExplorerFileBinding
import com.hb.browser.databinding.ItemExplorerImageBinding
import com.hb.browser.databinding.ItemExplorerTitleBinding
import com.hb.browser.databinding.ItemExplorerVideoBinding
import model.FileItem

abstract class BaseFileItemAdapter(
    private val adapterCallback: AdapterCallback,
) : ListAdapter<ExplorerItem, BaseFileItemAdapter.BaseFileItemViewHolder>(DIFF_CALLBACK) {
    /**
     * Only enterEditMode and exitEditMode change this, so every change is followed by a refresh of
     * all rows.
     */
    private var editMode: Boolean = false
    /**
     * Membership uses FileItem equality, as contains does. setSelectedItems copies the caller's
     * set, so later changes to that set are not seen until it is called again.
     */
    private val selectedItems: MutableSet<FileItem> = mutableSetOf()

    abstract class BaseFileItemViewHolder(
        view: View,
    ) : RecyclerView.ViewHolder(view) {
        // Full bind for a new or recycled holder, using the edit mode and selection as they are at
        // that moment.
        abstract fun bind(
            item: ExplorerItem,
            editMode: Boolean,
            selected: Boolean,
            adapterCallback: AdapterCallback,
        )

        // The default does nothing, so holders that do not override it ignore selection payloads.
        open fun bindPayload(
            item: ExplorerItem,
            editMode: Boolean,
            selected: Boolean,
            adapterCallback: AdapterCallback,
        ) {
        }
    }

    open fun createTitleViewHolder(parent: ViewGroup): BaseFileItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemExplorerTitleBinding.inflate(inflater, parent, false)
        return ExplorerItemTitleViewHolder(binding)
    }

    open fun createImageViewHolder(parent: ViewGroup): BaseFileItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemExplorerImageBinding.inflate(inflater, parent, false)
        return ExplorerItemImageViewHolder(binding)
    }

    open fun createVideoViewHolder(parent: ViewGroup): BaseFileItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemExplorerVideoBinding.inflate(inflater, parent, false)
        return ExplorerItemVideoViewHolder(binding)
    }

    open fun createDirectoryViewHolder(parent: ViewGroup): BaseFileItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemExplorerFileBinding.inflate(inflater, parent, false)
        return ExplorerItemDirectoryViewHolder(binding)
    }

    open fun createFileViewHolder(parent: ViewGroup): BaseFileItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemExplorerFileBinding.inflate(inflater, parent, false)
        return ExplorerItemFileViewHolder(binding)
    }


    /**
     * The viewType values come from getItemViewType. TYPE_FILE and any unknown value both fall
     * through to the generic file holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFileItemViewHolder {
        return when (viewType) {
            TYPE_TITLE -> createTitleViewHolder(parent)
            TYPE_IMAGE -> createImageViewHolder(parent)
            TYPE_VIDEO -> createVideoViewHolder(parent)
            TYPE_DIRECTORY -> createDirectoryViewHolder(parent)
            else -> createFileViewHolder(parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is ExplorerItem.GroupItem -> TYPE_TITLE
            is ExplorerItem.ContentItem -> {
                val fileItem = item.item
                // The order of checks decides the type: a directory wins over everything else, and
                // an item that passes both isImage and isVideo gets the image holder.
                when {
                    fileItem.isDirectory() -> TYPE_DIRECTORY
                    fileItem.isImage() -> TYPE_IMAGE
                    fileItem.isVideo() -> TYPE_VIDEO
                    else -> TYPE_FILE
                }
            }
        }
    }

    /**
     * Replaces the selection rather than merging into it. Every row is notified, so with 50 rows
     * all 50 get a payload rebind even if only one changed.
     */
    fun setSelectedItems(selectedItems: Set<FileItem>) {
        this.selectedItems.clear()
        this.selectedItems.addAll(selectedItems)
        notifyItemRangeChanged(0, itemCount, PAYLOAD_SELECTION)
    }

    /**
     * The early return skips a needless full-range refresh when the adapter is already in edit
     * mode.
     */
    fun enterEditMode() {
        if (editMode) return
        editMode = true
        notifyItemRangeChanged(0, itemCount, PAYLOAD_SELECTION)
    }

    fun exitEditMode() {
        if (!editMode) return
        editMode = false
        notifyItemRangeChanged(0, itemCount, PAYLOAD_SELECTION)
    }

    override fun onBindViewHolder(holder: BaseFileItemViewHolder, position: Int) {
        // Heading rows are never shown as selected.
        val selected = when (val item = getItem(position)) {
            is ExplorerItem.ContentItem -> {
                val fileItem = item.item
                selectedItems.contains(fileItem)
            }

            else -> false
        }

        holder.bind(getItem(position), editMode, selected, adapterCallback)
    }

    override fun onBindViewHolder(
        holder: BaseFileItemViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // An empty payload list means a full rebind. The default three-argument onBindViewHolder
        // in RecyclerView.Adapter forwards to the two-argument overload above.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val item = getItem(position)
            for (payload in payloads) {
                // A heading row that gets a selection payload, or any other payload, goes to the
                // else branch and gets a full bind.
                if (payload == PAYLOAD_SELECTION && item is ExplorerItem.ContentItem) {
                    holder.bindPayload(
                        item,
                        editMode,
                        selectedItems.contains(item.item),
                        adapterCallback,
                    )
                } else {
                    super.onBindViewHolder(holder, position, payloads)
                }
            }
        }
    }

    /**
     * Holders call these from their click, long-click and checkbox listeners.
     */
    interface AdapterCallback {
        fun onItemClicked(item: ExplorerItem)
        fun onItemLongClicked(item: ExplorerItem)
        fun onItemCheckChanged(item: ExplorerItem, checked: Boolean)
    }

    companion object {
        /**
         * These must stay distinct, because onCreateViewHolder dispatches on them.
         * PAYLOAD_SELECTION is matched by == against the boxed payload.
         */
        const val TYPE_TITLE = 10
        const val TYPE_IMAGE = 11
        const val TYPE_VIDEO = 12
        const val TYPE_FILE = 13
        const val TYPE_DIRECTORY = 14
        const val PAYLOAD_SELECTION = 101

        /**
         * Keys are exact MIME strings, with no wildcard or case folding, so a type such as
         * "image/png" or a capitalised variant misses the map.
         */
        private val FILE_ICONS = mapOf(
            "application/pdf" to R.drawable.icon_file_pdf,
            "application/msword" to R.drawable.icon_file_word,
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document" to R.drawable.icon_file_word,
            "application/vnd.ms-excel" to R.drawable.icon_file_xsl,
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" to R.drawable.icon_file_xsl,
            "application/vnd.ms-powerpoint" to R.drawable.icon_file_ppt,
            "application/vnd.openxmlformats-officedocument.presentationml.presentation" to R.drawable.icon_file_ppt,
            "text/plain" to R.drawable.icon_file_txt,
            "application/json" to R.drawable.icon_file_json,
            "application/xml" to R.drawable.icon_file_xml,
            "text/xml" to R.drawable.icon_file_xml,
            "text/html" to R.drawable.icon_file_html,
            "application/rtf" to R.drawable.icon_file_rtf,
            "application/zip" to R.drawable.icon_file_zip,
            "application/vnd.rar" to R.drawable.icon_file_rar,
            "application/x-7z-compressed" to R.drawable.icon_file_7z,
            "text/csv" to R.drawable.icon_file_csv,
            "application/atom+xml" to R.drawable.icon_file_xml,
            "application/gzip" to R.drawable.icon_file_compress_default,
            "audio/mpeg" to R.drawable.icon_audio_mp3,
            "audio/aac" to R.drawable.icon_audio_aac,
            "audio/wav" to R.drawable.icon_audio_wav,
        )

        /**
         * A miss falls back to a default chosen by isAudio. For example, "audio/mpeg" gives
         * icon_audio_mp3, "audio/ogg" gives icon_audio_default, and "application/x-tar" gives
         * icon_file_default.
         */
        fun getIconRes(fileItem: FileItem): Int {
            return if (fileItem.isAudio()) {
                FILE_ICONS.getOrDefault(fileItem.mimeType, R.drawable.icon_audio_default)
            } else {
                FILE_ICONS.getOrDefault(fileItem.mimeType, R.drawable.icon_file_default)
            }
        }

        /**
         * Two items are the same row when both are headings with equal titles, or both are content
         * items with equal FileItem ids. A heading and a content item never match.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ExplorerItem>() {
            override fun areItemsTheSame(
                oldItem: ExplorerItem,
                newItem: ExplorerItem,
            ): Boolean {
                return (oldItem is ExplorerItem.GroupItem && newItem is ExplorerItem.GroupItem && oldItem.title == newItem.title) ||
                        (oldItem is ExplorerItem.ContentItem && newItem is ExplorerItem.ContentItem && oldItem.item.id == newItem.item.id)
            }

            override fun areContentsTheSame(
                oldItem: ExplorerItem,
                newItem: ExplorerItem,
            ): Boolean {
                // Contents use full FileItem equality, so any field covered by equals triggers a
                // rebind. A heading's contents equal its identity, so headings are never rebound
                // by a diff.
                return (oldItem is ExplorerItem.GroupItem && newItem is ExplorerItem.GroupItem && oldItem.title == newItem.title) ||
                        (oldItem is ExplorerItem.ContentItem && newItem is ExplorerItem.ContentItem && oldItem.item == newItem.item)
            }
        }
    }
}
