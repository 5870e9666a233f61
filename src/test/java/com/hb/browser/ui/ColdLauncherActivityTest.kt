/*
 * Starts ColdLauncherActivity directly and advances the main looper by fixed fake times to check
 * two outcomes. In the first, with platformaudit set to 1, a splash ad view is placed in its
 * container and BrowserActivity is started later. In the second, with no active network, a retry
 * dialog keeps coming back until its cancel button finishes the activity. Started activities are
 * read from the activity's shadow, where Robolectric records them without running them.
 */
package com.hb.browser.ui

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import com.hb.adcore.utils.AdCoreMmkvUtil
import com.hb.android.repository.AppKoinTest
import com.hb.browser.R
import com.hb.browser.ui.browser.BrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The cold start: ColdLauncherActivity runs AdSplashActivity's flow on the launcher's screen.
 */
@RunWith(RobolectricTestRunner::class)
class ColdLauncherActivityTest : AppKoinTest() {

    private fun launch(): ColdLauncherActivity =
        Robolectric.buildActivity(ColdLauncherActivity::class.java).setup().get()

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * This returns null when nothing was started, so a missing start fails the equality check
     * instead of throwing.
     */
    private fun startedActivity(activity: ColdLauncherActivity): String? =
        shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun adModeShowsSplashAdThenOpensBrowser() {
        AdCoreMmkvUtil.setInt("platformaudit", 1)
        val activity = launch()
        idle(100)

        // After 100 ms the container already holds exactly one child view. A further 3.5 s lets
        // the splash hand off to the browser.
        assertEquals(1, activity.binding.splashAdContainer.childCount)
        idle(3500)
        assertEquals(BrowserActivity::class.java.name, startedActivity(activity))
    }

    @Test
    fun noNetworkShowsRetryDialogUntilQuit() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Setting a null active network is how the launcher is made to see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = launch()
        idle(1000)

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Retrying while still offline brings the dialog back.
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        val again = ShadowDialog.getLatestDialog()
        // assertNotSame proves that a new dialog instance was shown, rather than the first one
        // simply still being visible.
        assertNotSame(dialog, again)
        assertTrue(again.isShowing)

        again.findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(activity.isFinishing)
    }
}
