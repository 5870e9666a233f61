/*
 * Shows the browsing history grouped by day and collects BrowserHistoryViewModel's rows into the
 * adapter while the view is at least started. EditBars drives edit mode and selection, and only
 * entry rows count for select-all. The adapter receives the mode and checked ids on each change,
 * and checkbox changes go back through setChecked. The clear button empties the whole history
 * whatever is selected.
 */
package com.hb.browser.ui.favorites

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browser.storage.BrowseHistoryEntity
import com.hb.browser.R
import com.hb.browser.ui.favorites.adapter.BrowserHistoryAdapter
import com.hb.browser.ui.favorites.vm.BrowserHistoryViewModel
import com.hb.browser.ui.favorites.vm.BrowserHistoryViewModel.BrowserHistoryState
import com.hb.browser.utils.clicks
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The visited pages under a title per day: a tap opens one in the browser's tab; in edit mode
 * taps check rows, and the checked ones can be deleted; "clear" empties the history.
 */
class HistoryFragment : Fragment(R.layout.fragment_history), BrowserHistoryAdapter.AdapterCallback {

    private val viewModel: BrowserHistoryViewModel by viewModel()

    private val adapter = BrowserHistoryAdapter(this)

    /**
     * Title rows carry no id, so they are filtered out: two day titles and five visits give five
     * ids.
     */
    private fun entryIds() = adapter.currentList.filterIsInstance<BrowserHistoryState.EntryItem>().map { it.entry.id }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        // Clearing does not use the selection, and it leaves the selection set as it is.
        view.findViewById<View>(R.id.btn_delete_all).clicks { viewModel.clearHistory() }
        val editBars = EditBars(view, viewModel) { entryIds() }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each change to the stored history regroups the whole list and submits it again.
                launch { viewModel.historyStates.collect { adapter.submitList(it) } }
                launch {
                    editBars.collect { editMode, ids ->
                        adapter.setEditMode(editMode)
                        adapter.updateSelection(ids)
                    }
                }
            }
        }
    }

    override fun onItemChecked(item: BrowseHistoryEntity, position: Int, checked: Boolean) {
        viewModel.setChecked(item.id, checked)
    }

    override fun onItemClicked(item: BrowseHistoryEntity, position: Int) {
        FavoritesActivity.openInBrowser(this, item.url)
    }
}
