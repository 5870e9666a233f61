/*
 * Builds a live WebViewConfig from five browser-setting flows plus the selected user agent.
 * combine emits only after every source has emitted once, then again whenever any source changes,
 * so each setting change yields a fresh config.
 */
package com.hb.android.repository.repo.config

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import settings.Settings

/**
 * The WebView configuration made of the browser settings and the selected user agent; the rest
 * keep WebViewConfig's defaults.
 */
class WebConfigRepositoryImpl : WebConfigRepository, KoinComponent {

    /**
     * Resolved from Koin on first use, not at construction.
     */
    private val browserSetting: Settings.BrowserSetting by inject()

    private val userAgentSetting: Settings.UserAgentSetting by inject()

    /**
     * A null current user agent keeps the config's default userAgent; otherwise that agent's
     * userAgent string replaces it.
     */
    override fun observeWebViewConfig(): Flow<WebViewConfig> = combine(
        browserSetting.observeDarkMode(),
        browserSetting.observeReaderMode(),
        browserSetting.observeFontSize(),
        browserSetting.observeImageMode(),
        browserSetting.observeBlockIntent(),
    ) { darkMode, readerMode, fontSize, imageMode, blockIntent ->
        WebViewConfig(
            darkMode = darkMode,
            readerMode = readerMode,
            fontSize = fontSize,
            imageMode = imageMode,
            blockIntent = blockIntent
        )
    }.combine(userAgentSetting.observeCurrentUserAgent()) { config, userAgent ->
        if (userAgent == null) config else config.copy(userAgent = userAgent.userAgent)
    }
}
