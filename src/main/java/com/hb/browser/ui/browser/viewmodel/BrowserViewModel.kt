/*
 * Connects the browser screen to injected settings, search, history, favorites, config and session
 * stores. Repository flows are turned into StateFlows shared on viewModelScope; the history list
 * follows a query. Setters launch fire-and-forget coroutines that write back to the stores, and
 * the stores' flows then carry the new values. Several getters instead use runBlocking to read a
 * first value on the caller's thread.
 */
package com.hb.browser.ui.browser.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.browser.storage.BrowseHistoryEntity
import app.browser.storage.HotSearchEntity
import app.browser.storage.SearchEngineEntity
import app.browser.storage.UserAgentEntity
import com.hb.android.repository.datastore.SessionDataStore
import com.hb.android.repository.datastore.UserDataStore
import com.hb.android.repository.network.api.model.UserInfo
import com.hb.android.repository.repo.config.ConfigRepository
import com.hb.android.repository.repo.config.WebViewConfig
import com.hb.android.repository.repo.favorites.FavoritesRepository
import com.hb.android.repository.repo.history.HistoryRepository
import com.hb.android.repository.repo.search.SearchRepository
import com.hb.browser.ui.favorites.vm.BrowserHistoryViewModel
import data.repository.BrowserSettingRepository
import data.repository.UserAgentRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.inject

/**
 * Each dependency is resolved through Koin lazily, on first access; the init block below touches
 * them all during construction.
 */
class BrowserViewModel : ViewModel(), org.koin.core.component.KoinComponent {
    private val userAgentRepo: UserAgentRepository by inject()
    private val webConfigRepo: BrowserSettingRepository by inject()
    private val sessionDataStore: SessionDataStore by inject()
    private val searchRepo: SearchRepository by inject()
    private val historyRepo: HistoryRepository by inject()
    private val favoritesRepo: FavoritesRepository by inject()
    private val configRepo: ConfigRepository by inject()
    private val userDataStore: UserDataStore by inject()

    var position: Int = 0

    private val imageModeState: StateFlow<Int>
    private val darkModeState: StateFlow<Int>
    private val userAgentState: StateFlow<UserAgentEntity?>
    private val fontSizeState: StateFlow<Int>
    private val readerModeState: StateFlow<Boolean>
    private val privacyModeState: StateFlow<Boolean>
    private val lockPortraitState: StateFlow<Boolean>
    /**
     * Each of these lists is keyed by the number passed to observeHotSearches below; the public
     * hotSearchSource properties mirror them by the same number.
     */
    private val hotSearchType4: StateFlow<List<HotSearchEntity>>
    private val hotSearchType5: StateFlow<List<HotSearchEntity>>
    private val hotSearchType2: StateFlow<List<HotSearchEntity>>
    private val hotSearchType10: StateFlow<List<HotSearchEntity>>
    private val hotSearchType1: StateFlow<List<HotSearchEntity>>
    private val webViewConfigState: StateFlow<WebViewConfig>
    private val userInfoFlow: kotlinx.coroutines.flow.Flow<UserInfo?>
    /**
     * The history search term starts as null, so observeHistory first receives null.
     */
    private val queryFlow = kotlinx.coroutines.flow.MutableStateFlow<String?>(null)
    /**
     * flatMapLatest cancels the observation for the previous term when a new term arrives, so only
     * the latest term's results are emitted.
     */
    private val historyEntities = queryFlow.flatMapLatest { q -> historyRepo.observeHistory(q) }
    /**
     * This is a cold flow: each collector runs its own mapping, wrapping every entity in an
     * EntryItem.
     */
    private val historyStates = historyEntities.map { entities: List<BrowseHistoryEntity> -> entities.map { BrowserHistoryViewModel.BrowserHistoryState.EntryItem(it) } }
    private val loggedInFlow: kotlinx.coroutines.flow.Flow<Boolean>

