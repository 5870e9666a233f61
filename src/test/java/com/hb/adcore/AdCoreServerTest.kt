package com.hb.adcore

import com.alibaba.fastjson.JSONObject
import com.hb.adcore.manager.LogManager
import com.hb.adcore.utils.AdCoreMmkvUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Uploads to the stand-in ad-core server (stubs/server/adcore_server.py, started here on a free
 * port): ad logs held back at startup and feedback.
 */
@RunWith(RobolectricTestRunner::class)
class AdCoreServerTest : AdCoreServerKoinTest() {
    @After
    fun resetStartTime() {
        LogManager.appStartTime = 0
    }

    @Test
    fun adLogsOfTheFirstSecondsAreCachedThenSentInOneBatch() {
        LogManager.appStartTime = System.currentTimeMillis()
        LogManager.sendAdLog("0", "A5", "4", "Splash", "splash-1")
        assertEquals(1, AdCoreMmkvUtil.getList("adlog", null).size)
        assertFalse(File(dataDir, "adlog.jsonl").exists())

        LogManager.appStartTime = System.currentTimeMillis() - 6000
        LogManager.sendAdLog("0", "A2", "4", "Interstitial", "inter-1")

        val requests = received("adlog") { AdCoreMmkvUtil.getList("adlog", null) == null }
        assertEquals(1, requests.size)
        val batch = requests[0].getJSONArray("logJson")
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
}
