package com.hb.adcore

import com.hb.android.repository.AppKoinTest
import org.junit.After
import org.junit.Before
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.file.Files

/**
 * Runs the stand-in ad-core server (stubs/server/adcore_server.py) on a free port for each test,
 * keeping what it receives in dataDir, and points the ad core at it.
 */
abstract class AdCoreServerKoinTest : AppKoinTest() {
    private lateinit var server: Process
    protected lateinit var dataDir: File

    @Before
    fun startAdCoreServer() {
        val port = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { it.localPort }
        dataDir = Files.createTempDirectory("adcore").toFile()
        server = ProcessBuilder("python3", "stubs/server/adcore_server.py", port.toString(), "--data", dataDir.path)
            .redirectErrorStream(true).start()
        server.inputStream.bufferedReader().readLine()
        AdCore.getInstance().adCoreConfig.baseUrl = "http://127.0.0.1:$port/"
    }

    @After
    fun stopAdCoreServer() {
        server.destroy()
        server.waitFor()
        dataDir.deleteRecursively()
    }
}
