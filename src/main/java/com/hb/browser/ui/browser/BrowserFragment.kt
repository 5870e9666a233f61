/*
 * One browser tab. It keeps its own navigation list, entries with a position index, and the list
 * starts at the Home destination. push drops every forward entry and appends a new one, while
 * goBack and goForward only move the index. Every move ends in show, which swaps between the home
 * page and the web view and loads a Link's url when the web view is elsewhere. The web view's
 * clients feed back into the list: a redirect of a requested load replaces the current entry, a
 * link followed inside the page pushes a new one, and titles update the current one. Each change
 * is republished through publish to the state flows that BrowserTab observers read. Around this
 * sits the home page, with its shortcut grid, hot-search carousel and marquees, fed by collectors
 * that run while the view is started.
 */
package com.hb.browser.ui.browser

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.PopupWindow
import android.widget.TextView
import com.qmuiteam.qmui.widget.webview.QMUIWebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.browser.BrowserTab
import app.browser.SecurityState
import app.browser.storage.HotSearchEntity
import app.browser.storage.ShortCutEntryEntity
import com.google.gson.Gson
import com.hb.android.repository.repo.shortcut.ShortCutRepository
import com.hb.browser.R
import com.hb.browser.browser.web.RequestInterceptor
import com.hb.browser.databinding.CustomSnackbarBinding
import com.hb.browser.databinding.FragmentBrowserBinding
import com.hb.browser.dialog.ConfirmWithCheckboxDialog
import com.hb.browser.dialog.LinkShortCutBottomSheet
import com.hb.browser.ui.InterstitialAdViewModel
import com.hb.browser.ui.browser.adapter.HotSearchMarqueeAdapter
import com.hb.browser.ui.browser.adapter.ShortCutEntryAdapter
import com.hb.browser.ui.browser.viewmodel.BrowserViewModel
import com.hb.browser.ui.browser.viewmodel.FavoriteStateViewModel
import com.hb.browser.ui.browser.viewmodel.ShortCutEntryViewModel
import com.hb.browser.ui.favorites.FavoritesActivity
import com.hb.browser.ui.search.SearchFragment
import com.hb.browser.ui.shortcut.ShortCutActivity
import com.hb.browser.utils.DeviceUtils
import com.hb.browser.utils.setVisible
import com.hb.browser.utils.setVisibleOrInvisible
import com.hb.browser.views.SimpleWebView
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper
import androidx.viewpager2.adapter.FragmentStateAdapter
import prefs.SpUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * One browser tab: its home page, and over it the web view of the pages opened in the tab. The tab
 * keeps its own list of destinations (the home page and the links), which back and forward walk.
 */
class BrowserFragment : Fragment(), BrowserTab, RequestInterceptor {

