/*
 * Shows the hot searches of one source as a vertical list, read from SearchRepository as a flow
 * while the view is at least started. The constructor's source and style go into the arguments
 * bundle in init, and the getters read them back from there, so the rest of the class depends only
 * on the arguments. The style picks both the page layout and the row layout. Each emitted list
 * sets the title from its first entry and is diffed by id into the adapter. Tapping a row
 * navigates the parent BrowserFragment, then runs the callback.
 */
package com.hb.browser.ui.browser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.browser.storage.HotSearchEntity
import com.hb.android.repository.repo.search.SearchRepository
import com.hb.browser.R
import com.hb.browser.databinding.ItemHotSearchBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * One page of the home page's hot-search carousel: the cached hot searches of one source
 * (fragment_hot_search, or fragment_hot_search_k2 in the K style). A tap opens the entry in the
 * tab, then runs the callback the page was built with.
 */
class HotSearchFragment(
    sourceType: Int = HotSearchEntity.SOURCE_TYPE_4,
    style: Int = STYLE_DEFAULT,
    private val callback: () -> Unit = {}
) : Fragment() {

    // Injected lazily, so the repository is first resolved in onViewCreated.
    private val searchRepo: SearchRepository by inject()

    init {
        // A fragment restored by the system gets its saved arguments in place of these.
        arguments = bundleOf(ARG_SOURCE_TYPE to sourceType, ARG_STYLE to style)
    }

    // The arguments are always set in init, so requireArguments() finds them.
    private val sourceType: Int get() = requireArguments().getInt(ARG_SOURCE_TYPE)

    // Any style other than STYLE_K2 gives the default layouts.
    private val k2Style: Boolean get() = requireArguments().getInt(ARG_STYLE) == STYLE_K2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(if (k2Style) R.layout.fragment_hot_search_k2 else R.layout.fragment_hot_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The nullable lookup allows a layout without a title view; title updates are then
        // skipped.
        val title = view.findViewById<TextView?>(R.id.title)
        val hotSearchAdapter = HotSearchAdapter()
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = hotSearchAdapter
        }
        // Collection is tied to the view's lifecycle. It starts each time the view reaches
        // STARTED, is cancelled when the view drops below that, and ends when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                searchRepo.observeHotSearches(sourceType).collect { list ->
                    title?.text = list.firstOrNull()?.getSourceName()
                    // submitList diffs against the previous list with diffCallback. An empty list
                    // clears the rows, and the title becomes null.
                    hotSearchAdapter.submitList(list)
                }
            }
        }
    }

    // Outside a BrowserFragment the navigation is skipped, but the callback still runs.
    private fun onItemClick(item: HotSearchEntity) {
        (parentFragment as? BrowserFragment)?.navigate(item.url, false)
        callback()
    }

    // An inner class, so it can read k2Style and call onItemClick.
    private inner class HotSearchAdapter :
        ListAdapter<HotSearchEntity, HotSearchAdapter.ViewHolder>(diffCallback) {

        inner class ViewHolder(val binding: ItemHotSearchBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Both item layouts are a single TextView, which is all the binding holds.
            val view = inflater.inflate(if (k2Style) R.layout.item_hot_search_k2 else R.layout.item_hot_search, parent, false)
            return ViewHolder(ItemHotSearchBinding.bind(view))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = getItem(position)
            holder.binding.text.text = item.content
            // The listener captures the entry bound at this moment; rebinding replaces it.
            holder.binding.root.setOnClickListener { onItemClick(item) }
        }
    }

    companion object {
        const val STYLE_DEFAULT = 0
        const val STYLE_K2 = 1

        private const val ARG_SOURCE_TYPE = "sourceType"
        private const val ARG_STYLE = "style"

        /**
         * Rows with the same id are the same row; when equals reports a difference, that row is
         * rebound.
         */
        val diffCallback = object : DiffUtil.ItemCallback<HotSearchEntity>() {
            override fun areItemsTheSame(oldItem: HotSearchEntity, newItem: HotSearchEntity) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: HotSearchEntity, newItem: HotSearchEntity) = oldItem == newItem
        }
    }
}
