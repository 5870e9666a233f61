/*
 * Drives the browser's home page under Robolectric by launching BrowserActivity against server
 * data read from stubs/server/data and checking what the first tab shows. Expected values are
 * rebuilt from the same JSON files the server answers with: ranks.json gives the hot-search titles
 * and first_page.json gives the grid's entry names. Each test launches its own activity after the
 * @Before step has set the consent flag. It then alternates taps with settle calls and reads the
 * laid-out children of RecyclerViews and ViewFlippers through small helpers.
 */
package com.hb.browser.ui.browser

import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import app.db.dao.ShortCutDao
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.hb.adcore.utils.AdCoreMmkvUtil
import com.hb.android.repository.AppServerKoinTest
import com.hb.android.repository.repo.favorites.FavoritesRepository
import com.hb.android.repository.repo.history.BrowserHistoryRepository
import com.hb.android.repository.repo.shortcut.ShortCutRepository
import com.hb.browser.R
import com.hb.browser.dialog.LinkShortCutBottomSheet
import com.hb.browser.ui.favorites.FavoritesActivity
import com.hb.browser.ui.shortcut.FavoritesShortCutFragment
import com.hb.browser.ui.shortcut.HistoryShortCutFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prefs.SpUtils
import java.io.File

/**
 * The browser's home page as the launcher opens it, fed by the stand-in app server: the hot-search
 * carousel and marquees, the shortcut grid and the recent history.
 */
@RunWith(RobolectricTestRunner::class)
class HomePageTest : AppServerKoinTest() {

    /**
     * Runs before every test, so the flag is already in place when launch() builds the activity.
     */
    @Before
    fun agreed() {
        // The launcher's consent was given, so the ad core's policy prompt stays away.
        AdCoreMmkvUtil.setBoolean("agreementagreed", true)
    }

    /**
     * setup() takes the activity through create, start and resume, so currentTab() is read from a
     * resumed screen.
     */
    private fun launch(): BrowserActivity =
        Robolectric.buildActivity(BrowserActivity::class.java).setup().get()

    /**
     * The path is relative to the working directory the tests run in.
     */
    private fun data(name: String) = File("stubs/server/data/$name").readText()

    /** The titles the server's rank list has for a source. */
    private fun rankTitles(source: Int): List<String> =
        Gson().fromJson(data("ranks.json"), JsonObject::class.java).getAsJsonArray(source.toString())
            .map { it.asJsonObject["title"].asString }

    /**
     * Reads only the children that are currently laid out, not every adapter item. With no id,
     * each child must itself be a TextView; otherwise the text comes from the view with that id
     * inside each child.
     */
    private fun RecyclerView.texts(id: Int? = null): List<String> = (0 until childCount).map {
        val child = getChildAt(it)
        (if (id == null) child as TextView else child.findViewById(id)).text.toString()
    }

