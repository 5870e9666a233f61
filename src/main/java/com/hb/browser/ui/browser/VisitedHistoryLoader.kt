/*
 * Shows the newest browsing-history entry on the browser fragment's page and wires its two
 * actions. load collects the view model's history flow in the caller's scope. Each emission shows
 * or hides the recently-visited section, loads the entry's icon or a default link image through
 * Coil, and sets its title. It also sets click listeners: one opens FavoritesActivity with the
 * argument 1, and the other relaunches BrowserActivity with the entry's url.
 */
package com.hb.browser.ui.browser

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.imageLoader
import coil.request.ImageRequest
import com.hb.android.utils.BitmapUtils
import com.hb.browser.R
import com.hb.browser.ui.favorites.FavoritesActivity
import com.hb.browser.ui.favorites.vm.BrowserHistoryViewModel
import com.hb.browser.utils.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class VisitedHistoryLoader(private val fragment: BrowserFragment) {
    
    fun load(scope: CoroutineScope) {
        scope.launch { 
            // collectLatest cancels a pass that has not finished when a newer list arrives, so the
            // views reflect only the latest emission. binding is read again inside each pass.
            fragment.viewModel.historyStateFlow.collectLatest { list ->
                val binding = fragment.binding
                val ll = binding.root.findViewById<View>(R.id.ll_recently_visited)
                ViewUtils.setVisible(ll, list.isNotEmpty())
                if (list.isNotEmpty()) {
                    // The list can hold other kinds of state. Only EntryItem values count, and the
                    // first one is taken as the most recent. If there is none, last is null, so
                    // the title and the launched url both become null.
                    val last = list.filterIsInstance<BrowserHistoryViewModel.BrowserHistoryState.EntryItem>().firstOrNull()
                    var bitmap: Bitmap? = null
                    // When there is no entry or icon, bitmap stays null and the default link
                    // drawable is shown instead.
                    last?.entry?.icon?.let {
                        bitmap = BitmapUtils.loadBitmap(it)
                    }
                    
                    val imageView: ImageView = binding.root.findViewById(R.id.favicon_recently_visited)
                    if (bitmap == null) {
                        imageView.context.imageLoader.enqueue(
                            ImageRequest.Builder(imageView.context)
                                .data(R.drawable.icon_default_link)
                                .target(imageView)
                                .build()
                        )
                    } else {
                        imageView.context.imageLoader.enqueue(
                            ImageRequest.Builder(imageView.context)
                                .data(bitmap)
                                .target(imageView)
                                .build()
                        )
                    }

                    val title: TextView = binding.root.findViewById(R.id.title_recently_visited)
                    title.text = last?.entry?.title

                    val more: View = binding.root.findViewById(R.id.tv_recently_visited_more)
                    // Each emission replaces both listeners, so the continue action captures the
                    // entry from the newest list rather than an older one.
                    more.setOnClickListener {
                        openHistoryList(fragment, it)
                    }

                    val gogo: View = binding.root.findViewById(R.id.tv_recently_visited_goon)
                    gogo.setOnClickListener {
                        openHistoryUrl(fragment, last, it)
                    }
                }
            }
        }
    }
    
    private fun openHistoryList(fragment: BrowserFragment, view: View) {
        val activity = fragment.requireContext()
        // requireContext throws if the fragment is not attached when the click arrives.
        FavoritesActivity.start(activity, 1)
    }

    private fun openHistoryUrl(
        fragment: BrowserFragment,
        last: BrowserHistoryViewModel.BrowserHistoryState.EntryItem?,
        view: View
    ) {
        val intent = Intent(fragment.activity, BrowserActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        // The browser on top takes the url in its current tab (onNewIntent).
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Uri::parse runs only when a url exists. Otherwise data stays null and the intent carries
        // no url.
        intent.data = last?.entry?.url?.let(Uri::parse)
        fragment.startActivity(intent)
    }
}
