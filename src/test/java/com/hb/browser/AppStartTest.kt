package com.hb.browser

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appStarts() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is BrowserApplication)
    }
}
