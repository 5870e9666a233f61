/*
 * Drives the browser activity under Robolectric to check the search page: a typed search loads a
 * URL in the current tab and closes the page, past searches come back newest first, edit mode
 * removes words one at a time or all at once, and the chosen engine sets both the icon colour and
 * the search URL. Before each test, start sets the agreementagreed flag and builds the activity.
 * openPage then clicks the tab's search box and reads the fragment back from the full-screen
 * container. The history helpers look for the history section among the page list's attached
 * children, so they see only rows that are already laid out.
 */
package com.hb.browser.ui.search

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.hb.adcore.utils.AdCoreMmkvUtil
import com.hb.android.repository.AppKoinTest
import com.hb.browser.R
import com.hb.browser.ui.browser.BrowserActivity
import com.hb.browser.ui.search.adapter.SearchHistoryAdapter
import com.hb.browser.ui.search.adapter.SearchHistorySectionAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The search page as the browser's search box opens it: searches, their history and the engine
 * choice.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchFragmentTest : AppKoinTest() {

    private lateinit var activity: BrowserActivity

    @Before
    fun start() {
        AdCoreMmkvUtil.setBoolean("agreementagreed", true)
        activity = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        // The tests check URLs built from the current engine, so each one starts only once the
        // view model has an engine.
        settle(idleMs = 300) { activity.viewModel.getCurrentSearchEngine() != null }
    }

    /**
     * Gives null once the search page has left the container, which happens after a search.
     */
    private fun page() = activity.supportFragmentManager.findFragmentById(R.id.full_fragment_container) as? SearchFragment

    private fun openPage(): SearchFragment {
        // The page is opened through a click on the tab's search box, not by adding the fragment
        // directly; the !! fails the test at once if there is no current tab.
        activity.currentTab()!!.binding.editSearch.performClick()
        settle(idleMs = 300)
        return page()!!
    }

    private fun search(text: String) {
        val edit = openPage().binding.editSearch
        edit.setText(text)
        // IME_ACTION_SEARCH acts as the keyboard's search key, so this path never touches the
        // search button (the engine test clicks that instead).
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle(idleMs = 300)
    }

    /**
     * shadowOf reports the URL the tab's WebView was last asked to load, so each check sees only
     * the latest search.
     */
    private fun loadedUrl() = shadowOf(activity.currentTab()!!.webView).lastLoadedUrl

    private fun SearchFragment.historySection(): SearchHistorySectionAdapter.SearchHistorySectionViewHolder? {
        val list = binding.recyclerView
        // Only children attached to the list are checked, so the section is found only once it is
        // laid out; the result is null when the history is empty and the section is gone.
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<SearchHistorySectionAdapter.SearchHistorySectionViewHolder>()
            .firstOrNull()
    }

    private fun SearchFragment.historyList(): RecyclerView? = historySection()?.binding?.recyclerView

    /**
     * Keys are read from the adapter's currentList rather than from the views, so the order is the
     * list's own; with no section the result is an empty list.
     */
    private fun SearchFragment.historyWords(): List<String> =
        (historyList()?.adapter as? SearchHistoryAdapter)?.currentList?.map { it.key } ?: emptyList()

    @Test
    fun aSearchOpensInTheTabAndIsShownNewestFirst() {
        search("kotlin")
        // The default engine turns a plain word into a wd= query.
        assertEquals("https://www.baidu.com/s?wd=kotlin", loadedUrl())
        assertNull(page())
        // A domain-like text is opened as an https address instead of being searched.
        search("example.com")
        assertEquals("https://example.com", loadedUrl())

        val page = openPage()
        settle(idleMs = 300) { page.historyWords().size == 2 }
        // Newest first: example.com was searched second, so it leads.
        assertEquals(listOf("example.com", "kotlin"), page.historyWords())
        // A tapped word is searched again.
        page.historyList()!!.getChildAt(1).performClick()
        settle(idleMs = 300)
        assertEquals("https://www.baidu.com/s?wd=kotlin", loadedUrl())
        val again = openPage()
        // Searching kotlin again from the history moves it to the front rather than adding a copy,
        // so the list still holds two words.
        settle(idleMs = 300) { again.historyWords().firstOrNull() == "kotlin" }
        assertEquals(listOf("kotlin", "example.com"), again.historyWords())
    }

    @Test
    fun inEditModeATapDeletesOneWordAndDeleteAllEmptiesTheHistory() {
        search("one")
        search("two")
        search("three")
        val page = openPage()
        settle(idleMs = 300) { page.historyWords().size == 3 }
        val section = page.historySection()!!

        // A phone's delete entry is the text, which edit mode hides; the icon isn't shown.
        val delete = section.binding.root.findViewById<View>(R.id.tv_search_history_delete)
        assertEquals(View.GONE, section.binding.ivDelete.visibility)
        delete.performClick()
        settle(idleMs = 300)
        assertTrue(page.binding.root.findViewById<View>(R.id.btn_custom_snackbar_complete) != null)
        assertEquals(View.VISIBLE, section.binding.btnDeleteAll.visibility)
        assertEquals(View.GONE, delete.visibility)
        // The list reads three, two, one, so child 1 is two; in edit mode a tap removes it instead
        // of searching it.
        page.historyList()!!.getChildAt(1).performClick()
        settle(idleMs = 300) { page.historyWords().size == 2 }
        assertEquals(listOf("three", "one"), page.historyWords())

        section.binding.btnDeleteAll.performClick()
        settle(idleMs = 300) { page.historyWords().isEmpty() }
        assertTrue(page.historyWords().isEmpty())
        // With the history gone its section leaves the page and edit mode ends.
        assertNull(page.historyList())
        assertNull(page.binding.root.findViewById<View>(R.id.btn_custom_snackbar_complete))
    }

    @Test
    fun theChosenEngineMakesTheSearchUrlAndTheIcon() {
        val page = openPage()
        settle(idleMs = 300) { page.binding.imageSearchEngine.drawable != null }
        // The icon must be a GradientDrawable whose colour follows the engine; the cast fails if
        // any other kind of drawable is shown.
        assertEquals(0xFF2932E1.toInt(), (page.binding.imageSearchEngine.drawable as GradientDrawable).color!!.defaultColor)

        page.binding.imageSearchEngine.performClick()
        settle(idleMs = 300) { ShadowDialog.getLatestDialog() != null }
        val sheet = ShadowDialog.getLatestDialog()
        val engines = sheet.findViewById<RecyclerView>(R.id.must_recycler_view)
        // Row 1 is the second engine in the sheet; picking it makes id 2 current and closes the
        // sheet.
        engines.getChildAt(1).performClick()
        settle(idleMs = 300) { activity.viewModel.getCurrentSearchEngine()?.id == 2 }
        assertFalse(sheet.isShowing)
        settle(idleMs = 300)
        assertEquals(0xFF008373.toInt(), (page.binding.imageSearchEngine.drawable as GradientDrawable).color!!.defaultColor)

        page.binding.editSearch.setText("kotlin")
        // This time the search button starts the search rather than the keyboard action, and the
        // URL takes the q= form of the newly chosen engine.
        page.binding.btnSearch.performClick()
        settle(idleMs = 300)
        assertEquals("https://cn.bing.com/search?q=kotlin", loadedUrl())
    }
}