    /**
     * Built once, on first read, without locking (so it must only be read from the main thread);
     * the same applies to the view models below.
     */
    val viewModel: BrowserViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        BrowserViewModelFactory(this, null, BrowserActivityProvider(this), null, null)
    )

    /** The same activity-wide view model, under the name the block-intent and UA pieces use. */
    val browserViewModel: BrowserViewModel get() = viewModel

    val favoriteStateViewModel: FavoriteStateViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        FavoriteStateViewModelFactory(this, null, FragmentProvider(this), null, null)
    )

    val interstitialAdViewModel: InterstitialAdViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        InterstitialViewModelFactory(this, null, InterstitialActivityProvider(this), null, null)
    )

    /** The home page's shortcut entries. */
    val shortCutEntryViewModel: ShortCutEntryViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ShortCutEntryViewModelFactory(this, null, ShortCutActivityProvider(this), null, null)
    )

    /**
     * Set in initView, which onViewCreated calls before it starts the collectors that use these
     * adapters and managers.
     */
    lateinit var shortCutEntryAdapter: ShortCutEntryAdapter
        private set

    lateinit var pagerGridLayoutManager: PagerGridLayoutManager
        private set

    /** The bar at the bottom while the shortcut grid is in edit mode (custom_snackbar). */
    lateinit var editSnackbar: PopupWindow
        private set

    lateinit var baiduMarqueeAdapter: HotSearchMarqueeAdapter
        private set

    lateinit var toutiaoMarqueeAdapter: HotSearchMarqueeAdapter
        private set

    lateinit var weiboMarqueeAdapter: HotSearchMarqueeAdapter
        private set

    /** The hot-search carousel's pages, as its pager shows them. */
    var hotSearchFragments = ArrayList<HotSearchFragment>()
        private set

    private var _binding: FragmentBrowserBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView; callbacks that can arrive in that
     * gap use _binding instead.
     */
    val binding: FragmentBrowserBinding get() = _binding!!

    lateinit var webView: SimpleWebView
        private set

    /**
     * Null only before the first onCreateView has created a web view.
     */
    val webViewOrNull: SimpleWebView? get() = if (this::webView.isInitialized) webView else null

    /** The bar over an open page: the page's url; a tap opens the search page. */
    private val urlBar: TextView? get() = _binding?.root?.findViewById(R.id.text_url)

    /**
     * Never empty. index always points into it (0 ≤ index < entries.size), and it starts on Home
     * at 0.
     */
    private val entries = mutableListOf<BrowserTab.Destination>(BrowserTab.Destination.Home)
    private var index = 0
    /** The url this tab asked the web view to load, until that load finishes. */
    private var requestedUrl: String? = null

    /**
     * Gets a copy of entries on each publish, so observers never see the list change after the
     * fact; state flows also skip values equal to the current one.
     */
    private val historyState = MutableStateFlow(entries.toList())
    private val canGoBackState = MutableStateFlow(false)
    private val canGoForwardState = MutableStateFlow(false)
    private val loadingState = MutableStateFlow(false)
    private val titleAndUrlState = MutableStateFlow<Pair<String?, String>>(Pair(null, ""))
    private var favicon: Bitmap? = null
    private var screenshot: Bitmap? = null

    override val fragment: Fragment get() = this

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBrowserBinding.inflate(inflater, container, false)
        // A new web view is made for each view; its clients are inner classes, so they write into
        // this fragment's entries and state flows.
        webView = SimpleWebView(requireContext()).apply {
            webViewClient = TabWebViewClient()
            webChromeClient = TabChromeClient()
        }
        binding.webViewContainer.addView(
            webView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // All of these stop when the view stops and start again when it is next started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectDarkMode(this@BrowserFragment) }
                launch { collectFontSize(this@BrowserFragment) }
                launch { collectImageMode(this@BrowserFragment) }
                launch { collectWebConfig(this@BrowserFragment) }
                launch { subscribeUserAgent(this@BrowserFragment) }
                launch { collectBaiduHotSearch() }
                launch { collectToutiaoHotSearch() }
                launch { collectWeiboHotSearch() }
                launch { collectShortCutEntries() }
                launch { collectReaderMode(this@BrowserFragment) }
                HomeHistoryLoader(this@BrowserFragment).launchIn(this)
                VisitedHistoryLoader(this@BrowserFragment).load(this)
            }
        }
        // The carousel's loop never returns, so it runs in a block of its own and never holds the
        // collectors above from coming back.
        if (!DeviceUtils.isK2Device()) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    autoScrollHotSearch(binding.hotSearchVp, hotSearchFragments)
                }
            }
        }
        // A url given before the view existed (a new tab, an intent) is opened now.
        arguments?.getString(ARG_URL)?.let {
            // The argument is removed before navigating, so a later onViewCreated does not push
            // the url again. Without it, the current entry is shown, which restores Home or the
            // current link.
            arguments?.remove(ARG_URL)
            navigate(it, false)
        } ?: show(entries[index])
    }

    private fun initView() {
        // Enter (on key down) or the GO action sends the text to the activity's loadInput;
        // returning enter leaves every other editor action to the default handling.
        binding.editSearch.setOnEditorActionListener { v, actionId, event ->
            val enter = actionId == EditorInfo.IME_ACTION_GO ||
                (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            if (enter) {
                (activity as? BrowserActivity)?.loadInput(v.text.toString())
            }
            enter
        }
        // The home page's box and the bar over an open page both open the search page.
        val openSearchPage = View.OnClickListener {
            // Added to the activity's full_fragment_container on the back stack; the activity's
            // onBackPressed pops it first.
            parentFragmentManager.beginTransaction().add(R.id.full_fragment_container, SearchFragment()).addToBackStack(null).commit()
        }
        binding.editSearch.setOnClickListener(openSearchPage)
        urlBar?.setOnClickListener(openSearchPage)
        binding.btnScan.setOnClickListener {
            (activity as? BrowserActivity)?.startCodeScan()
        }
        initShortCutEntries()
        initHotSearchVp()
        // Each marquee opens its tapped item in this tab through openHotSearch.
        baiduMarqueeAdapter = HotSearchMarqueeAdapter(binding.marqueeView1, ::openHotSearch)
        toutiaoMarqueeAdapter = HotSearchMarqueeAdapter(binding.marqueeView2, ::openHotSearch)
        weiboMarqueeAdapter = HotSearchMarqueeAdapter(binding.marqueeView3, ::openHotSearch)
    }

    // ---- home page ----

    /** The shortcut grid: pages of 2 x 5 entries with dots. */
    private fun initShortCutEntries() {
        shortCutEntryAdapter = ShortCutEntryAdapter(ShortCutEntryCallback())
        // 2 rows by 5 columns, 10 entries a page: for example, 23 entries make 3 pages.
        pagerGridLayoutManager = PagerGridLayoutManager(2, 5).apply {
            setHandlingSlidingConflictsEnabled(true)
        }
        binding.shortCutEntryList.layoutManager = pagerGridLayoutManager
        binding.shortCutEntryList.adapter = shortCutEntryAdapter
        binding.dotIndicator.setPager(ShortCutEntryPager())
    }

    internal fun handleShortCutEntries(shortCutEntries: List<ShortCutEntryEntity>) {
        shortCutEntryAdapter.submitList(shortCutEntries)
        // An empty list ends edit mode and removes its bar, but only if the bar was ever created.
        if (shortCutEntries.isEmpty() && this::editSnackbar.isInitialized) {
            shortCutEntryAdapter.setEditMode(false)
            editSnackbar.dismiss()
        }
        // Update the page indicator once the grid has laid out its pages
        binding.shortCutEntryList.postDelayed(
            {
                // The view may be gone within the 500 ms; the delayed block then does nothing.
                val binding = _binding ?: return@postDelayed
                val pages = pagerGridLayoutManager.getPagerCount()
                // With one page the dots are hidden: on a tablet they keep their space
                // (invisible), elsewhere they are removed from the layout.
                if (DeviceUtils.isTablet()) {
                    binding.dotIndicator.setVisibleOrInvisible(pages > 1)
                } else {
                    binding.dotIndicator.setVisible(pages > 1)
                }
                binding.dotIndicator.refreshDots()
            },
            500
        )
    }

    private fun enterEditMode() {
        shortCutEntryAdapter.setEditMode(true)
        // A long press while the bar is already showing only sets edit mode again; no second popup
        // is opened.
        if (this::editSnackbar.isInitialized && editSnackbar.isShowing) return
        val snackbar = CustomSnackbarBinding.inflate(layoutInflater)
        snackbar.btnCustomSnackbarComplete.setOnClickListener { exitEditMode() }
        editSnackbar = PopupWindow(snackbar.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        editSnackbar.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    private fun exitEditMode() {
        shortCutEntryAdapter.setEditMode(false)
        // Reached only from the bar's own button, so editSnackbar is always set here.
        editSnackbar.dismiss()
    }

    private inner class ShortCutEntryCallback : ShortCutEntryAdapter.Callback {
        /** A link opens in this tab; the favourites and history folders open their pages. */
        override fun onEntryClick(entry: ShortCutEntryEntity) {
            val link = entry.link
            // A link wins over the entry's type. Type favourites opens page 0 and type history
            // opens page 1; an entry with neither a link nor one of these types does nothing.
            when {
                link != null -> {
                    entry.name?.let { addRecentlyName(it) }
                    navigate(link, false)
                }
                entry.type == ShortCutRepository.TYPE_FAVORITES -> FavoritesActivity.start(requireContext(), 0)
                entry.type == ShortCutRepository.TYPE_HISTORY -> FavoritesActivity.start(requireContext(), 1)
            }
        }

        override fun onEntryLongClick(entry: ShortCutEntryEntity) = enterEditMode()

        /**
         * The grid is not changed here; the new list arrives through collectShortCutEntries and
         * handleShortCutEntries.
         */
        override fun onEntryDelete(entry: ShortCutEntryEntity) = shortCutEntryViewModel.deleteShortCut(entry)

        /** The add screen serves the styles written for it; otherwise the sheet adds links, favourites and history. */
        override fun onAddClick() {
            if (DeviceUtils.isNewShortcutStyle() || DeviceUtils.isAllShortcutStyle()) {
                startActivity(Intent(requireContext(), ShortCutActivity::class.java))
            } else {
                LinkShortCutBottomSheet(requireContext()).showShortcuts(requireActivity())
            }
        }
    }

    /** Puts a used shortcut's name first in "RecentlyNames", the add-shortcut screen's recent group. */
    private fun addRecentlyName(name: String) {
        val stored = SpUtils.getString(RECENTLY_NAMES, "")
        // An empty store starts a new list. Example: stored ["a","b"], and "b" is used, so the
        // list becomes ["b","a"]. A name is never listed twice, and the list has no size cap.
        val holder = if (stored.isEmpty()) RecentlyNamesHolder(mutableListOf()) else Gson().fromJson(stored, RecentlyNamesHolder::class.java)
        holder.names.remove(name)
        holder.names.add(0, name)
        SpUtils.putString(RECENTLY_NAMES, Gson().toJson(holder))
    }

    /** The dots follow the grid's pages (as NewLinkShortCutAdapter.GridPagerBinding), through PagerDotsListener. */
    private inner class ShortCutEntryPager : BaseDotsIndicator.Pager {
        /**
         * Adapts the grid layout manager to the indicator's pager interface, so the dots count and
         * move by grid page.
         */
        override fun isNotEmpty(): Boolean = pagerGridLayoutManager.itemCount > 0

        override fun getCurrentItem(): Int = pagerGridLayoutManager.getCurrentPagerIndex()

        override fun isEmpty(): Boolean = pagerGridLayoutManager.itemCount == 0

        override fun getCount(): Int = pagerGridLayoutManager.getPagerCount()

        override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
            if (smoothScroll) {
                pagerGridLayoutManager.smoothScrollToPagerIndex(item)
            } else {
                pagerGridLayoutManager.scrollToPagerIndex(item)
            }
        }

        override fun removeOnPageChangeListener() {
            pagerGridLayoutManager.setPagerChangedListener(null)
        }

        override fun addOnPageChangeListener(onPageChangeListenerHelper: OnPageChangeListenerHelper) {
            // The indicator's listener is wrapped with this fragment, so page changes in the grid
            // reach the dots.
            pagerGridLayoutManager.setPagerChangedListener(PagerDotsListener(this@BrowserFragment, onPageChangeListenerHelper))
        }
    }

    /**
     * The hot-search carousel, one page per source. The K style pages through its source tabs; the
     * default style loops: the ends hold copies of the last and first pages, which
     * HotSearchPageCallback turns into the real ones, and it advances by itself every 5 seconds.
     */
    private fun initHotSearchVp() {
        val hotSearchVp = binding.hotSearchVp
        if (DeviceUtils.isK2Device()) {
            // K2 style: three pages, one per source. The text_source tabs switch the pager, and
            // the first tab starts marked.
            hotSearchFragments = arrayListOf(
                HotSearchFragment(HotSearchEntity.SOURCE_TYPE_4, HotSearchFragment.STYLE_K2, K2BaiduHotSearchClick),
                HotSearchFragment(HotSearchEntity.SOURCE_TYPE_5, HotSearchFragment.STYLE_K2, K2ToutiaoHotSearchClick),
                HotSearchFragment(HotSearchEntity.SOURCE_TYPE_1, HotSearchFragment.STYLE_K2, K2WeiboHotSearchClick),
            )
            hotSearchVp.adapter = HotSearchPagerAdapter(hotSearchFragments)
            binding.root.findViewById<View>(R.id.hot_search_container).setVisible(true)
            binding.root.findViewById<View>(R.id.text_source1).setOnClickListener(View.OnClickListener(BaiduHotSearchTabClick(hotSearchVp, this)))
            binding.root.findViewById<View>(R.id.text_source2).setOnClickListener(View.OnClickListener(ToutiaoHotSearchTabClick(hotSearchVp, this)))
            binding.root.findViewById<View>(R.id.text_source3).setOnClickListener(View.OnClickListener(WeiboHotSearchTabClick(hotSearchVp, this)))
            updateHotSearchTabs(true)
        } else {
            // Default style: five pages. Positions 1 to 3 are the real sources (types 4, 5, 1);
            // position 0 copies type 1 and position 4 copies type 4.
            hotSearchFragments = arrayListOf(
                HotSearchFragment(HotSearchEntity.SOURCE_TYPE_1, HotSearchFragment.STYLE_DEFAULT, WeiboHotSearchCopyClick),
                HotSearchFragment(HotSearchEntity.SOURCE_TYPE_4, HotSearchFragment.STYLE_DEFAULT, BaiduHotSearchClick),
                HotSearchFragment(HotSearchEntity.SOURCE_TYPE_5, HotSearchFragment.STYLE_DEFAULT, ToutiaoHotSearchClick),
                HotSearchFragment(HotSearchEntity.SOURCE_TYPE_1, HotSearchFragment.STYLE_DEFAULT, WeiboHotSearchClick),
                HotSearchFragment(HotSearchEntity.SOURCE_TYPE_4, HotSearchFragment.STYLE_DEFAULT, BaiduHotSearchCopyClick),
            )
            hotSearchVp.adapter = HotSearchPagerAdapter(hotSearchFragments)
            // Starts on the first real page without animation, so the copy at 0 is only reached by
            // swiping back.
            hotSearchVp.setCurrentItem(1, false)
            hotSearchVp.registerOnPageChangeCallback(HotSearchPageCallback(hotSearchVp, this, hotSearchFragments))
        }
    }

    private inner class HotSearchPagerAdapter(private val fragments: List<HotSearchFragment>) :
        FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }

    /** index: the source page shown (0, 1, 2). */
    fun onHotSearchPageSelected(index: Int) {
        // Example: index 1 marks only the second tab; an index outside 0..2 clears all three.
        updateHotSearchTabs(index == 0, index == 1, index == 2)
    }

    /** Marks the K style's source tab of the page shown. */
    fun updateHotSearchTabs(firstSelected: Boolean = false, secondSelected: Boolean = false, thirdSelected: Boolean = false) {
        // Returns when the view is gone, since the call can come after onDestroyView.
        val root = _binding?.root ?: return
        root.findViewById<View>(R.id.text_source1).isSelected = firstSelected
        root.findViewById<View>(R.id.text_source2).isSelected = secondSelected
        root.findViewById<View>(R.id.text_source3).isSelected = thirdSelected
    }

    /** A hot search (marquee line) opens in this tab. */
    private fun openHotSearch(item: HotSearchEntity) {
        navigate(item.url, false)
    }

    override fun onDestroyView() {
        // The popup is a separate window and is dismissed with the view. The web view is taken out
        // of its container before destroy, and the binding is cleared last.
        if (this::editSnackbar.isInitialized) editSnackbar.dismiss()
        binding.webViewContainer.removeView(webView)
        webView.destroy()
        _binding = null
        super.onDestroyView()
    }

    // ---- navigation ----

    override fun navigate(urlString: String, newTab: Boolean) {
        // A new tab is left to the activity's addTab, which may refuse at the tab limit.
        if (newTab) {
            (activity as? BrowserActivity)?.addTab(urlString)
            return
        }
        // Before the view exists, the url is kept as the argument, replacing any earlier one, and
        // onViewCreated opens it.
        if (_binding == null) {
            arguments = bundleOf(ARG_URL to urlString)
            return
        }
        push(BrowserTab.Destination.Link(null, urlString))
    }

    fun goHome() {
        // No second Home entry on top of Home. Example: [Home, A, B] at index 2 becomes [Home, A,
        // B, Home].
        if (entries[index] != BrowserTab.Destination.Home) push(BrowserTab.Destination.Home)
    }

    override fun goBack() {
        // At the first entry nothing happens; otherwise show reloads the earlier entry's url only
        // if the web view is not already there.
        if (index == 0) return
        index--
        show(entries[index])
    }

    fun canGoBack(): Boolean = index > 0

    fun currentDestination(): BrowserTab.Destination = entries[index]

    fun goForward() {
        if (index >= entries.size - 1) return
        index++
        show(entries[index])
    }

    override fun reload() {
        // Home has nothing to reload.
        if (entries[index] is BrowserTab.Destination.Link) webView.reload()
    }

    override fun stop() {
        webView.stopLoading()
    }

    private fun push(destination: BrowserTab.Destination) {
        // Forward entries are dropped first. Example: [Home, A, B] at index 1 (after one back),
        // pushing C gives [Home, A, C] at index 2.
        while (entries.size > index + 1) entries.removeAt(entries.size - 1)
        entries.add(destination)
        index = entries.size - 1
        show(destination)
    }

    private fun show(destination: BrowserTab.Destination) {
        val home = destination == BrowserTab.Destination.Home
        binding.homePage.visibility = if (home) View.VISIBLE else View.GONE
        binding.webViewContainer.visibility = if (home) View.GONE else View.VISIBLE
        urlBar?.visibility = binding.webViewContainer.visibility
        // Comparing with webView.url keeps a page the web view is already on from loading again,
        // as happens when a page link is pushed. requestedUrl marks the load as this tab's own.
        if (destination is BrowserTab.Destination.Link && webView.url != destination.url) {
            requestedUrl = destination.url
            webView.loadUrl(destination.url)
        }
        if (home) {
            // Going home stops any load and clears the progress, since onPageFinished may not
            // follow.
            webView.stopLoading()
            loadingState.value = false
            binding.progressBar.visibility = View.GONE
        }
        publish()
    }

    private fun publish() {
        // Publishes every derived value at once, so observers never see a back or forward state
        // that does not match the list.
        historyState.value = entries.toList()
        canGoBackState.value = index > 0
        canGoForwardState.value = index < entries.size - 1
        titleAndUrlState.value = when (val current = entries[index]) {
            is BrowserTab.Destination.Link -> Pair(current.title, current.url)
            else -> Pair(null, "")
        }
        // The bar shows the url, or nothing on Home.
        urlBar?.text = titleAndUrlState.value.second
    }

    /** The web view moved to url: the load this tab asked for (or its redirect), or a link in the page. */
    private fun onVisited(url: String) {
        // Nothing happens on Home or when the url already matches the entry.
        val current = entries[index]
        if (current !is BrowserTab.Destination.Link || current.url == url) return
        // Example: the tab asks for a.com, which redirects to b.com. requestedUrl is still set, so
        // the entry becomes b.com. A link tapped later, after the load finished, pushes a new
        // entry instead.
        if (requestedUrl != null) {
            // A redirect of the load the tab asked for takes the place of the asked url.
            entries[index] = current.copy(url = url)
            publish()
        } else {
            push(BrowserTab.Destination.Link(null, url))
        }
    }

    private fun onTitle(title: String?) {
        val current = entries[index]
        // Only a non-empty title that differs from the stored one changes the entry and
        // republishes.
        if (current is BrowserTab.Destination.Link && !title.isNullOrEmpty() && current.title != title) {
            entries[index] = current.copy(title = title)
            publish()
        }
    }

    /** While on, each finished page is shown as its reading text; turning it off reloads the page. */
    private var readerMode = false

    internal fun setReaderMode(on: Boolean) {
        // Setting the same value does nothing. Away from a link the mode is only recorded, and
        // onPageFinished applies it to the next page.
        if (readerMode == on) return
        readerMode = on
        if (entries[index] !is BrowserTab.Destination.Link) return
        if (on) webView.evaluateJavascript(READER_SCRIPT, null) else webView.reload()
    }

    // ---- BrowserTab ----

    override fun getScreenshot(): Bitmap? = screenshot

    override fun requestScreenshot(callback: (screenshot: Bitmap) -> Unit) {
        // Synchronous: the callback is not called when the capture fails (no view, or zero size).
        captureScreenshot()?.let(callback)
    }

    private fun captureScreenshot(): Bitmap? {
        val root = view ?: return null
        if (root.width == 0 || root.height == 0) return null
        // Half size in RGB_565 to keep previews small. Example: a 1080x2160 view gives a 540x1080
        // bitmap.
        val bitmap = Bitmap.createBitmap(root.width / 2, root.height / 2, Bitmap.Config.RGB_565)
        Canvas(bitmap).apply { scale(0.5f, 0.5f) }.also { root.draw(it) }
        screenshot = bitmap
        return bitmap
    }

    override fun destroy() {
        webViewOrNull?.destroy()
    }

    override fun pause() {
        webViewOrNull?.onPause()
    }

    override fun resume() {
        webViewOrNull?.onResume()
    }

    override fun close() {
        (activity as? BrowserActivity)?.closeTab(this)
    }

    override fun hide() {
        // Only refreshes the screenshot before the activity's transaction hides this fragment; it
        // changes no visibility itself.
        captureScreenshot()
    }

    /**
     * The page title, or its url while no title is known; null on Home.
     */
    override fun getTitle(): String? = (entries[index] as? BrowserTab.Destination.Link)?.let { it.title ?: it.url }

    override fun isPrivate(): Boolean = viewModel.isPrivacyMode()

    override fun observeLoading(): Flow<Boolean> = loadingState

    override fun observeTitleAndUrl(): Flow<Pair<String?, String>> = titleAndUrlState

    override fun observeHistory(): Flow<List<BrowserTab.Destination>> = historyState

    override fun observeCanGoBack(): Flow<Boolean> = canGoBackState

    override fun observeCanGoForward(): Flow<Boolean> = canGoForwardState

    override fun getSecurityState(): SecurityState? {
        val link = entries[index] as? BrowserTab.Destination.Link ?: return null
        // Only https counts as secure; http and any other scheme are insecure, and Home has no
        // state.
        return if (link.url.startsWith("https://")) SecurityState.SECURE else SecurityState.INSECURE
    }

    override fun getFavicon(): Bitmap? = favicon

    // ---- app-launch requests ----

    /**
     * A blocked setting cancels at once; otherwise the user decides, and may make it the setting.
     */
    override fun intercept(chain: RequestInterceptor.Chain) {
        // With the block setting on, the request is cancelled at once and no dialog is shown.
        if (viewModel.webViewConfig.blockIntent) {
            chain.cancel()
            return
        }
        ConfirmWithCheckboxDialog(requireContext(), BlockIntentDecision(chain, this), BlockIntentCancel(chain))
            .withTitle(getString(R.string.text_block_intent_title))
            .withContent(getString(R.string.text_block_intent_content, chain.url))
            .withText(getString(R.string.text_block_intent_checkbox))
            .show()
    }

    /** A page's request to open another app; cancel leaves the page as it is. */
    private inner class AppLaunchChain(override val url: String) : RequestInterceptor.Chain {
        /**
         * Cancelling does nothing, so the page stays as it is.
         */
        override fun cancel() = Unit

        override fun proceed() {
            val intent = if (url.startsWith("intent:")) {
                // An intent: url is parsed with its own scheme. Component and selector are
                // cleared, so the system resolves it by action, data and category rather than by a
                // class named in the url.
                Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                    component = null
                    selector = null
                }
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            }
            // BROWSABLE restricts matches to activities that accept links from a browser.
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // No app may handle the scheme.
            runCatching { startActivity(intent) }
        }
    }

    private inner class TabWebViewClient : QMUIWebViewClient(false, true) {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            // Web pages stay in the web view; any other scheme goes to intercept, and returning
            // true keeps the web view from loading it.
            if (url.startsWith("http://") || url.startsWith("https://")) return false
            intercept(AppLaunchChain(url))
            return true
        }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            loadingState.value = true
            _binding?.progressBar?.visibility = View.VISIBLE
        }

        override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            // Reports each history step, so in-page navigation and redirects reach the tab's list.
            if (url != null) onVisited(url)
        }

        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            loadingState.value = false
            _binding?.progressBar?.visibility = View.GONE
            // A finished load that is not http or https only ends the pending request and is not
            // recorded.
            if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
                requestedUrl = null
                return
            }
            // onVisited runs before requestedUrl is cleared, so a final redirect still replaces
            // the entry. History, reader mode and the interstitial load count then follow once for
            // each finished web page.
            onVisited(url)
            requestedUrl = null
            onTitle(view.title)
            viewModel.addToHistory(view.title ?: url, url, view.favicon)
            if (readerMode) view.evaluateJavascript(READER_SCRIPT, null)
            interstitialAdViewModel.incrementLoadCount()
        }
    }

    private inner class TabChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // The progress bar follows the page's load progress, but only while the view exists.
            _binding?.progressBar?.progress = newProgress
        }

        override fun onReceivedTitle(view: WebView, title: String?) {
            onTitle(title)
        }

        override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
            // Kept for getFavicon, and stored in the view model under the page's url.
            favicon = icon
            view.url?.let { viewModel.updateFavicon(it, icon) }
        }
    }

    /** The names of the recently used shortcut links, kept as JSON in SpUtils "RecentlyNames". */
    class RecentlyNamesHolder(val names: MutableList<String>)

    companion object {
        private const val ARG_URL = "url"
        private const val RECENTLY_NAMES = "RecentlyNames"
        /** Puts the page's title, headings and paragraphs, as plain text, in place of its body. */
        private const val READER_SCRIPT = "(function(){var b=document.createElement('body');" +
            "b.style.cssText='max-width:40em;margin:auto;padding:16px;line-height:1.6';" +
            "var t=document.createElement('h1');t.textContent=document.title;b.appendChild(t);" +
            "document.querySelectorAll('h1,h2,h3,p').forEach(function(e){var c=document.createElement(e.tagName);" +
            "c.textContent=e.textContent;b.appendChild(c);});document.body.replaceWith(b);})()"

        /**
         * Without a url no argument is set, so the new tab opens on Home.
         */
        fun newInstance(url: String?) = BrowserFragment().apply {
            if (url != null) arguments = bundleOf(ARG_URL to url)
        }
    }
}
