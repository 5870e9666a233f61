package com.hb.browser.ui.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.browser.storage.UserAgentEntity
import data.repository.BrowserSettingRepository
import data.repository.UserAgentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The browser-setting page's state: font size, user agent and the block-intent switch, read from
 * and written to the same setting repositories the page (BrowserViewModel) observes.
 */
class BrowserSettingViewModel : ViewModel(), KoinComponent {
    private val settingRepo: BrowserSettingRepository by inject()
    private val userAgentRepo: UserAgentRepository by inject()

    fun fontSizeFlow(): Flow<Int> = settingRepo.observeFontSize()

    /**
     * runBlocking holds the caller until the repository's first stored value arrives, so the page
     * can read the value while it sets up.
     */
    fun getFontSize(): Int = runBlocking { settingRepo.observeFontSize().first() }

    fun setFontSize(fontSize: Int) {
        // Launched in viewModelScope, so a write still pending when this view model is cleared is
        // cancelled with it.
        viewModelScope.launch { settingRepo.setFontSize(fontSize) }
    }

    fun userAgentFlow(): Flow<UserAgentEntity?> = userAgentRepo.observeCurrentUserAgent()

    /** The position of the selected user agent in the list the UA dialog shows. */
    fun getCurrentUa(): Int = runBlocking {
        // -1 when no stored agent is selected.
        userAgentRepo.observeUserAgents().first().indexOfFirst { it.isSelected }
    }

    /** Selects the stored user agent whose string is [ua]. */
    fun setUserAgent(ua: String) {
        viewModelScope.launch {
            // A string that matches no stored agent changes nothing; when several agents share the
            // string, the first one is selected.
            userAgentRepo.observeUserAgents().first().firstOrNull { it.userAgent == ua }
                ?.let { userAgentRepo.selectUserAgent(it.id) }
        }
    }

    fun isBlockIntent(): Boolean = runBlocking { settingRepo.observeBlockIntent().first() }

    fun setBlockIntent(block: Boolean) {
        viewModelScope.launch { settingRepo.setBlockIntent(block) }
    }
}
