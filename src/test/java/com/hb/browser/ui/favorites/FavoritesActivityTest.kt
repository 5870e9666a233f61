/*
 * Opens FavoritesActivity from a real BrowserActivity the way the home page does, then checks its
 * favourites and history pages against the repositories from Koin. open() keeps the browser's
 * controller in a field, so a test can later hand the opened intent back to that same browser
 * through newIntent. Rows are reached by adapter position. Edit mode is entered with the page's
 * action button before rows are tapped to select them, and table contents are read back through
 * the repositories' flows to confirm deletions.
 */
package com.hb.browser.ui.favorites

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.hb.adcore.utils.AdCoreMmkvUtil
import com.hb.android.repository.AppKoinTest
import com.hb.android.repository.repo.favorites.FavoritesRepository
import com.hb.android.repository.repo.history.HistoryRepository
import com.hb.android.utils.formatDate
import com.hb.browser.R
import com.hb.browser.ui.browser.BrowserActivity
import com.hb.browser.ui.browser.viewmodel.FavoriteStateViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.Date

/**
 * The favourites and history manager as the home page's "more" opens it: rows from the tables,
 * opening one in the browser's tab, and deleting in edit mode.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesActivityTest : AppKoinTest() {

    /**
     * The getters resolve from Koin on every access rather than caching an instance.
     */
    private val history: HistoryRepository get() = koin.get()
    private val favorites: FavoritesRepository get() = koin.get()

    /**
     * Kept so that a test can deliver intents to the browser that opened the manager.
     */
    private lateinit var browser: ActivityController<BrowserActivity>

    /**
     * Opens the manager on the given page from the browser screen, as the home page's "more" does,
     * and returns that page's list once it shows the given number of rows.
     */
    private inline fun <reified F : Fragment> open(tab: Int, rows: Int): Pair<FavoritesActivity, RecyclerView> {
        // The launcher's consent was given, so the ad core's policy prompt stays away.
        AdCoreMmkvUtil.setBoolean("agreementagreed", true)
        browser = Robolectric.buildActivity(BrowserActivity::class.java).setup()
        // This local shadows the field with the activity itself for the rest of the function.
        val browser = browser.get()
        FavoritesActivity.start(browser, tab)
        // Under Robolectric, start() only records the intent, so the manager is built by hand from
        // it.
        val intent = shadowOf(browser).nextStartedActivity
        val activity = Robolectric.buildActivity(FavoritesActivity::class.java, intent).setup().get()
        lateinit var list: RecyclerView
        settle {
            val page = activity.supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()
            page?.view?.let { list = it.findViewById(R.id.recycler_view) }
            // The view check comes first, so list is read only after the lambda has assigned it.
            page?.view != null && list.childCount == rows
        }
        return activity to list
    }

    /**
     * Only bound positions have a holder; any other position throws on the !!.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    private fun click(parent: View, id: Int) {
        parent.findViewById<View>(id).performClick()
        settle()
    }

    private fun FavoritesActivity.openedIntent(): Intent = shadowOf(this).nextStartedActivity

    @Test
    fun aVisitedPageShowsUnderTodaysTitleAndOpensInTheTab() {
        runBlocking { history.addHistory("Seen", "https://example.com/seen", null) }
        // The list has two rows: the day's date header and the entry.
        val (activity, list) = open<HistoryFragment>(1, rows = 2)

        assertEquals(formatDate(Date()), (list.row(0) as TextView).text.toString())
        assertEquals("Seen", list.row(1).findViewById<TextView>(R.id.title).text.toString())
        list.row(1).performClick()
        val opened = activity.openedIntent()
        assertEquals(BrowserActivity::class.java.name, opened.component!!.className)
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The browser below is brought back (not a second one started) and loads it in its tab.
        assertTrue(opened.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(opened.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)
        // The opened intent is delivered to the existing browser, which loads its url in the
        // current tab.
        browser.newIntent(opened)
        settle()
        val tab = browser.get().currentTab()!!
        assertEquals("https://example.com/seen", shadowOf(tab.webView).lastLoadedUrl)
    }

    @Test
    fun selectedHistoryEntriesAreDeletedAndClearEmptiesTheTable() {
        runBlocking {
            listOf("a", "b", "c").forEach { history.addHistory(it, "https://example.com/$it", null) }
        }
        // The list has four rows: one date header and the three entries.
        val (activity, list) = open<HistoryFragment>(1, rows = 4)
        val page = activity.supportFragmentManager.fragments.filterIsInstance<HistoryFragment>().single().requireView()
        // Reads the table's current urls from the first value of its flow.
        fun urls() = runBlocking { history.observeHistory(null).first() }.map { it.url }

        click(page, R.id.btn_action)
        // Row 3 stays unselected, so its url is the one expected to remain.
        val kept = list.row(3).findViewById<TextView>(R.id.content).text.toString()
        list.row(1).performClick()
        settle()
        list.row(2).performClick()
        settle()
        click(page, R.id.btn_delete)
        settle { urls().size == 1 }
        assertEquals(listOf(kept), urls())

        // The test leaves edit mode first, then the clear button empties the whole table.
        click(page, R.id.btn_complete)
        click(page, R.id.btn_delete_all)
        settle { urls().isEmpty() }
        assertEquals(emptyList<String>(), urls())
    }

    @Test
    fun aFavouriteCollectedFromTheMenuShowsAndIsDeletedInEditMode() {
        // The favourite is added through the view model rather than the repository directly.
        koin.get<FavoriteStateViewModel>().collect("Saved", "https://example.com/saved", null)
        settle { runBlocking { favorites.observeFavorites().first() }.isNotEmpty() }
        // Page 0 is favourites, which has no date header, so it shows one row.
        val (activity, list) = open<FavoritesFragment>(0, rows = 1)

        assertEquals("Saved", list.row(0).findViewById<TextView>(R.id.title).text.toString())
        list.row(0).performClick()
        // Tapping a favourite opens its url as the intent data.
        assertEquals(Uri.parse("https://example.com/saved"), activity.openedIntent().data)

        val page = activity.supportFragmentManager.fragments.filterIsInstance<FavoritesFragment>().single().requireView()
        click(page, R.id.btn_action)
        list.row(0).performClick()
        settle()
        click(page, R.id.btn_delete)
        settle { list.childCount == 0 }
        assertEquals(0, list.childCount)
        assertEquals(emptyList<Any>(), runBlocking { favorites.observeFavorites().first() })
    }
}