    /**
     * The public properties below read these fields, so they must stay declared after this block,
     * where the fields are assigned.
     */
    init {
        // The initialize call runs on its own coroutine, with no ordering against the hot search
        // subscriptions made just after it.
        viewModelScope.launch { searchRepo.initialize() }
        // WhileSubscribed(5000) keeps each upstream running for 5 seconds after the last collector
        // leaves. A screen that resubscribes within that time does not restart the repository
        // flow. Each state holds its initial value until the first emission.
        imageModeState = webConfigRepo.observeImageMode()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), initialValue = 0)
        darkModeState = webConfigRepo.observeDarkMode()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), initialValue = 0)
        userAgentState = userAgentRepo.observeCurrentUserAgent()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), initialValue = null)
        // The 100 default before the first emission matches the fallback used in
        // getCurrentFontSize.
        fontSizeState = webConfigRepo.observeFontSize()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), initialValue = 100)
        readerModeState = webConfigRepo.observeReaderMode()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), initialValue = false)
        privacyModeState = webConfigRepo.observePrivacyMode()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), initialValue = false)
        lockPortraitState = webConfigRepo.observeLockPortrait()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), initialValue = false)
        hotSearchType4 = searchRepo.observeHotSearches(4)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), initialValue = emptyList())
        hotSearchType5 = searchRepo.observeHotSearches(5)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), initialValue = emptyList())
        hotSearchType2 = searchRepo.observeHotSearches(2)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), initialValue = emptyList())
        hotSearchType10 = searchRepo.observeHotSearches(10)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), initialValue = emptyList())
        hotSearchType1 = searchRepo.observeHotSearches(1)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), initialValue = emptyList())
        // Until the repository emits, readers get a default-constructed WebViewConfig.
        webViewConfigState = configRepo.observeWebViewConfig()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), initialValue = WebViewConfig())
        // These two stay cold flows: they have no cached value, and each collector subscribes to
        // the data store separately.
        userInfoFlow = userDataStore.observeUserInfo()
        loggedInFlow = sessionDataStore.observeLoggedIn()
    }

    val historyStateFlow: kotlinx.coroutines.flow.Flow<List<BrowserHistoryViewModel.BrowserHistoryState>> = historyStates

    /**
     * This returns the StateFlow's cached value. With no active collector it is the default or the
     * last value seen, not a fresh read.
     */
    val webViewConfig: WebViewConfig
        get() = webViewConfigState.value

    val webViewConfigFlow = webViewConfigState

    val imageModeFlow = imageModeState

    val darkModeFlow = darkModeState

    val readerModeFlow = readerModeState

    val privacyModeFlow = privacyModeState

    val lockPortraitFlow = lockPortraitState

    val fontSizeFlow = fontSizeState

    val userAgentFlow = userAgentState

    val userInfo = userInfoFlow

    val loggedIn = loggedInFlow

    val hotSearchSource4 = hotSearchType4

    val hotSearchSource5 = hotSearchType5

    val hotSearchSource2 = hotSearchType2

    val hotSearchSource10 = hotSearchType10

    val hotSearchSource1 = hotSearchType1

    /** Whether the tabs are offered: the current tab went back to its start page (set by the activity). */
    val showTabs = kotlinx.coroutines.flow.MutableStateFlow(false)

    /**
     * Whether a url was added to the home page. The activity collects it and ignores the value;
     * nothing in the app says when it is emitted, so nothing emits it yet.
     */
    val homeUrlAdded = kotlinx.coroutines.flow.MutableSharedFlow<Boolean>()

    /**
     * Like the other setters, this returns at once; the write is cancelled if the ViewModel is
     * cleared before it completes.
     */
    fun clearHistory() {
        viewModelScope.launch { historyRepo.clearHistory() }
    }

    fun clearSearchHistory() {
        viewModelScope.launch { searchRepo.clearSearchHistory() }
    }

    /**
     * The cached state is read here, so the result can lag a write still in flight from
     * switchLockPortrait.
     */
    fun isLockPortrait(): Boolean = lockPortraitState.value == true

    fun isPrivacyMode(): Boolean = privacyModeState.value == true

    /**
     * This asks the data store directly instead of going through the loggedIn flow.
     */
    fun isLoggedIn(): Boolean = sessionDataStore.isLoggedIn()

    fun setPrivacyAgreed() {
        viewModelScope.launch { sessionDataStore.setPrivacyAgreed(true) }
    }

    fun switchLockPortrait(lock: Boolean) {
        viewModelScope.launch { webConfigRepo.setLockPortrait(lock) }
    }

    fun switchPrivacyMode(enable: Boolean) {
        viewModelScope.launch { webConfigRepo.setPrivacyMode(enable) }
    }

    fun switchUserAgent(id: Int) {
        viewModelScope.launch { userAgentRepo.selectUserAgent(id) }
    }

    fun updateAdBlockTime() {
        viewModelScope.launch { sessionDataStore.updateAdBlockTime() }
    }

    fun updateBlockIntent(block: Boolean) {
        viewModelScope.launch { webConfigRepo.setBlockIntent(block) }
    }

    fun updateDarkMode(darkMode: Int) {
        viewModelScope.launch { webConfigRepo.setDarkMode(darkMode) }
    }

    fun updateFontSize(fontSize: Int) {
        viewModelScope.launch { webConfigRepo.setFontSize(fontSize) }
    }

    fun updateImageMode(imageMode: Int) {
        viewModelScope.launch { webConfigRepo.setImageMode(imageMode) }
    }

    fun updateReaderMode(on: Boolean) {
        viewModelScope.launch { webConfigRepo.setReaderMode(on) }
    }

    /** get a list of userAgent */
    fun userAgentList(): List<UserAgentEntity> = runBlocking { userAgentRepo.observeUserAgents().first() }

    /**
     * Unlike the getters below, this reads the cached reader-mode state rather than asking the
     * repository again.
     */
    fun currentReaderMode(): Boolean = runBlocking {
        return@runBlocking readerModeState.firstOrNull() ?: false
    }

    /**
     * This blocks the calling thread until the repository emits. The 0 fallback applies only if
     * the flow completes without a value.
     */
    fun getCurrentDarkMode(): Int = runBlocking {
        return@runBlocking webConfigRepo.observeDarkMode().firstOrNull() ?: 0
    }

    fun getCurrentFontSize(): Int = runBlocking {
        return@runBlocking webConfigRepo.observeFontSize().firstOrNull() ?: 100
    }

    fun getCurrentImageMode(): Int = runBlocking {
        return@runBlocking webConfigRepo.observeImageMode().firstOrNull() ?: 0
    }

    /**
     * The result is null when the repository reports no current engine or its flow ends without
     * emitting.
     */
    fun getCurrentSearchEngine(): SearchEngineEntity? = runBlocking {
        searchRepo.observeCurrentSearchEngine().firstOrNull()
    }

    /** update the favicon stored for the url in history and favorites */
    fun updateFavicon(url: String, favicon: Bitmap?) {
        // Both updates run in one coroutine, so favorites are updated only after the history
        // update returns; if that call throws, the favorites update is skipped.
        viewModelScope.launch {
            historyRepo.updateFavicon(url, favicon)
            favoritesRepo.updateFavicon(url, favicon)
        }
    }

    /** add a webpage to history, skipped in privacy mode and for the policy pages */
    fun addToHistory(title: String, url: String, favicon: Bitmap?) {
        // This uses the cached privacy state, so a page loaded right after switchPrivacyMode may
        // be checked against the old value.
        if (isPrivacyMode()) return
        // These are prefix matches, so the policy pages with a query string or fragment appended
        // are also kept out of history.
        if (url.startsWith("https://browser.example/static/privacy.html") or
            url.startsWith("https://browser.example/static/user.html")
        )
            return
        // The insert runs asynchronously, and the caller does not wait for it.
        viewModelScope.launch { historyRepo.addHistory(title, url, favicon) }
    }
}
