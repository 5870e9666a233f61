package com.hb.browser.ui.user

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.hb.android.repository.AppServerKoinTest
import com.hb.browser.R
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The user page against the stand-in app server (stubs/server/app_server.py) on a free port. */
@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest : AppServerKoinTest() {

    /**
     * Depth first, the first view whose whole text equals the argument. Null when there is none.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /** Clicks the view that handles clicks on the text (the text itself, or the menu row holding it). */
    private fun Dialog.click(text: String) {
        var view: View = window!!.decorView.withText(text)!!
        // Climbing past the decor view would fail the cast, so the text must sit under a clickable
        // view or a menu row.
        while (!view.hasOnClickListeners() && view !is QMUIDialogMenuItemView) view = view.parent as View
        view.performClick()
    }

    /** Runs the main looper until the page shows [name] (the server answers on another thread). */
    private fun UserInfoActivity.awaitUserName(name: String) {
        val view = findViewById<TextView>(R.id.text_user_name)
        // Gives up after 10 s and lets the assertion below report the name actually shown.
        val end = System.currentTimeMillis() + 10_000
        while (view.text.toString() != name && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(name, view.text.toString())
    }

    @Test
    fun guestSignInShowsTheUserAndAnEditedNicknameComesBackFromTheServer() {
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        // Signed out, the page offers sign-in first.
        ShadowDialog.getLatestDialog().click("游客登录")
        activity.awaitUserName("游客")

        activity.findViewById<View>(R.id.section_nickname).performClick()
        // The nickname editor is the latest dialog shown.
        val edit = ShadowDialog.getLatestDialog()
        findEdit(edit).setText("小火箭")
        edit.click("确定")
        activity.awaitUserName("小火箭")
        assertTrue(activity.findViewById<TextView>(R.id.text_gender).text.isEmpty())
    }

    /**
     * The first EditText in the dialog. The test fails if there is none.
     */
    private fun findEdit(dialog: Dialog): EditText {
        fun View.edit(): EditText? = when (this) {
            is EditText -> this
            is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).edit() }
            else -> null
        }
        return dialog.window!!.decorView.edit()!!
    }
}
