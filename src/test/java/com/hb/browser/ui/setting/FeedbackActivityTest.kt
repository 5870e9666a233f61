/*
 * Fills in and submits the feedback form under Robolectric, then reads the request the server
 * received through the base class's received helper. The submit button stays disabled while only
 * the contact field has text and is enabled once the content is filled.
 */
package com.hb.browser.ui.setting

import android.widget.EditText
import com.hb.adcore.AdCoreServerKoinTest
import com.hb.browser.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Feedback against the stand-in ad-core server (stubs/server/adcore_server.py) on a free port. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest : AdCoreServerKoinTest() {
    @Test
    fun feedbackWithTextReachesTheServerAndAnEmptyOneCannotBeSubmitted() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val submit = activity.findViewById<android.view.View>(R.id.btn_submit)
        activity.findViewById<EditText>(R.id.edit_wechat).setText("13800000000")
        assertFalse(submit.isEnabled)

        activity.findViewById<EditText>(R.id.content).setText("页面打不开")
        // The counter shows the content's length out of 500; these five characters give 5/500.
        assertEquals("5/500", activity.findViewById<android.widget.TextView>(R.id.input_hint).text.toString())
        assertTrue(submit.isEnabled)
        submit.performClick()

        val feedback = received("feedback").single()
        // The content and the contact are joined with a newline into a single content field.
        assertEquals("页面打不开\n13800000000", feedback.getString("content"))
        assertEquals("意见反馈", feedback.getString("title"))
    }
}
