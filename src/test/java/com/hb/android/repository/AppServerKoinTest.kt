package com.hb.android.repository

import org.junit.After
import org.junit.Before

/**
 * Runs the stand-in app server (stubs/server/app_server.py) on a free port for each test and points
 * the app's Koin property "host" at it.
 */
abstract class AppServerKoinTest : AppKoinTest() {

    private lateinit var server: Process

    @Before
    fun startAppServer() {
        server = ProcessBuilder("python3", "stubs/server/app_server.py", "--port", "0")
            .redirectError(ProcessBuilder.Redirect.INHERIT)
            .start()
        // The server's first line names the address it listens on.
        val address = server.inputStream.bufferedReader().readLine().substringAfter(" on ")
        koin.setProperty("host", address)
    }

    @After
    fun stopAppServer() {
        server.destroy()
        server.waitFor()
    }
}
