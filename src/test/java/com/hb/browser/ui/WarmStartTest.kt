/*
 * Checks three parts of the ad core's warm-start handling. First, a BrowserActivity sent to the
 * background and back starts HotAdSplashActivity only when riskstate is 0. Second,
 * HotAdSplashActivity finishes during create when no splash view is configured. Third, an
 * ADActivity that is started twice and then destroyed must not remain in AdCore's private
 * vectorAdActivity list, which is read by reflection.
 */
package com.hb.browser.ui

import android.os.Looper
import com.hb.adcore.AdCore
import com.hb.adcore.splash.HotAdSplashActivity
import com.hb.adcore.utils.AdCoreMmkvUtil
import com.hb.android.repository.AppKoinTest
import com.hb.browser.ui.browser.BrowserActivity
import com.qq.e.ads.ADActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The warm start: the ad core's lifecycle callbacks, which the app registers, show the splash ad
 * when the app comes back to the foreground, and keep track of the ad SDKs' screens.
 */
@RunWith(RobolectricTestRunner::class)
class WarmStartTest : AppKoinTest() {

    @Test
    fun comingBackToTheForegroundShowsTheSplashAdUnlessAtRisk() {
        AdCoreMmkvUtil.setBoolean("agreementagreed", true)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val browser = Robolectric.buildActivity(BrowserActivity::class.java).setup()
        // Stops and restarts the browser, runs 200 ms of looper time, then returns the class name
        // of the next activity the application recorded, or null if none.
        fun backAndForth(): String? {
            browser.pause().stop()
            browser.restart().resume()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            return app.nextStartedActivity?.component?.className
        }
        // platformaudit is 1 for both checks below, so riskstate is the only thing that differs
        // between them.
        AdCoreMmkvUtil.setInt("platformaudit", 1)

        AdCoreMmkvUtil.setInt("riskstate", 1)
        assertNull(backAndForth())
        AdCoreMmkvUtil.setInt("riskstate", 0)
        assertEquals(HotAdSplashActivity::class.java.name, backAndForth())
    }

    @Test
    fun withoutASplashViewTheWarmSplashJustCloses() {
        // With splashAdView null, create alone is enough for the activity to mark itself
        // finishing.
        AdCore.getInstance().adCoreConfig.splashAdView = null
        val splash = Robolectric.buildActivity(HotAdSplashActivity::class.java).create().get()
        assertTrue(splash.isFinishing)
    }

    @Test
    fun anAdScreenStartedTwiceIsNotKeptAfterItsDestroy() {
        val ad = Robolectric.buildActivity(ADActivity::class.java).setup()
        ad.pause().stop().restart().resume().pause().stop().destroy()
        // The field is private and is opened by reflection, so renaming it breaks this test at run
        // time rather than at compile time.
        val tracked = AdCore::class.java.getDeclaredField("vectorAdActivity")
            .apply { isAccessible = true }.get(AdCore.getInstance()) as List<*>
        assertFalse(ad.get() in tracked)
    }
}
