package com.hb.adcore

import android.os.Looper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.hb.android.repository.AppKoinTest
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

/**
 * Runs the stand-in ad-core server (stubs/server/adcore_server.py) on a port the system picks for
 * each test, keeping what it receives in dataDir, and points the ad core at it.
 */
abstract class AdCoreServerKoinTest : AppKoinTest() {
    private lateinit var server: Process
    protected lateinit var dataDir: File

    @Before
    fun startAdCoreServer() {
        dataDir = Files.createTempDirectory("adcore").toFile()
        // Port "0" lets the system choose a free port, so tests can run side by side. The returned
        // address is the one actually bound.
        val (process, address) = startStandIn("stubs/server/adcore_server.py", "0", "--data", dataDir.path)
        server = process
        // Every request the ad core sends during the test goes to this server.
        AdCore.getInstance().adCoreConfig.baseUrl = address
    }

    /** Runs the main looper until the server has kept a request of this kind and done is true. */
    protected fun received(kind: String, done: () -> Boolean = { true }): List<JSONObject> {
        val file = File(dataDir, "$kind.jsonl")
        // Waits up to 10 s, checking every 20 ms.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Idling the main looper runs callbacks posted there, which the uploads may wait on.
            shadowOf(Looper.getMainLooper()).idle()
            // done lets a caller wait for an app-side effect as well as for the file.
            if (file.exists() && done()) {
                return file.readLines().map { JSON.parseObject(it) }
            }
            Thread.sleep(20)
        }
        throw AssertionError("no $kind request reached the server")
    }

    @After
    fun stopAdCoreServer() {
        server.destroy()
        // Waits until the process has ended before its data folder is deleted.
        server.waitFor()
        dataDir.deleteRecursively()
    }
}
