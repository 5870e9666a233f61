/*
 * Shows a list of FileItem rows, each with a title, a date, a size or item count, a cover image
 * and a checkbox that appears only in edit mode. The adapter holds the edit flag and the selected
 * set for all rows. A full bind goes through bind, which ends in updateEditMode. Entering or
 * leaving edit mode sends a payload so that only updateEditMode runs again. In edit mode a row tap
 * toggles the checkbox, which reports onItemCheckChanged; otherwise a tap reports onItemClicked
 * and a long press reports onItemLongClicked.
 */
package com.hb.browser.ui.explorer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.hb.android.filemanager.helper.DirectoryNameMap
import com.hb.android.filemanager.helper.FileSizeUtils
import com.hb.android.utils.formatDate
import com.hb.browser.R
import com.hb.browser.databinding.ItemStorageExplorerBinding
import com.hb.browser.ui.explorer.adapter.BaseFileItemAdapter
import com.hb.browser.utils.ViewUtils
import model.FileItem
import java.util.Date

class StorageExplorerAdapter(
    private val callback: OnItemActionListener,
) :
    ListAdapter<FileItem, StorageExplorerAdapter.StorageExplorerViewHolder>(diffCallback) {
    /**
     * Items match by id, so a renamed or resized file with the same id animates as a change, not
     * as a remove and an add.
     */
    companion object {
        /**
         * onBindViewHolder compares each payload against this marker; it means only the checkbox
         * and click handling need rebinding.
         */
        private const val EDIT_MODE_PAYLOAD = 1
        private val diffCallback = object : DiffUtil.ItemCallback<FileItem>() {
            override fun areItemsTheSame(oldItem: FileItem, newItem: FileItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: FileItem, newItem: FileItem): Boolean {
                // Uses FileItem's equals, so that equals decides whether a row with the same id is
                // rebound.
                return oldItem == newItem
            }
        }
    }

    private var editMode: Boolean = false
    /**
     * Membership is tested with contains, so it depends on FileItem's equals and hashCode.
     */
    private val selectedItems: MutableSet<FileItem> = mutableSetOf()

    /**
     * Replaces the set without notifying the adapter, so rows already on screen keep their old
     * checkbox state until they are rebound.
     */
    fun setSelectedItems(items: Set<FileItem>) {
        selectedItems.clear();
        selectedItems.addAll(items)
    }

    /**
     * Does nothing when already in edit mode, so repeated calls send no extra change notice.
     */
    fun enterEditMode() {
        if (editMode) {
            return
        }
        editMode = true
        // Marks every position with the payload, so only updateEditMode runs and the covers are
        // not reloaded; with 5 items, positions 0 to 4 are notified.
        notifyItemRangeChanged(0, itemCount, EDIT_MODE_PAYLOAD)
    }

    fun exitEditMode() {
        if (!editMode) {
            return
        }
        editMode = false
        notifyItemRangeChanged(0, itemCount, EDIT_MODE_PAYLOAD)
    }

    interface OnItemActionListener {
        fun onItemCheckChanged(item: FileItem, checked: Boolean)
        fun onItemLongClicked(item: FileItem)
        fun onItemClicked(item: FileItem)
    }

    override fun onBindViewHolder(holder: StorageExplorerViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, editMode, selectedItems.contains(item), callback);
    }

    override fun onBindViewHolder(
        holder: StorageExplorerViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full bind; super routes it to the two-argument overload.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val item = getItem(position)
            payloads.forEach {
                if (it == EDIT_MODE_PAYLOAD) {
                    holder.updateEditMode(item, editMode, selectedItems.contains(item), callback)
                } else {
                    // Any payload other than the edit-mode marker falls back to a full bind.
                    super.onBindViewHolder(holder, position, payloads)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StorageExplorerViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        return StorageExplorerViewHolder(
            ItemStorageExplorerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    class StorageExplorerViewHolder(
        private val binding: ItemStorageExplorerBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            fileItem: FileItem,
            editMode: Boolean,
            selected: Boolean,
            adapterCallback: OnItemActionListener,
        ) {
            if (fileItem.isDirectory()) {
                // Divider and subtitle are shown only when DirectoryNameMap returns a non-empty
                // display name.
                val subTitle = DirectoryNameMap.getDisplayName(fileItem.name)
                ViewUtils.setVisible(binding.textDivider, subTitle.isNotEmpty())
                ViewUtils.setVisible(binding.textSubtitle, subTitle.isNotEmpty())
                binding.textSubtitle.text = subTitle
                // Directories show their item count followed by a unit suffix in place of a byte
                // size.
                binding.textSize.text = "${fileItem.itemCount}项"
                // 设置默认图标
                binding.cover.load(R.drawable.icon_storage_dir)
            } else {
                // Hidden explicitly because a recycled view may have shown them for a directory.
                ViewUtils.hide(binding.textDivider)
                ViewUtils.hide(binding.textSubtitle)
                binding.textSize.text = FileSizeUtils.formatSize(fileItem.size)
                // 加载缩略图
                if (fileItem.isImage() || fileItem.isVideo()) {
                    // Images and videos use a thumbnail when one is available and otherwise load
                    // straight from the file's uri.
                    val thumbnail = fileItem.getThumbnail(itemView.context)
                    if (thumbnail != null) {
                        binding.cover.load(thumbnail)
                    } else {
                        binding.cover.load(fileItem.uri)
                    }
                } else {
                    // Other files try a thumbnail only when hasThumbnail is true; a missing or
                    // null thumbnail falls back to the type icon from getIconRes.
                    if (fileItem.hasThumbnail()) {
                        val thumbnail = fileItem.getThumbnail(itemView.context)
                        if (thumbnail != null) {
                            binding.cover.load(thumbnail)
                        } else {
                            binding.cover.load(BaseFileItemAdapter.getIconRes(fileItem))
                        }
                    } else {
                        binding.cover.load(BaseFileItemAdapter.getIconRes(fileItem))
                    }
                }
            }
            binding.title.text = fileItem.name
            // modifiedTime is treated as seconds and Date takes milliseconds, so 60 becomes 60000.
            binding.textDate.text = formatDate(Date(fileItem.modifiedTime * 1000))
            // Ends with the same setup the payload path uses, so both paths leave the checkbox and
            // listeners in the same state.
            updateEditMode(fileItem, editMode, selected, adapterCallback)
        }

        fun updateEditMode(
            fileItem: FileItem,
            editMode: Boolean,
            selected: Boolean,
            adapterCallback: OnItemActionListener,
        ) {
            ViewUtils.setVisible(binding.checkbox, editMode)
            // The listener is cleared before isChecked is set, so the programmatic change does not
            // report onItemCheckChanged for this or a previously bound item.
            binding.checkbox.setOnCheckedChangeListener(null)
            binding.checkbox.isChecked = selected
            binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                adapterCallback.onItemCheckChanged(fileItem, isChecked)
            }
            if (editMode) {
                // In edit mode a tap toggles the checkbox, which reports through the check
                // listener, and long press is turned off.
                ViewUtils.clicks(binding.root) { binding.checkbox.toggle() }
                binding.root.setOnLongClickListener(null)
            } else {
                ViewUtils.clicks(binding.root) { adapterCallback.onItemClicked(fileItem) }
                binding.root.setOnLongClickListener {
                    adapterCallback.onItemLongClicked(fileItem)
                    // Returning true consumes the long press.
                    true
                }
            }
        }
    }
}
