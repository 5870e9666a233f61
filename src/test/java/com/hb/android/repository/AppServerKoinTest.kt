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
        // Port 0 lets the system choose a free port; the address comes back in the server's first
        // line.
        val (process, address) = startStandIn("stubs/server/app_server.py", "--port", "0")
        server = process
        // Points the app at this test's server before the test body gets anything from Koin.
        koin.setProperty("host", address)
    }

    @After
    fun stopAppServer() {
        server.destroy()
        // Waits for the process to end, so servers from different tests never overlap.
        server.waitFor()
    }
}
