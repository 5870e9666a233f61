/*
 * Keeps the home page's recent-history section in step with the view model's history flow. Each
 * emitted list either shows the title and list containers and fills a new adapter with up to three
 * entries, or hides both containers when the list is empty. collectLatest drops work on an older
 * list once a newer one arrives. The collection runs for as long as the given scope lives.
 */
package com.hb.browser.ui.browser

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hb.browser.R
import com.hb.browser.ui.browser.adapter.HomeRecentHistoryAdapter
import com.hb.browser.ui.favorites.FavoritesActivity
import com.hb.browser.ui.favorites.vm.BrowserHistoryViewModel
import com.hb.browser.utils.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HomeHistoryLoader(private val fragment: BrowserFragment) {
    fun launchIn(scope: CoroutineScope) {
        scope.launch {
            fragment.viewModel.historyStateFlow.collectLatest {
                fragment.binding.apply {
                    if (it.isNotEmpty()) {
                        // Each view is looked up by id on every emission and skipped when absent,
                        // so a missing view leaves the rest of the section working.
                        root.findViewById<View>(R.id.ll_home_recent_history_title_container)?.apply {
                            ViewUtils.show(this)
                        }
                        root.findViewById<View>(R.id.cl_home_recent_history_list_container)?.apply {
                            ViewUtils.show(this)
                        }
                        // Only entry items are kept; other states in the list are dropped before
                        // the first three are taken.
                        // At most three entries go to the home list, so five entries still show
                        // three.
                        val take = it.filterIsInstance<BrowserHistoryViewModel.BrowserHistoryState.EntryItem>().take(3)
                        // The handler is set again on every emission; its `it` is the clicked
                        // view, which openFavoritesPage ignores before opening the favorites
                        // screen with argument 1.
                        root.findViewById<View>(R.id.tv_home_more_recent_history)?.setOnClickListener {
                            openFavoritesPage(fragment,it)
                        }
                        val rcv =
                            root.findViewById<RecyclerView>(R.id.rcv_home_recent_history)
                        // A fresh adapter and layout manager are built for each emission rather
                        // than reused, so the list is rebound whenever history changes.
                        val recentHistoryAdapter = HomeRecentHistoryAdapter(HistoryItemClickListener(fragment))
                        rcv?.adapter = recentHistoryAdapter
                        rcv?.layoutManager = LinearLayoutManager(fragment.requireContext(),RecyclerView.VERTICAL,false)
                        recentHistoryAdapter.setList(take)
                    } else {
                        root.findViewById<View>(R.id.ll_home_recent_history_title_container)?.apply {
                            ViewUtils.hide(this)
                        }
                        root.findViewById<View>(R.id.cl_home_recent_history_list_container)?.apply {
                            ViewUtils.hide(this)
                        }
                    }
                }
            }
        }
    }

    private fun openFavoritesPage(fragment: BrowserFragment,view: View){
        val context = fragment.requireContext()
        FavoritesActivity.start(context,1)
    }
}
