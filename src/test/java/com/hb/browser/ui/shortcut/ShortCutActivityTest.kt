/*
 * Opens the shortcut screen under Robolectric against the base class's server and checks the link
 * pages. It covers the categories and their shortcuts, adding a link to the home entries in the
 * database, the server's error on a second add, and how the tabs behave in the new and all styles.
 * The server answers off the main thread, so waitUntil alternates between running the main looper
 * and sleeping briefly until a condition holds, and every check of loaded data goes through it.
 * Home entries are read straight from ShortCutDao, and tips are read as the texts in the latest
 * dialog's view tree.
 */
package com.hb.browser.ui.shortcut

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import app.browser.storage.ShortCutEntryEntity
import app.db.dao.ShortCutDao
import com.hb.android.repository.AppServerKoinTest
import com.hb.android.repository.repo.shortcut.ShortCutRepository
import com.hb.browser.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The add-shortcut screen against the stand-in app server (stubs/server/app_server.py). */
@RunWith(RobolectricTestRunner::class)
class ShortCutActivityTest : AppServerKoinTest() {

    private fun waitUntil(what: String, condition: () -> Boolean) {
        // Polls about every 50 ms for up to 30 seconds; the AssertionError names what never
        // arrived.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * first() takes the current value of the DAO's flow, blocking until it is there.
     */
    private fun homeEntries(): List<ShortCutEntryEntity> = runBlocking { koin.get<ShortCutDao>().getAllEntries().first() }

    /**
     * Walks the view tree depth first and collects the text of every TextView, so a tip's words
     * are found wherever they sit.
     */
    private fun texts(view: View): List<CharSequence> = when (view) {
        is TextView -> listOf(view.text)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun latestTip(): List<CharSequence> =
        ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) }.orEmpty()

    private fun openLinkPage(): LinkShortCutFragment {
        val activity = Robolectric.buildActivity(ShortCutActivity::class.java).setup().get()
        waitUntil("the link page") { activity.supportFragmentManager.fragments.any { it is LinkShortCutFragment } }
        // single() fails if the screen holds more than one link page.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<LinkShortCutFragment>().single()
        // The server's list marks 百度, a new user's home entry, as added.
        waitUntil("the server's catalogue") {
            page.adapter.currentList.flatMap { it.shortCutList }.any { it.name == "百度" && it.added }
        }
        return page
    }

    @Test
    fun theServersCategoriesAreListedByDefault() {
        val page = openLinkPage()
        assertEquals(listOf("常用", "新闻", "视频", "购物"), page.adapter.currentList.map { it.category.name })
        assertEquals(listOf("百度", "微博", "知乎", "哔哩哔哩"), page.adapter.currentList[0].shortCutList.map { it.name })
    }

    @Test
    fun addingALinkPutsItOnTheHomePageAndMarksTheRowThenAnAddAgainShowsTheServersError() {
        val page = openLinkPage()
        val categories = page.view!!.findViewById<RecyclerView>(R.id.recycler_view)
        // Without change animations the rows are rebound in place.
        categories.itemAnimator = null
        // Row 0 is the first category, and child 1 of its inner list is 微博, its second shortcut;
        // that row's add button becomes selected once the link is added.
        fun weiboAdd() = categories.getChildAt(0).findViewById<RecyclerView>(R.id.recycler_view)
            .getChildAt(1).findViewById<View>(R.id.btn_add)
        assertTrue(!weiboAdd().isSelected)
        weiboAdd().performClick()
        waitUntil("微博 on the home page") { homeEntries().any { it.name == "微博" && it.type == ShortCutRepository.TYPE_LINK } }
        waitUntil("the row marked") { weiboAdd().isSelected }
        assertTrue("添加成功" in latestTip())

        val weibo = page.adapter.currentList[0].shortCutList.single { it.name == "微博" }
        // Calling onLinkItemAdd directly sends a second add for the same link; the server refuses
        // it with 已添加, and the home entries still hold one 微博.
        page.onLinkItemAdd(weibo)
        waitUntil("the server's error") { "已添加" in latestTip() }
        assertEquals(1, homeEntries().count { it.name == "微博" })
    }

    /** The new and the all-shortcut styles' link pages, put on the screen as their pager does. */
    private fun <F : androidx.fragment.app.Fragment> show(page: F): F {
        val activity = Robolectric.buildActivity(ShortCutActivity::class.java).setup().get()
        // commitNow adds the page synchronously, so its view exists when this returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return page
    }

    @Test
    fun theNewStylesTabsFollowTheListAndATapOnATabScrollsTheList() {
        val page = show(LinkShortCutNewFragment())
        val tabs = page.requireView().findViewById<TabLayout>(R.id.tab_layout)
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_short_cut)
        waitUntil("the server's categories") { tabs.tabCount == 4 }
        fun scrollBy(dy: Int) {
            list.smoothScrollBy(0, dy)
            // Idling for two seconds runs the main looper long enough for the smooth scroll to
            // finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        // Gives null when the row at that position is not laid out.
        fun top(position: Int) = list.layoutManager!!.findViewByPosition(position)?.top

        // The list resting on row 1 selects its tab and stays where it is, however often the
        // categories came in.
        scrollBy(top(1)!! + 10)
        assertEquals(1, tabs.selectedTabPosition)
        assertEquals(-10, top(1))
        // Resting again on the selected tab's row leaves the next tap free to scroll.
        scrollBy(-5)
        // The list now rests with row 1 at -5, and selecting tab 0 must scroll row 0 to the top,
        // where its top reads 0.
        tabs.getTabAt(0)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, top(0))
    }

    @Test
    fun theAllStylesPagesComeBackWithANewView() {
        val page = show(LinkShortCutAllFragment())
        val fragments = page.parentFragmentManager
        fun tabs() = page.requireView().findViewById<TabLayout>(R.id.tab_layout)
        waitUntil("the server's categories") { tabs().tabCount == 4 }
        // Detached and attached, as from the back stack: the fragment stays and its view is new.
        fragments.beginTransaction().detach(page).commitNow()
        fragments.beginTransaction().attach(page).commitNow()
        // The tab layout is looked up again through tabs() because the old view is gone after the
        // detach; the new view must also end up with four tabs.
        waitUntil("the categories on the new view") { tabs().tabCount == 4 }
    }
}