    /**
     * Returns null both while the page's fragment has no view and while its list is still empty,
     * so callers can use it as a readiness check.
     */
    private fun BrowserFragment.hotSearchPage(position: Int): RecyclerView? =
        hotSearchFragments[position].view?.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.childCount > 0 }

    @Test
    fun theCarouselShowsEachSourcesHotSearchesAndAdvancesByItself() {
        val tab = launch().currentTab()!!
        val pager = tab.binding.hotSearchVp
        // Baidu, Toutiao and Weibo; page 0 and the last page repeat the ends.
        val sources = listOf(1, 4, 5, 1, 4)
        // There is one fragment per entry of sources, copies included, so the pager holds five
        // pages.
        assertEquals(sources.size, tab.hotSearchFragments.size)
        settle { tab.hotSearchPage(pager.currentItem) != null }
        // The start may already have taken 5 seconds, so the carousel may be past the first source.
        val first = pager.currentItem
        // Pages 1 to 3 are the real sources and pages 0 and 4 are the copies, so a settled
        // carousel sits in this range.
        assertTrue(first in 1..3)
        val titles = rankTitles(sources[first])
        // The adapter holds every title of the source. Only the first three children are compared
        // by text, because only laid-out rows can be read.
        assertEquals(titles.size, tab.hotSearchPage(first)!!.adapter!!.itemCount)
        assertEquals(titles.take(3), tab.hotSearchPage(first)!!.texts().take(3))

        // The marquees carry the Baidu, Toutiao and Weibo lists.
        val marquees = listOf(tab.binding.marqueeView1, tab.binding.marqueeView2, tab.binding.marqueeView3)
        settle { marquees.all { it.childCount > 0 } }
        // The marquees follow the order of the real pages 1 to 3, which is sources 4, 5 and 1.
        assertEquals(listOf(rankTitles(4), rankTitles(5), rankTitles(1)), marquees.map { it.texts() })

        // After 5 seconds the carousel turns to the next page by itself.
        settle(tries = 80, pauseMs = 100) { pager.currentItem != first && tab.hotSearchPage(pager.currentItem) != null }
        val next = pager.currentItem
        // The automatic turn moves exactly one page forward. For example, from page 1 (source 4)
        // it goes to page 2, whose rows must then match rankTitles(5).
        assertEquals(first + 1, next)
        assertEquals(rankTitles(sources[next]).take(3), tab.hotSearchPage(next)!!.texts().take(3))

        // Scrolling onto the end copy lands on the real first page.
        pager.setCurrentItem(4, true)
        // Page 4 repeats page 1, so after the smooth scroll the pager is expected to be moved back
        // onto index 1.
        settle { pager.currentItem == 1 && tab.hotSearchPage(1) != null }
        assertEquals(1, pager.currentItem)

        // A hot search opens in the tab.
        tab.hotSearchPage(1)!!.getChildAt(0).performClick()
        settle(tries = 100)
        // Only the scheme is checked, since the loaded url depends on the clicked item's data.
        assertTrue(shadowOf(tab.webView).lastLoadedUrl.startsWith("https://"))
        // Opening a page hides the home page view.
        assertEquals(View.GONE, tab.binding.homePage.visibility)
    }

    /**
     * Works like the RecyclerView helper but for flippers, and casts every child to TextView.
     */
    private fun ViewFlipper.texts() = (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }

    /** The home entries the server starts with, by their shown names. */
    private fun firstPageNames(): List<String> =
        Gson().fromJson(data("first_page.json"), JsonArray::class.java).map { it.asJsonObject }.map {
            // An entry with a null name gets a fixed label chosen by its type: type 2 takes one
            // label and every other type takes the other.
            when {
                !it["name"].isJsonNull -> it["name"].asString
                it["type"].asInt == 2 -> "收藏夹"
                else -> "历史"
            }
        }

    private fun BrowserFragment.entryGrid(): RecyclerView = binding.shortCutEntryList

    @Test
    fun theShortcutGridShowsTheServersEntriesOpensALinkAndAddsMore() {
        val activity = launch()
        val tab = activity.currentTab()!!
        val names = firstPageNames()
        // The grid is ready when it holds one cell per server entry plus the trailing add cell.
        settle { tab.entryGrid().childCount == names.size + 1 }
        // The entries, then the "add" cell.
        assertEquals(names + activity.getString(R.string.text_add), tab.entryGrid().texts(R.id.name))

        // A tap opens the link in the tab and puts the site first among the recently used.
        tab.entryGrid().getChildAt(2).performClick()
        settle(tries = 100)
        // The third cell of the server's list points at this url.
        assertEquals("https://www.baidu.com/", shadowOf(tab.webView).lastLoadedUrl)
        assertEquals(View.GONE, tab.binding.homePage.visibility)
        // The recently used names are stored as JSON in SpUtils under RecentlyNames. After one tap
        // the list holds just that entry's name.
        assertEquals(listOf("百度"), Gson().fromJson(SpUtils.getString("RecentlyNames", ""), BrowserFragment.RecentlyNamesHolder::class.java).names)
    }

    @Test
    fun theAddCellsSheetAddsAFavouriteAndAHistoryPageToTheGrid() {
        // The favourite and history rows are seeded before launch so that the sheet's favourites
        // and history tabs each have a row to add.
        runBlocking {
            koin.get<FavoritesRepository>().addFavorite("收藏页", "https://example.org/f", null)
            koin.get<BrowserHistoryRepository>().addHistory("示例", "https://example.org/a", null)
        }
        val tab = launch().currentTab()!!
        val names = firstPageNames()
        settle { tab.entryGrid().childCount == names.size + 1 }
        // Index names.size is the add cell, the last child of the grid.
        tab.entryGrid().getChildAt(names.size).performClick()
        val sheet = ShadowDialog.getLatestDialog() as LinkShortCutBottomSheet
        // The loop below uses pages 1 and 2 of the sheet for favourites and history. Page 0 is not
        // exercised here.
        assertEquals(3, sheet.binding.tabLayout.tabCount)

        // Each tab's row goes through the server into the database, and so onto the grid.
        for ((i, page) in listOf(FavoritesShortCutFragment::class.java, HistoryShortCutFragment::class.java).withIndex()) {
            sheet.binding.viewPager.setCurrentItem(i + 1, false)
            // The lookup runs again on each call, since the page's fragment and view may not exist
            // yet. It searches the tab's parent fragment manager.
            val rows = {
                tab.parentFragmentManager.fragments.firstOrNull(page::isInstance)?.view?.findViewById<RecyclerView>(R.id.recycler_view)
            }
            settle { (rows()?.childCount ?: 0) > 0 }
            rows()!!.getChildAt(0).findViewById<View>(R.id.btn_add).performClick()
            // Each add grows the grid by one. After the first add it has names.size + 2 children
            // (the entries, the new cell and the add cell), and after the second it has names.size
            // + 3.
            settle { tab.entryGrid().childCount == names.size + i + 2 }
        }
        assertEquals(names + "收藏页" + "示例" + tab.getString(R.string.text_add), tab.entryGrid().texts(R.id.name))
        // The two new rows are the last in the DAO's list, favourites first, matching the order in
        // which they were added.
        assertEquals(listOf(ShortCutRepository.TYPE_FAVORITES, ShortCutRepository.TYPE_HISTORY),
            runBlocking { koin.get<ShortCutDao>().getAllEntries().first() }.takeLast(2).map { it.type })
    }

    @Test
    fun inEditModeADeleteRemovesTheEntry() {
        val tab = launch().currentTab()!!
        val names = firstPageNames()
        settle { tab.entryGrid().childCount == names.size + 1 }
        // There is one delete button per laid-out child, add cell included, so the last element
        // belongs to the add cell.
        val deletes = { tab.entryGrid().texts(R.id.name).indices.map { tab.entryGrid().getChildAt(it).findViewById<View>(R.id.btn_delete) } }
        assertFalse(deletes().any { it.visibility == View.VISIBLE })

        // A long click on any entry turns on edit mode for the whole grid.
        tab.entryGrid().getChildAt(3).performLongClick()
        settle(tries = 100)
        assertTrue(tab.shortCutEntryAdapter.isEditMode())
        assertTrue(tab.editSnackbar.isShowing)
        // Only the entries are checked for a visible delete button; the add cell's button is left
        // out.
        assertTrue(deletes().take(names.size).all { it.visibility == View.VISIBLE })

        deletes()[3].performClick()
        // The grid drops to names.size children. Together with the next check, this holds only
        // when the server has four entries: three remain plus the add cell.
        settle { tab.entryGrid().childCount == names.size }
        assertEquals(names.take(3) + tab.getString(R.string.text_add), tab.entryGrid().texts(R.id.name))

        // The bar's "done" leaves edit mode.
        tab.editSnackbar.contentView.findViewById<View>(R.id.btn_custom_snackbar_complete).performClick()
        settle(tries = 100)
        assertFalse(tab.shortCutEntryAdapter.isEditMode())
        assertFalse(tab.editSnackbar.isShowing)
    }

    @Test
    fun visitedPagesShowInTheRecentHistoryAndTheRecentlyVisitedCard() {
        val activity = launch()
        val tab = activity.currentTab()!!
        // Four distinct pages are visited, so the three-row list has to drop the oldest.
        val urls = (1..4).map { "https://example.com/$it" }
        urls.forEach {
            tab.navigate(it, false)
            // onPageFinished is called by hand, since nothing loads in the shadow WebView. This
            // call is what records the visit.
            tab.webView.webViewClient.onPageFinished(tab.webView, it)
            settle(tries = 3)
        }
        tab.goHome()
        val rows = { tab.binding.root.findViewById<RecyclerView>(R.id.rcv_home_recent_history) }
        // There are three rows for four visits, so the list is capped at three.
        settle { rows().childCount == 3 }
        // The three newest, newest first.
        assertEquals(urls.reversed().take(3), rows().texts(R.id.tv_home_recent_history_title))
        assertEquals(View.VISIBLE, tab.binding.root.findViewById<View>(R.id.ll_home_recent_history_title_container).visibility)
        // The card shows the last visited url as its title.
        assertEquals(urls.last(), tab.binding.root.findViewById<TextView>(R.id.title_recently_visited).text.toString())

        // A row and "continue" reopen their url in this browser; "more" opens the history page.
        rows().getChildAt(1).performClick()
        // Rows open through an ACTION_VIEW intent rather than loading in the tab. Row 1 is the
        // second newest visit, urls[2].
        var started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(urls[2], started.dataString)
        tab.binding.root.findViewById<View>(R.id.tv_recently_visited_goon).performClick()
        started = shadowOf(activity).nextStartedActivity
        assertEquals(urls.last(), started.dataString)
        // The "continue" intent names BrowserActivity explicitly as its component.
        assertEquals(BrowserActivity::class.java.name, started.component!!.className)

        tab.binding.root.findViewById<View>(R.id.tv_home_more_recent_history).performClick()
        started = shadowOf(activity).nextStartedActivity
        assertEquals(FavoritesActivity::class.java.name, started.component!!.className)
        // Extra tab 1 selects the history page, the same value FavoritesActivityTest uses to open
        // HistoryFragment.
        assertEquals(1, started.getIntExtra("tab", -1))
    }
}
