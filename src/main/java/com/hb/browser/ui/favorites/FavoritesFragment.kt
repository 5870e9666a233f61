/*
 * Shows the saved pages in a list that follows FavoritesViewModel's favorites, while EditBars
 * drives edit mode and selection. While the view is at least started, two coroutines collect side
 * by side. One submits each favourites list to the adapter, and the other passes the edit mode and
 * checked ids to it. Checkbox changes go back to the view model through setChecked, and a tap on a
 * row opens its url.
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
import app.browser.storage.FavoritesEntity
import com.hb.browser.R
import com.hb.browser.ui.favorites.adapter.FavoritesAdapter
import com.hb.browser.ui.favorites.vm.FavoritesViewModel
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

        // The lambda reads the adapter's current list at click time, so select-all covers the rows
        // shown at that moment.
        val editBars = EditBars(view, viewModel) { adapter.currentList.map { it.id } }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view stops and starts again from the latest state when the
            // view restarts.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.favorites.collect { adapter.submitList(it) } }
                launch {
                    editBars.collect { editMode, ids ->
                        adapter.setEditMode(editMode)
                        adapter.setSelectedIds(ids)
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
