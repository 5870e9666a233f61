/*
 * Hosts the search page over the browser. onViewCreated builds a ConcatAdapter of the clipboard
 * row, the history section and the hot-search section, then runs four collectors tied to the
 * view's STARTED state. The keyboard action, the search button, the clipboard row, history chips
 * and hot items all end in search(). search() trims the text, records it, counts it for the
 * interstitial ad, loads it in the BrowserActivity and pops this fragment. The history section's
 * callbacks drive an edit mode whose only extra state here is the editSnackbar bar.
 */
package com.hb.browser.ui.search

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.browser.storage.HotSearchEntity
import app.browser.storage.SearchHistoryEntity
import com.hb.browser.databinding.CustomSnackbarBinding
import com.hb.browser.databinding.FragmentSearchBinding
import com.hb.browser.dialog.BottomSheetDialogHelper
import com.hb.browser.ui.InterstitialAdViewModel
import com.hb.browser.ui.browser.BrowserActivity
import com.hb.browser.ui.browser.viewmodel.BrowserTabViewModel
import com.hb.browser.ui.browser.viewmodel.BrowserViewModel
import com.hb.browser.ui.search.adapter.CurrentUrlAdapter
import com.hb.browser.ui.search.adapter.SearchClipboardAdapter
import com.hb.browser.ui.search.adapter.SearchHistorySectionAdapter
import com.hb.browser.ui.search.adapter.SearchRecommendAdapter
import com.hb.browser.ui.search.adapter.SearchRecommendSectionAdapter
import com.hb.browser.utils.clicks
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import skin.skin

/**
 * The search page over the browser: the search box with the engine button, then the clipboard
 * or current-url row, the search history and the hot list. A search opens in the current tab.
 */
class SearchFragment : Fragment(), SearchHistorySectionAdapter.AdapterCallback, SearchRecommendAdapter.Callback {

    /**
     * Each of the four view models is built by the factory call on first read and cast to its
     * type; LazyThreadSafetyMode.NONE adds no locking, so first reads belong on the main thread.
     */
    val searchViewModel: SearchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        SearchFragmentViewModelSearch(this, null, SearchFragmentViewModelFragment(this), null, null)() as SearchViewModel
    }

    val browserViewModel: BrowserViewModel by lazy(LazyThreadSafetyMode.NONE) {
        SearchFragmentActivityViewModelBrowser(this, null, SearchFragmentActivityViewModelBrowserOwner(this), null, null)() as BrowserViewModel
    }

    val browserTabViewModel: BrowserTabViewModel by lazy(LazyThreadSafetyMode.NONE) {
        SearchFragmentActivityViewModelBrowserTab(this, null, SearchFragmentActivityViewModelBrowserTabOwner(this), null, null)() as BrowserTabViewModel
    }

    val interstitialAdViewModel: InterstitialAdViewModel by lazy(LazyThreadSafetyMode.NONE) {
        SearchFragmentActivityViewModelInterstitial(this, null, SearchFragmentActivityViewModelInterstitialOwner(this), null, null)() as InterstitialAdViewModel
    }

    lateinit var binding: FragmentSearchBinding
        private set

    lateinit var concatAdapter: ConcatAdapter
    lateinit var searchClipboardAdapter: SearchClipboardAdapter
    val currentUrlAdapter = CurrentUrlAdapter { binding.editSearch.setText(it) }
    val searchHistorySectionAdapter = SearchHistorySectionAdapter(this)
    val searchRecommendSectionAdapter = SearchRecommendSectionAdapter(this)

    /**
     * Non-null exactly while edit mode's bottom bar is attached to the root; onDeleteClick sets it
     * and onCompleteClick clears it.
     */
    private var editSnackbar: CustomSnackbarBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // repeatOnLifecycle cancels the four collectors when the view drops below STARTED and
        // relaunches them on the next start. Each runs in its own coroutine, so one suspended
        // collector does not hold up the others.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectSearchEngine() }
                launch { collectSearchHistories() }
                launch { collectHotSearches() }
                launch { collectUrlPairs() }
            }
        }
    }

    private fun initView() {
        // Built here rather than as a field because it needs requireContext(); the adapter reads
        // the clipboard once, at this moment.
        searchClipboardAdapter = SearchClipboardAdapter(requireContext()) { search(it) }
        concatAdapter = ConcatAdapter(searchClipboardAdapter, searchHistorySectionAdapter, searchRecommendSectionAdapter)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = concatAdapter
        // Searches on the keyboard's search action or on a hardware Enter key-down, and returns
        // true only then. Other actions and the Enter key-up fall through to the default handling.
        binding.editSearch.setOnEditorActionListener { v, actionId, event ->
            val enter = actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            if (enter) search(v.text.toString())
            enter
        }
        binding.btnSearch.clicks { search(binding.editSearch.text.toString()) }
        binding.imageSearchEngine.clicks {
            viewLifecycleOwner.lifecycleScope.launch {
                // Takes only the current engine list, then shows the bottom sheet. The coroutine
                // belongs to the view's lifecycle, so leaving before the list arrives shows no
                // dialog.
                val engines = searchViewModel.engineList.first()
                BottomSheetDialogHelper.createSearchEngineDialog(
                    requireActivity(), engines, SearchEngineSelectListener(this@SearchFragment), SearchEngineDialogDismissListener
                ).show()
            }
        }
    }

    /** Records the words, opens them in the current tab (a url as it is) and closes the page. */
    fun search(text: String) {
        // Trimming first means input like "  news " is stored and loaded as "news", and blank
        // input does nothing at all.
        val query = text.trim()
        if (query.isEmpty()) return
        searchViewModel.addHistory(query)
        interstitialAdViewModel.incrementLoadCount()
        (activity as? BrowserActivity)?.loadInput(query)
        parentFragmentManager.popBackStack()
    }

    /** A tab on its home page has no url to offer. */
    fun Pair<String?, String>.shouldSkipUrlUpdate(): Boolean = second.isEmpty()

    /** With no history left, edit mode ends. */
    fun updateEmptyState() {
        // Meant to run after the section's data changes; at zero items it leaves edit mode and
        // removes the bar.
        if (searchHistorySectionAdapter.itemCount == 0) onCompleteClick()
    }

    override fun onHistoryClick(item: SearchHistoryEntity) = search(item.key)

    override fun onHistoryDelete(item: SearchHistoryEntity) = searchViewModel.deleteHistory(item)

    override fun onItemClick(item: HotSearchEntity) = search(item.content)

    /** The delete button enters edit mode: a tap deletes a word, the bar's button ends it. */
    override fun onDeleteClick() {
        searchHistorySectionAdapter.setEditMode(true)
        // Edit mode is set again on every click, but the bar is added only once; this guard keeps
        // a second bar from stacking.
        if (editSnackbar != null) return
        val snackbar = CustomSnackbarBinding.inflate(layoutInflater)
        snackbar.root.skin(SearchFragmentOnEnterEditModeLambda)
        snackbar.btnCustomSnackbarComplete.clicks { onCompleteClick() }
        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        binding.root.addView(snackbar.root, params)
        editSnackbar = snackbar
    }

    override fun onDeleteAllClick() {
        // Clearing runs asynchronously in the view model, while edit mode ends at once without
        // waiting for it.
        searchViewModel.clearHistory()
        onCompleteClick()
    }

    override fun onCompleteClick() {
        // With no bar attached this only resets edit mode, so it can be called repeatedly as a
        // plain exit.
        searchHistorySectionAdapter.setEditMode(false)
        editSnackbar?.let { binding.root.removeView(it.root) }
        editSnackbar = null
    }
}
