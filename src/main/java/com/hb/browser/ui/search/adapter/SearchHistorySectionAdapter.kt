/*
 * Shows the whole search history as one RecyclerView row, whose inner RecyclerView lays out
 * history entries with FlexBoxMaxLinesLayout, capped at COLLAPSED_LINES or EXPANDED_LINES lines.
 * The outer adapter owns the list and the edit-mode flag. submitList forces a full rebind of that
 * row, while setEditMode sends a PAYLOAD_EDIT_MODE partial update that only runs updateEditMode.
 * The view holder creates the inner adapter and layout manager once, then on each bind pushes edit
 * mode and histories down and re-wires the buttons to the callback. Toggle-button visibility and
 * selected state are recomputed in posted tasks, because line and visible-item counts exist only
 * after the flex layout has run.
 */
package com.hb.browser.ui.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.browser.storage.SearchHistoryEntity
import com.hb.browser.R
import com.hb.browser.databinding.ItemSearchHistorySectionBinding
import com.hb.browser.utils.DeviceUtils
import com.hb.browser.utils.clicks
import com.hb.browser.utils.setVisible
import com.hb.browser.views.FlexBoxMaxLinesLayout
import util.CollectionUtils

class SearchHistorySectionAdapter(
    private val adapterCallback: AdapterCallback
) : RecyclerView.Adapter<SearchHistorySectionAdapter.SearchHistorySectionViewHolder>() {

    companion object {
        /**
         * Partial-update token matched in the payload onBindViewHolder; any other payload falls
         * through to a full bind.
         */
        const val PAYLOAD_EDIT_MODE = 2

        /**
         * Both limits are passed to setMaxLine and compared by exact value, so any other limit
         * counts as expanded in scheduleToggleUpdate but as collapsed in updateToggleState.
         */
        const val COLLAPSED_LINES = 2
        const val EXPANDED_LINES = 20
    }

    /**
     * Backing list; submitList clears and refills it, so the adapter keeps its own ArrayList
     * rather than the caller's list object.
     */
    private val histories = ArrayList<SearchHistoryEntity>()

    private var editMode = false

    fun submitList(histories: List<SearchHistoryEntity>) {
        this.histories.clear()
        this.histories.addAll(histories)
        // A full notify is used because the item count flips between 0 and 1 and the single row's
        // content changes wholesale.
        notifyDataSetChanged()
    }

    fun setEditMode(editMode: Boolean) {
        // Returning early avoids a redundant partial rebind and the toggle check that it would
        // schedule.
        if (this.editMode == editMode) {
            return
        }
        this.editMode = editMode
        // The section is always position 0, and the payload limits the rebind to the edit-mode
        // views instead of resubmitting the list.
        notifyItemChanged(0, PAYLOAD_EDIT_MODE)
    }

    fun isEditMode(): Boolean {
        return editMode
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHistorySectionViewHolder {
        val binding = ItemSearchHistorySectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchHistorySectionViewHolder(binding)
    }

    // The whole history list is shown as a single section item
    override fun getItemCount(): Int {
        return if (histories.isNotEmpty()) 1 else 0
    }

    override fun onBindViewHolder(holder: SearchHistorySectionViewHolder, position: Int) {
        // Full bind rebuilds the inner list, the edit-mode views and the click handlers from the
        // current state.
        holder.bind(CollectionUtils.copyList(histories), editMode, adapterCallback)
    }

    override fun onBindViewHolder(
        holder: SearchHistorySectionViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Empty payloads mean a full rebind; the base implementation delegates to the two-argument
        // onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        payloads.forEach {
            when (it) {
                PAYLOAD_EDIT_MODE -> {
                    holder.updateEditMode(editMode, CollectionUtils.copyList(histories))
                }

                else -> {
                    super.onBindViewHolder(holder, position, payloads)
                }
            }
        }
    }

    /**
     * Extends the per-entry history callback, so one object serves both the section's buttons and
     * the inner SearchHistoryAdapter created in bind.
     */
    interface AdapterCallback : SearchHistoryAdapter.SearchHistoryCallback {

        fun onDeleteClick()

        fun onDeleteAllClick()

        fun onCompleteClick()
    }

    class SearchHistorySectionViewHolder(
        val binding: ItemSearchHistorySectionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            /**
             * Runs after toggleMaxLines changes the limit. When expanded, the toggle shows if the
             * layout produced at least COLLAPSED_LINES lines. When collapsed, it shows only if
             * entries were cut off: for example, 12 histories with visibleItemCount 7 leave the
             * toggle visible and unselected. The selected state marks expanded, and on pads the
             * button label switches between two texts.
             */
            fun updateToggleState(
                layoutManager: FlexBoxMaxLinesLayout,
                holder: SearchHistorySectionViewHolder,
                itemCount: Int,
            ) {
                val maxVisibleLines = layoutManager.maxVisibleLines
                if (maxVisibleLines == EXPANDED_LINES) {
                    val flexLinesInternal = layoutManager.getFlexLinesInternal()
                    val lineCount = flexLinesInternal.size
                    holder.binding.btnToggle.setVisible(lineCount >= COLLAPSED_LINES)
                } else {
                    holder.binding.btnToggle.setVisible(layoutManager.visibleItemCount < itemCount)
                }
                holder.binding.btnToggle.isSelected = maxVisibleLines == EXPANDED_LINES
                if (DeviceUtils.isPad()) {
                    (holder.binding.btnToggle as? TextView)?.setText(
                        if (maxVisibleLines == EXPANDED_LINES) "\u6536\u8d77"
                        else "\u5c55\u5f00"
                    )
                }
            }
        }

        /**
         * An empty list returns before anything is wired. The first bind creates the inner adapter
         * and a layout manager starting collapsed, and a reused holder keeps both, so the expanded
         * state survives rebinds. Both updateEditMode and submitHistories post a toggle check, so
         * each bind schedules two.
         */
        fun bind(histories: List<SearchHistoryEntity>, editMode: Boolean, adapterCallback: AdapterCallback) {
            if (histories.isEmpty()) {
                return
            }
            if (binding.recyclerView.adapter == null) {
                binding.recyclerView.adapter = SearchHistoryAdapter(adapterCallback)
                val layoutManager = FlexBoxMaxLinesLayout(itemView.context)
                layoutManager.setMaxLine(COLLAPSED_LINES)
                binding.recyclerView.layoutManager = layoutManager
            }

            updateEditMode(editMode, histories)

            submitHistories(histories)

            // Listeners are replaced on every bind, so the toggle closure works with the list from
            // the latest bind.
            binding.ivDelete.clicks {
                adapterCallback.onDeleteClick()
            }
            binding.btnDeleteAll.clicks {
                adapterCallback.onDeleteAllClick()
            }
            binding.btnToggle.clicks {
                toggleMaxLines(histories)
            }

            // The pad and phone layouts carry different extra views, and findViewById returns null
            // where a layout lacks one, so ?. skips that wiring.
            if (DeviceUtils.isPad()) {
                binding.root.findViewById<View>(R.id.btn_complete)?.clicks {
                    adapterCallback.onCompleteClick()
                }
            } else if (DeviceUtils.isPhone()) {
                binding.root.findViewById<View>(R.id.tv_search_history_delete)?.clicks {
                    adapterCallback.onDeleteClick()
                }
            }
        }

        fun submitHistories(histories: List<SearchHistoryEntity>) {
            // Does nothing if bind has not created the inner adapter yet.
            val adapter = binding.recyclerView.adapter as? SearchHistoryAdapter ?: return
            adapter.submitList(histories)
            scheduleToggleUpdate(histories)
        }

        // Waits for the flex layout to be measured before updating the toggle button
        fun scheduleToggleUpdate(histories: List<SearchHistoryEntity>) {
            // When collapsed, the toggle shows only if some entries are hidden. When expanded,
            // content that fits in COLLAPSED_LINES lines drops back to collapsed with the toggle
            // hidden. For example, an expanded 3-line list shrinking to 2 lines calls
            // setMaxLine(2) and hides the toggle. The pad label uses maxVisibleLines as read
            // before that reset.
            binding.recyclerView.postDelayed({
                val layoutManager = binding.recyclerView.layoutManager as? FlexBoxMaxLinesLayout ?: return@postDelayed
                val maxVisibleLines = layoutManager.maxVisibleLines
                if (maxVisibleLines == COLLAPSED_LINES) {
                    binding.btnToggle.setVisible(layoutManager.visibleItemCount < histories.size)
                    binding.btnToggle.isSelected = false
                } else {
                    val lineCount = layoutManager.getFlexLinesInternal().size
                    if (lineCount <= COLLAPSED_LINES) {
                        layoutManager.setMaxLine(COLLAPSED_LINES)
                        binding.btnToggle.setVisible(false)
                        binding.btnToggle.isSelected = false
                    } else {
                        binding.btnToggle.setVisible(true)
                        binding.btnToggle.isSelected = true
                    }
                }
                if (DeviceUtils.isPad()) {
                    (binding.btnToggle as? TextView)?.setText(
                        if (maxVisibleLines == EXPANDED_LINES) "\u6536\u8d77"
                        else "\u5c55\u5f00"
                    )
                }
            }, 200)
        }

        /**
         * Any limit other than COLLAPSED_LINES switches to collapsed. The item count is captured
         * now, and the state update is posted, so it reads line counts after the relayout.
         */
        fun toggleMaxLines(histories: List<SearchHistoryEntity>) {
            val layoutManager = binding.recyclerView.layoutManager as? FlexBoxMaxLinesLayout ?: return
            val currentMax = layoutManager.maxVisibleLines
            if (currentMax == COLLAPSED_LINES) {
                layoutManager.setMaxLine(EXPANDED_LINES)
            } else {
                layoutManager.setMaxLine(COLLAPSED_LINES)
            }
            val itemCount = histories.size
            binding.recyclerView.post {
                updateToggleState(layoutManager, this, itemCount)
            }
        }

        /**
         * On pads the edit-mode container follows editMode; otherwise btnDeleteAll does. On phones
         * the text delete entry hides in edit mode; otherwise ivDelete does. The toggle check is
         * re-posted after the inner adapter switches mode.
         */
        fun updateEditMode(editMode: Boolean, histories: List<SearchHistoryEntity>) {
            val adapter = binding.recyclerView.adapter as? SearchHistoryAdapter ?: return
            adapter.setEditMode(editMode)
            if (DeviceUtils.isPad()) {
                binding.root.findViewById<View>(R.id.ll_edit_mode)?.setVisible(editMode)
            } else {
                binding.btnDeleteAll.setVisible(editMode)
            }
            if (DeviceUtils.isPhone()) {
                binding.root.findViewById<View>(R.id.tv_search_history_delete)?.setVisible(!editMode)
            } else {
                binding.ivDelete.setVisible(!editMode)
            }
            scheduleToggleUpdate(histories)
        }
    }
}
