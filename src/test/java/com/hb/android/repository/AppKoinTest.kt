package com.hb.android.repository

import org.junit.After
import org.junit.BeforeClass
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin

/**
 * Each test's BrowserApplication starts Koin with the app's modules; stopping it around the tests
 * lets the next application start it again.
 */
abstract class AppKoinTest {

    protected val koin: Koin get() = GlobalContext.get()

    @After
    fun stopAppKoin() {
        stopKoin()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun stopEarlierKoin() {
            stopKoin()
        }
    }
}
