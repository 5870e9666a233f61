package com.hb.browser.ui.favorites

import android.view.View
import android.widget.TextView
import com.hb.browser.R
import com.hb.browser.ui.favorites.vm.EditableListViewModel
import com.hb.browser.utils.clicks
import com.hb.browser.utils.setVisible
import kotlinx.coroutines.flow.combine

/**
 * A manager page's bottom bars: the normal one enters edit mode; the edit one selects all rows
 * (ids gives them), deletes the checked ones and leaves edit mode.
 */
internal class EditBars(view: View, private val viewModel: EditableListViewModel, private val ids: () -> List<Int>) {
    private val normalBar = view.findViewById<View>(R.id.bottom_action_container)
    private val editBar = view.findViewById<View>(R.id.ll_edit_action_bar)
    private val btnSelectAll = view.findViewById<TextView>(R.id.btn_select_all)
    private val btnDelete = view.findViewById<View>(R.id.btn_delete)

    init {
        view.findViewById<View>(R.id.btn_action).clicks { viewModel.setEditMode(true) }
        view.findViewById<View>(R.id.btn_complete).clicks { viewModel.setEditMode(false) }
        // ids is read at click time, so Select all covers the rows shown at that moment.
        btnSelectAll.clicks { viewModel.toggleSelectAll(ids()) }
        btnDelete.clicks { viewModel.deleteSelected() }
    }

    /** Follows the edit mode and selection; show passes them on to the page's adapter. */
    suspend fun collect(show: (editMode: Boolean, selected: Set<Int>) -> Unit) {
        // combine emits whenever either flow changes, so the adapter and the bars always see the
        // same pair.
        viewModel.editMode.combine(viewModel.selectedIds) { editMode, ids -> editMode to ids }
            .collect { (editMode, selected) ->
                show(editMode, selected)
                normalBar.setVisible(!editMode)
                editBar.setVisible(editMode)
                // Delete stays disabled while nothing is checked.
                btnDelete.isEnabled = selected.isNotEmpty()
                // containsAll of an empty list is true. The isNotEmpty check keeps an empty page
                // with no selection on "select all". Example: rows [1,2] with {1} gives "select
                // all"; with {1,2} it gives "unselect all".
                val allSelected = selected.isNotEmpty() && selected.containsAll(ids())
                btnSelectAll.setText(if (allSelected) R.string.text_unselect_all else R.string.text_select_all)
            }
    }
}
