/*
 * Writes browser settings and a user-agent choice through the repositories taken from the Koin
 * container, then reads them back three ways: through each repository's own flow, through a fresh
 * BrowserSettingImpl built on the application, and through ConfigRepository's web view config.
 * Each check takes only the first value a flow emits, so it sees the stored state at that moment.
 */
package com.hb.android.repository

import com.hb.android.repository.repo.config.ConfigRepository
import com.hb.android.repository.settings.impl.BrowserSettingImpl
import data.repository.BrowserSettingRepository
import data.repository.UserAgentRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Settings written through the repositories the view models inject, then observed. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppKoinTest() {

    @Test
    fun aWrittenSettingIsObservedKeptAndInTheWebViewConfig() = runBlocking {
        val settings = koin.get<BrowserSettingRepository>()
        // The font size is 100 before any write. After setFontSize(130), a second
        // BrowserSettingImpl made on the same application also reads 130, so the value outlives
        // the instance that wrote it.
        assertEquals(100, settings.observeFontSize().first())
        settings.setFontSize(130)
        settings.setBlockIntent(true)
        assertEquals(130, settings.observeFontSize().first())
        assertEquals(130, BrowserSettingImpl(RuntimeEnvironment.getApplication()).observeFontSize().first())
        val config = koin.get<ConfigRepository>().observeWebViewConfig().first()
        assertEquals(130, config.fontSize)
        assertTrue(config.blockIntent)
    }

    @Test
    fun selectingAUserAgentMakesItTheCurrentOne() = runBlocking {
        val userAgents = koin.get<UserAgentRepository>()
        val all = userAgents.observeUserAgents().first()
        // The default list has three user agents with only the first selected. Selecting the
        // second must leave exactly one selected, and must put its user-agent string into the web
        // view config.
        assertEquals(listOf(true, false, false), all.map { it.isSelected })
        userAgents.selectUserAgent(all[1].id)
        assertEquals(all[1].name, userAgents.observeCurrentUserAgent().first()?.name)
        assertEquals(1, userAgents.observeUserAgents().first().count { it.isSelected })
        assertEquals(all[1].userAgent, koin.get<ConfigRepository>().observeWebViewConfig().first().userAgent)
    }
}
