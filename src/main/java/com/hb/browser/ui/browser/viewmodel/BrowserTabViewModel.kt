/*
 * Keeps an ordered list of browser tabs and the index of the active one, and exposes both to the
 * UI as flows. Mutators change the list and index at once, then publish the index and the list
 * from viewModelScope coroutines. The per-tab flows follow whichever tab the published index
 * points at, and fall back to a fixed default when the index matches no tab.
 */
package com.hb.browser.ui.browser.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hb.browser.ui.browser.adapter.TabPreviewItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import util.CollectionUtils
import app.browser.BrowserTab as Tab
import java.util.LinkedList

class BrowserTabViewModel : ViewModel() {

    private val tabs: MutableList<Tab> = LinkedList()
    /**
     * -1 means no tab is active; this field changes synchronously, while activeTabIndexState only
     * catches up after its coroutine runs.
     */
    private var currentActiveTabIndex: Int = -1
    private val activeTabIndexState = MutableStateFlow(currentActiveTabIndex)

    /**
     * flatMapLatest drops the previous tab's stream on every index change, so only the active tab
     * is observed; an index of -1 yields an empty history.
     */
    val tabHistoryFlow = activeTabIndexState.flatMapLatest { id ->
        val tab = getTabAt(id) ?: return@flatMapLatest flowOf(emptyList())
        tab.observeHistory()
    }

    val canGoBackFlow = activeTabIndexState.flatMapLatest { id ->
        val tab = getTabAt(id) ?: return@flatMapLatest flowOf(false)
        tab.observeCanGoBack()
    }

    val canGoForwardFlow = activeTabIndexState.flatMapLatest { id ->
        val tab = getTabAt(id) ?: return@flatMapLatest flowOf(false)
        tab.observeCanGoForward()
    }

    val loadingFlow = activeTabIndexState.flatMapLatest { id ->
        val tab = getTabAt(id) ?: return@flatMapLatest flowOf(false)
        tab.observeLoading()
    }

    val titleAndUrlFlow = activeTabIndexState.flatMapLatest { id ->
        val tab = getTabAt(id) ?: return@flatMapLatest flowOf(Pair<String?, String>("", ""))
        tab.observeTitleAndUrl()
    }

    private val tabListState = MutableStateFlow<List<Tab>>(emptyList())

    val previewItemFlow = tabListState.flatMapLatest {
        flowOf(it).map { tabList ->
            tabList.mapIndexed { index, tab ->
                val tabTitle = tab.getTitle() ?: "首页"
                val tabFavicon = tab.getFavicon()
                // This reads the field when the list is mapped, so after selectTab(2) only the
                // item at index 2 is flagged active.
                val isCurrentActive = (getCurrentActiveTabIndex() == index)
                TabPreviewItem(
                    index,
                    tabTitle,
                    tabFavicon,
                    tab.getScreenshot(),
                    isCurrentActive
                )
            }
        }
    }

    val activeTabIndexFlow = tabListState.map {
        currentActiveTabIndex
    }

    fun getTabs(): List<Tab> {
        return tabs
    }

    fun getCurrentTab(): Tab? {
        return getTabAt(currentActiveTabIndex)
    }

    fun getTabAt(index: Int): Tab? {
        return tabs.getOrNull(index)
    }

    fun isTabLimitReached(): Boolean {
        // Twenty tabs is the cap, but addTab does not check it, so callers must.
        return tabs.size >= 20
    }

    fun addTab(tab: Tab) {
        tabs.add(tab)
        // The new tab is appended and made active; with 3 tabs open, adding one makes index 3
        // active.
        setCurrentActiveTabIndex(tabs.size - 1)
        updateTabFlow()
    }

    fun clearTabs() {
        if (tabs.isEmpty()) {
            return
        }
        tabs.clear()
        setCurrentActiveTabIndex(-1)
        updateTabFlow()
    }

    fun removeTab(index: Int): Tab? {
        if (index < 0 || index >= tabs.size)
            return null
        val tab = tabs.removeAt(index)
        // Whatever index was removed, the last remaining tab becomes active; removing the only tab
        // leaves -1.
        setCurrentActiveTabIndex(tabs.size - 1)
        updateTabFlow()
        return tab
    }

    fun selectTab(index: Int): Boolean {
        if (index < 0 || index >= tabs.size) {
            return false
        }
        setCurrentActiveTabIndex(index)
        updateTabFlow()
        return true
    }

    fun setCurrentActiveTabIndex(value: Int) {
        currentActiveTabIndex = value
        // The emit runs later in a coroutine, so flows built on activeTabIndexState may briefly
        // see the old index.
        viewModelScope.launch {
            activeTabIndexState.emit(value)
        }
    }

    // Blocks the calling thread until the current tab's back state is available
    @Throws(InterruptedException::class)
    fun canGoBack(): Boolean {
        return runBlocking {
            // Waits for the first value of the active tab's back flow, or false if that flow ends
            // without a value.
            canGoBackFlow.firstOrNull() ?: false
        }
    }

    fun getCurrentActiveTabIndex(): Int {
        return currentActiveTabIndex
    }

    fun updateTabFlow() {
        viewModelScope.launch {
            // The list state is fed the result of copyList over tabs, not the mutable tabs list
            // itself.
            val newList = CollectionUtils.copyList(getTabs())
            tabListState.emit(newList)
        }
    }
}
