/*
 * Drives the browser-setting activity under Robolectric and checks what its rows and sheets write
 * to the settings repositories taken from Koin. Font size and dark mode are read back twice: from
 * the Koin repository and from a fresh BrowserSettingImpl on the application. A value held only in
 * memory would therefore fail the second read. Sheets are found through
 * ShadowDialog.getLatestDialog, and their lists are measured and laid out by hand so that
 * findViewHolderForAdapterPosition has rows to return.
 */
package com.hb.browser.ui.setting

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hb.android.repository.AppKoinTest
import com.hb.android.repository.settings.impl.BrowserSettingImpl
import com.hb.browser.R
import com.hb.browser.dialog.DarkModeBottomSheet
import data.repository.BrowserSettingRepository
import data.repository.UserAgentRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The browser-setting page and the dark-mode sheet store what the page (BrowserViewModel) reads. */
@RunWith(RobolectricTestRunner::class)
class BrowserSettingActivityTest : AppKoinTest() {

    /**
     * Runs the tasks queued on the main looper, so work posted by a click finishes before the next
     * assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun fontSizeAndUserAgentChosenInSettingsPersist() {
        val activity = Robolectric.buildActivity(BrowserSettingActivity::class.java).setup().get()
        // The size is stored before the sheet opens, so the sheet starts from 120 rather than from
        // the default.
        runBlocking { koin.get<BrowserSettingRepository>().setFontSize(120) }

        // Opening the sheet keeps the stored size; a step goes on from it.
        activity.findViewById<View>(R.id.item_font_size).performClick()
        idle()
        assertEquals(120, runBlocking { koin.get<BrowserSettingRepository>().observeFontSize().first() })
        // One tap on increase takes the size from 120 to 140, so one step here is 20.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_font_increase).performClick()
        idle()
        assertEquals(140, runBlocking { koin.get<BrowserSettingRepository>().observeFontSize().first() })
        assertEquals(140, runBlocking { BrowserSettingImpl(RuntimeEnvironment.getApplication()).observeFontSize().first() })
        // The row's description shows the stored size as a percentage.
        assertEquals("140%", activity.findViewById<android.widget.TextView>(R.id.text_font_size_desc).text.toString())

        activity.findViewById<View>(R.id.item_ua_setting).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        idle()
        val list = sheet.findViewById<RecyclerView>(R.id.rcv_view)
        // Measuring and then laying out in a 1000 by 1000 box makes the list bind its rows;
        // without this it has no children and the position lookup returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The picked row counts only after btn_sure confirms it, and only then is the stored user
        // agent read.
        sheet.findViewById<View>(R.id.btn_sure).performClick()
        idle()
        assertEquals("电脑", runBlocking { koin.get<UserAgentRepository>().observeCurrentUserAgent().first()?.name })
        assertEquals("电脑", activity.findViewById<android.widget.TextView>(R.id.text_ua).text.toString())
    }

    @Test
    fun aboutAndFeedbackRowsOpenTheirScreens() {
        val activity = Robolectric.buildActivity(BrowserSettingActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.cl_setting_about_us).performClick()
        // nextStartedActivity removes the intent it returns, so the second check sees only the
        // start of the feedback screen.
        assertEquals(AboutUsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        activity.findViewById<View>(R.id.cl_setting_feedback).performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun forceDarkChosenInTheDarkModeSheetIsStored() {
        val settings = koin.get<BrowserSettingRepository>()
        val activity = Robolectric.buildActivity(BrowserSettingActivity::class.java).setup().get()
        // The menu hands the choice to BrowserViewModel.updateDarkMode, which stores it the same way.
        val sheet = DarkModeBottomSheet(activity, 0) { runBlocking { settings.setDarkMode(it) } }
        sheet.show()
        idle()
        val list = sheet.findViewById<RecyclerView>(R.id.rcv_ua_setting_list)!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        // A tap on position 1 must leave 1 stored, and both reads below confirm it.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertEquals(1, runBlocking { settings.observeDarkMode().first() })
        assertEquals(1, runBlocking { BrowserSettingImpl(RuntimeEnvironment.getApplication()).observeDarkMode().first() })
    }
}
