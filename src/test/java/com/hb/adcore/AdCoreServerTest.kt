/*
 * Exercises the ad core against the local server process that AdCoreServerKoinTest starts, and
 * reads what the server kept from dataDir through received(). The tests move
 * LogManager.appStartTime to turn log caching on and off, flip AdManager's sStart around two
 * reward preloads, and reach RealIPDetector's executor and callback fields through reflection.
 * Each test drains the main looper so that posted work runs before the assertions.
 */
package com.hb.adcore

import android.app.Activity
import android.os.Looper
import com.alibaba.fastjson.JSONObject
import com.hb.adcore.ad.ADCommonManager
import com.hb.adcore.ad.AdManager
import com.hb.adcore.manager.LogManager
import com.hb.adcore.utils.AdCoreMmkvUtil
import com.hb.adcore.utils.deviceinfo.RealIPDetector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.concurrent.ExecutorService

/**
 * Uploads to the stand-in ad-core server (stubs/server/adcore_server.py, started here on a free
 * port): ad logs held back at startup and feedback; a preloaded reward ad and IP requests.
 */
@RunWith(RobolectricTestRunner::class)
class AdCoreServerTest : AdCoreServerKoinTest() {
    @After
    fun resetStartTime() {
        // appStartTime is global state, so zeroing it stops one test's start time from changing
        // how later tests send logs.
        LogManager.appStartTime = 0
    }

    @Test
    fun adLogsOfTheFirstSecondsAreCachedThenSentInOneBatch() {
        // With the app marked as just started, this first log lands in the MMKV "adlog" list
        // instead of reaching the server, as the next two assertions check.
        LogManager.appStartTime = System.currentTimeMillis()
        LogManager.sendAdLog("0", "A5", "4", "Splash", "splash-1")
        assertEquals(1, AdCoreMmkvUtil.getList("adlog", null).size)
        assertFalse(File(dataDir, "adlog.jsonl").exists())

        // Moving the start six seconds back puts the app past the hold period, so this log goes
        // out together with the cached one.
        LogManager.appStartTime = System.currentTimeMillis() - 6000
        LogManager.sendAdLog("0", "A2", "4", "Interstitial", "inter-1")

        // Waits until the cached list is gone, which means the batch was sent and the cache
        // cleared.
        val requests = received("adlog") { AdCoreMmkvUtil.getList("adlog", null) == null }
        assertEquals(1, requests.size)
        val batch = requests[0].getJSONArray("logJson")
        // The new A2 event comes before the cached A5 one within the single batch.
        assertEquals(listOf("A2", "A5"), batch.map { (it as JSONObject).getString("eventType") })
        assertNull(AdCoreMmkvUtil.getList("adlog", null))
    }

    @Test
    fun feedbackReachesTheServer() {
        AdCore.getInstance().feedBack(RuntimeEnvironment.getApplication(), "页面打不开", "意见反馈")

        val feedback = received("feedback").single()
        assertEquals("页面打不开", feedback.getString("content"))
        assertEquals("意见反馈", feedback.getString("title"))
    }

    @Test
    fun aPreloadedRewardAdIsNotShownByTheNextPreload() {
        val started = AdManager.getInstance().sStart
        // sStart is forced true for the two calls below and restored in finally, so later tests
        // see its earlier value.
        AdManager.getInstance().sStart = true
        try {
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            // The looper is drained after each of two preloads in a row, and the second preload
            // must not show what the first one loaded, so no dialog may appear.
            repeat(2) {
                ADCommonManager.getInstance().oneKeyLoadReward(activity, true)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertNull(ShadowDialog.getLatestDialog())
        } finally {
            AdManager.getInstance().sStart = started
        }
    }

    @Test
    fun twoWaitingIpRequestsBothGetTheResult() {
        val detector = RealIPDetector.getInstance()
        // Reads a declared field of the singleton through reflection, which is how the test
        // reaches the executor and the callback interface.
        fun field(name: String) = RealIPDetector::class.java.getDeclaredField(name).apply { isAccessible = true }.get(detector)
        detector.init(RuntimeEnvironment.getApplication())
        val results = mutableListOf<String>()
        // Both requests are made before any answer exists, so both callbacks are left waiting.
        detector.getRealIP(true) { results += "first $it" }
        detector.getRealIP(true) { results += "second $it" }
        (field("executor") as ExecutorService).submit {}.get()

        (field("ipInterface") as RealIPDetector.IPInterface).got("203.0.113.7")
        // The callbacks arrive through the main looper, so it is drained before checking that both
        // got the address in call order.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("first 203.0.113.7", "second 203.0.113.7"), results)
    }
}
