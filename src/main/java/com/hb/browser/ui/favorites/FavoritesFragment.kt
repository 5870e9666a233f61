package com.hb.browser.ui.favorites

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browser.storage.FavoritesEntity
import com.hb.browser.R
import com.hb.browser.ui.favorites.adapter.FavoritesAdapter
import com.hb.browser.ui.favorites.vm.FavoritesViewModel
import com.hb.browser.utils.clicks
import com.hb.browser.utils.setVisible
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The saved pages: a tap opens one in the browser's tab; in edit mode taps check rows, and the
 * checked ones can be deleted.
 */
class FavoritesFragment : Fragment(R.layout.fragment_favorites), FavoritesAdapter.AdapterCallback {

    private val viewModel: FavoritesViewModel by viewModel()

    private val adapter = FavoritesAdapter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        val normalBar = view.findViewById<View>(R.id.bottom_action_container)
        val editBar = view.findViewById<View>(R.id.ll_edit_action_bar)
        val btnSelectAll = view.findViewById<TextView>(R.id.btn_select_all)
        val btnDelete = view.findViewById<View>(R.id.btn_delete)
        view.findViewById<View>(R.id.btn_action).clicks { viewModel.setEditMode(true) }
        view.findViewById<View>(R.id.btn_complete).clicks { viewModel.setEditMode(false) }
        btnSelectAll.clicks { viewModel.toggleSelectAll(adapter.currentList.map { it.id }) }
        btnDelete.clicks { viewModel.deleteSelected() }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.favorites.collect { adapter.submitList(it) } }
                launch {
                    viewModel.editMode.combine(viewModel.selectedIds) { editMode, ids -> editMode to ids }
                        .collect { (editMode, ids) ->
                            adapter.setEditMode(editMode)
                            adapter.setSelectedIds(ids)
                            normalBar.setVisible(!editMode)
                            editBar.setVisible(editMode)
                            btnDelete.isEnabled = ids.isNotEmpty()
                            val allSelected = ids.isNotEmpty() && ids.containsAll(adapter.currentList.map { it.id })
                            btnSelectAll.setText(if (allSelected) R.string.text_unselect_all else R.string.text_select_all)
                        }
                }
            }
        }
    }

    override fun onItemCheckedChanged(item: FavoritesEntity, position: Int, isChecked: Boolean) {
        viewModel.setChecked(item.id, isChecked)
    }

    override fun onItemClicked(item: FavoritesEntity, position: Int) {
        FavoritesActivity.openInBrowser(this, item.url)
    }
}
