/*
 * Builds BrowserActivity under Robolectric and drives it through its own views: typing into the
 * current tab's search box, pressing toolbar buttons, picking rows in menus and sheets, and
 * calling the web view client's callbacks directly. Results are read from the web view shadow's
 * last loaded URL and evaluated script, from activities recorded by the activity's shadow, and
 * from repositories taken from Koin. The helpers call settle after each action so that queued work
 * has run before the assertions, and settle with a condition where a result arrives later. Every
 * test begins with agreementagreed stored as true.
 */
package com.hb.browser.ui.browser

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.hb.adcore.utils.AdCoreMmkvUtil
import com.hb.android.repository.AppKoinTest
import com.hb.android.repository.repo.history.HistoryRepository
import com.hb.browser.R
import com.hb.browser.dialog.CheckboxBottomSheet
import com.hb.browser.dialog.ConfirmWithCheckboxDialog
import com.hb.browser.dialog.MenuBottomSheet
import com.hb.browser.ui.CodeScanActivity
import com.hb.browser.ui.explorer.home.ExplorerMainActivity
import com.hb.browser.ui.favorites.FavoritesActivity
import com.hb.browser.ui.search.SearchFragment
import com.hb.browser.ui.user.UserInfoActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import data.repository.BrowserSettingRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowEnvironment

/**
 * The browser screen as the launcher opens it: typed input, the toolbar, tabs, history and the
 * block-intent prompt, with the web view's client callbacks invoked as the web view would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrowserActivityTest : AppKoinTest() {

    @Before
    fun agreed() {
        // The launcher's consent was given, so the ad core's policy prompt stays away.
        AdCoreMmkvUtil.setBoolean("agreementagreed", true)
    }

    /**
     * Returns the controller so tests can drive the lifecycle and deliver new intents. It first
     * waits until the view model reports a current search engine, which typed search words depend
     * on.
     */
    private fun start(intent: Intent? = null) =
        Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().also { controller ->
            settle { controller.get().viewModel.getCurrentSearchEngine() != null }
        }

    private fun launch(intent: Intent? = null): BrowserActivity = start(intent).get()

    private fun BrowserActivity.type(text: String) {
        val edit = currentTab()!!.binding.editSearch
        edit.setText(text)
        // Calling onEditorAction with IME_ACTION_GO goes through the box's editor-action listener,
        // the same path the keyboard's go key takes.
        edit.onEditorAction(EditorInfo.IME_ACTION_GO)
        settle()
    }

    /**
     * Reads the URL the tab's web view was last asked to load, as recorded by its Robolectric
     * shadow.
     */
    private fun BrowserActivity.loadedUrl() = shadowOf(currentTab()!!.webView).lastLoadedUrl

    private fun BrowserActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        settle()
    }

    @Test
    fun typedUrlAndSearchWordAndViewIntentsOpenInTheTab() {
        val controller = start()
        val activity = controller.get()
        activity.type("example.com")
        assertEquals("https://example.com", activity.loadedUrl())
        assertEquals(View.GONE, activity.currentTab()!!.binding.homePage.visibility)

        activity.click(R.id.btn_home)
        assertEquals(View.VISIBLE, activity.currentTab()!!.binding.homePage.visibility)
        activity.type("火箭")
        // A word that is not a URL becomes a query on the current search engine, with the word
        // URL-encoded after wd=.
        assertEquals("https://www.baidu.com/s?wd=" + Uri.encode("火箭"), activity.loadedUrl())

        // A history row or another app opens its url in the current tab.
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/a"))
        // A fresh activity built with a VIEW intent loads the intent's data URL. newIntent on the
        // running controller does the same for the activity that is already open.
        assertEquals("https://example.org/a", launch(view).loadedUrl())
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/b")))
        settle()
        assertEquals("https://example.org/b", activity.loadedUrl())
    }

    @Test
    fun backAndForwardFollowTheCurrentTab() {
        val activity = launch()
        val back = activity.findViewById<View>(R.id.btn_back)
        val forward = activity.findViewById<View>(R.id.btn_forward)
        // Back starts disabled. Going home between two pages counts as a step: from page 2, back
        // shows the home page, a second back shows page 1, and forward is enabled after each.
        assertFalse(back.isEnabled)
        activity.type("https://example.com/1")
        activity.click(R.id.btn_home)
        activity.type("https://example.com/2")
        assertTrue(back.isEnabled)
        assertFalse(forward.isEnabled)

        activity.click(R.id.btn_back)
        assertEquals(View.VISIBLE, activity.currentTab()!!.binding.homePage.visibility)
        assertTrue(back.isEnabled)
        assertTrue(forward.isEnabled)
        activity.click(R.id.btn_back)
        assertEquals("https://example.com/1", activity.loadedUrl())
        assertTrue(forward.isEnabled)
        activity.click(R.id.btn_forward)
        activity.click(R.id.btn_forward)
        assertEquals("https://example.com/2", activity.loadedUrl())

        // A new tab starts at its home page; switching back brings the first tab's state.
        activity.addTab(null)
        settle()
        // Both buttons follow only the selected tab's history, so they change whenever a different
        // tab is selected.
        assertFalse(back.isEnabled)
        assertFalse(forward.isEnabled)
        activity.selectTab(0)
        settle()
        assertTrue(back.isEnabled)
    }

    @Test
    fun addingSwitchingAndClosingTabsUpdateTheBadge() {
        val activity = launch()
        val count = activity.binding.textTabCount
        // The badge starts at 1 for the single tab the activity opens.
        assertEquals("1", count.text.toString())

        // Each tab added from the panel becomes the current one, so after two additions the
        // current index is 2.
        activity.click(R.id.btn_tabs)
        activity.click(R.id.btn_new_tab)
        activity.click(R.id.btn_tabs)
        activity.click(R.id.btn_new_tab)
        assertEquals("3", count.text.toString())
        assertEquals(2, activity.tabViewModel.getCurrentActiveTabIndex())

        activity.click(R.id.btn_tabs)
        val list = activity.findViewById<RecyclerView>(R.id.preview_tab_recycler_view)
        // The panel's list is measured and laid out by hand at 1080x2000. View holders exist only
        // for laid-out positions, so without this findViewHolderForAdapterPosition returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()
        // Tapping row 0 selects the first tab, hides the panel and shows that tab.
        assertEquals(0, activity.tabViewModel.getCurrentActiveTabIndex())
        assertFalse(activity.isTabPanelShown())
        assertTrue(activity.currentTab()!!.isVisible)

        activity.click(R.id.btn_tabs)
        list.layout(0, 0, 1080, 2000)
        // Row 1's close button closes the second tab, leaving two tabs.
        activity.findViewById<RecyclerView>(R.id.preview_tab_recycler_view)
            .findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btn_close).performClick()
        settle()
        assertEquals("2", count.text.toString())

        activity.click(R.id.btn_tabs)
        // Close all leaves a single tab, so the badge reads 1 rather than 0.
        activity.click(R.id.btn_close_all)
        assertEquals("1", count.text.toString())

        // A phone shows at most 9 with the "more" mark; no more than 20 tabs open.
        repeat(20) { activity.addTab(null) }
        settle()
        // Starting from one tab, twenty additions would make 21 tabs, so a size of 20 shows the
        // cap stopped the last addition.
        assertEquals(20, activity.tabViewModel.getTabs().size)
        // The badge text is trimmed first, so padding around the 9 does not affect the check.
        assertEquals("9", count.text.trim().toString())
        assertEquals(View.VISIBLE, activity.binding.textTabMore.visibility)
    }

    /** Turns the no-image item on and picks a row of the image-mode sheet (0 auto, 1 block). */
    private fun BrowserActivity.chooseImageMode(row: Int) {
        // The item opens a sheet. Its row list is found as the first child of the sure button's
        // grandparent, so moving either view in the layout breaks this lookup.
        menuItem(R.string.menu_item_no_image).performClick()
        settle()
        val sure = ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_sure)
        val rows = ((sure.parent as View).parent as ViewGroup).getChildAt(0) as RecyclerView
        rows.measure(0, 0)
        // The list is laid out by hand so that the view holder for the chosen row exists.
        rows.layout(0, 0, 1000, 1000)
        rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        sure.performClick()
        settle()
    }

    @Test
    fun aMenuToggleReachesThePagesAndPersists() {
        val activity = launch()
        val settings: BrowserSettingRepository = koin.get()
        activity.type("https://example.com")
        assertFalse(activity.currentTab()!!.webView.settings.blockNetworkImage)

        // On, the sheet offers auto and block; off loads images again.
        activity.chooseImageMode(0)
        // The stored modes seen here are: row 0 gives 1, turning the item off gives 0, and row 1
        // gives 2. Only mode 2 turns on blockNetworkImage in the web view.
        assertEquals(1, runBlocking { settings.observeImageMode().first() })
        activity.menuItem(R.string.menu_item_no_image).performClick()
        settle()
        assertEquals(0, runBlocking { settings.observeImageMode().first() })
        activity.chooseImageMode(1)
        settle { activity.currentTab()!!.webView.settings.blockNetworkImage }
        assertTrue(activity.currentTab()!!.webView.settings.blockNetworkImage)
        assertEquals(2, runBlocking { settings.observeImageMode().first() })

        // A tab opened later gets the saved setting too.
        activity.addTab(null)
        settle { activity.currentTab()!!.webView.settings.blockNetworkImage }
        assertTrue(activity.currentTab()!!.webView.settings.blockNetworkImage)
    }

    @Test
    fun settingsReachTheOpenPageAtOnceWhenTheTabComesBack() {
        val controller = start()
        val activity = controller.get()
        activity.type("https://example.com")
        // The activity goes through pause, stop and restart before the write, so the new font size
        // must reach a tab that was in the background, appearing as textZoom 140.
        controller.pause().stop().restart().resume()
        runBlocking { koin.get<BrowserSettingRepository>().setFontSize(140) }
        // The carousel's 5 s sleep doesn't hold the collectors up.
        settle(tries = 15) { activity.currentTab()!!.webView.settings.textZoom == 140 }
        assertEquals(140, activity.currentTab()!!.webView.settings.textZoom)
    }

    @Test
    fun readerModeShowsAFinishedPageAsTextAndOffReloadsIt() {
        val activity = launch()
        val web = shadowOf(activity.currentTab()!!.webView)
        activity.menuItem(R.string.menu_item_reader_mode).performClick()
        // Reader mode is only switched on here. With no page finished yet, no script has been
        // evaluated.
        settle { activity.viewModel.currentReaderMode() }
        assertNull(web.lastEvaluatedJavascript)

        activity.type("https://example.com/article")
        val tab = activity.currentTab()!!
        // The page finish is invoked by hand. With reader mode on, the client evaluates a script
        // that collects h1 to h3 headings and paragraphs.
        tab.webView.webViewClient.onPageFinished(tab.webView, "https://example.com/article")
        assertTrue(web.lastEvaluatedJavascript!!.contains("querySelectorAll('h1,h2,h3,p')"))

        activity.menuItem(R.string.menu_item_reader_mode).performClick()
        // Turning reader mode off reloads the page exactly once.
        settle { web.reloadInvocations == 1 }
        assertEquals(1, web.reloadInvocations)
    }

    @Test
    fun aFinishedPageLandsInHistoryUnlessInPrivacyMode() {
        val activity = launch()
        val history: HistoryRepository = koin.get()
        activity.type("https://example.com/seen")
        val tab = activity.currentTab()!!
        tab.webView.webViewClient.onPageFinished(tab.webView, "https://example.com/seen")
        // The history entry appears only after a wait, so the test settles until the list is
        // non-empty before comparing.
        settle { runBlocking { history.observeHistory(null).first() }.isNotEmpty() }
        assertEquals(listOf("https://example.com/seen"), runBlocking { history.observeHistory(null).first() }.map { it.url })

        runBlocking { koin.get<BrowserSettingRepository>().setPrivacyMode(true) }
        // The test waits until the view model sees privacy mode before loading. The private page's
        // finish must leave history holding only the one earlier entry.
        settle { activity.viewModel.isPrivacyMode() }
        activity.type("https://example.com/private")
        tab.webView.webViewClient.onPageFinished(tab.webView, "https://example.com/private")
        settle()
        assertEquals(listOf("https://example.com/seen"), runBlocking { history.observeHistory(null).first() }.map { it.url })
    }

    @Test
    fun theBlockIntentChoiceIsRemembered() {
        val activity = launch()
        val settings: BrowserSettingRepository = koin.get()
        activity.type("https://example.com")
        val webView = activity.currentTab()!!.webView

        // Allowed once: the app is opened and nothing is remembered.
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, request("weixin://dl/scan")))
        var dialog = ShadowDialog.getLatestDialog() as ConfirmWithCheckboxDialog
        dialog.findViewById<View>(R.id.btn_sure)!!.performClick()
        settle()
        // The opened activity carries the requested URL as its data.
        assertEquals(Uri.parse("weixin://dl/scan"), shadowOf(activity).nextStartedActivity.data)
        assertFalse(runBlocking { settings.observeBlockIntent().first() })

        // Blocked with the box checked: nothing opens, and the choice is kept.
        webView.webViewClient.shouldOverrideUrlLoading(webView, request("weixin://dl/scan"))
        dialog = ShadowDialog.getLatestDialog() as ConfirmWithCheckboxDialog
        // Checking the box before pressing sure stores blockIntent. The test waits for the view
        // model's webViewConfig to report it before asserting.
        dialog.findViewById<CheckBox>(R.id.checkbox)!!.isChecked = true
        dialog.findViewById<View>(R.id.btn_sure)!!.performClick()
        settle { activity.viewModel.webViewConfig.blockIntent }
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(runBlocking { settings.observeBlockIntent().first() })

        // The next request is cancelled without asking.
        webView.webViewClient.shouldOverrideUrlLoading(webView, request("weixin://dl/scan"))
        // The latest dialog is still the same instance, so no new prompt was created.
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aScannedCodeOpensLikeTypedText() {
        val activity = launch()
        activity.currentTab()!!.binding.btnScan.performClick()
        // The scan button starts CodeScanActivity for a result, and the test builds that activity
        // from the recorded intent.
        val scan = shadowOf(activity).nextStartedActivityForResult
        val scanner = Robolectric.buildActivity(CodeScanActivity::class.java, scan.intent).setup().get()
        // A real QR code for the URL is drawn into a 300x300 bitmap, one pixel at a time, black
        // where the matrix is set. It is then handed to the scanner's analyzer as a camera frame.
        val matrix = QRCodeWriter().encode("https://example.com/scanned", BarcodeFormat.QR_CODE, 300, 300)
        val frame = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        for (x in 0 until 300) for (y in 0 until 300) frame.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        scanner.getCameraScan().analyzeFrame(frame)
        assertTrue(scanner.isFinishing)
        // The scanner's result code and intent are delivered back by hand. The decoded text then
        // opens in the same way as typed input.
        shadowOf(activity).receiveResult(scan.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        settle()
        assertEquals("https://example.com/scanned", activity.loadedUrl())
    }

    /** Opens the menu and finds the item with this text, on whichever page it is. */
    private fun BrowserActivity.menuItem(text: Int): View {
        click(R.id.btn_menu)
        val menu = ShadowDialog.getLatestDialog() as MenuBottomSheet
        val items = menu.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Only the first two menu pages are searched. An item found on neither page throws an
        // AssertionError that names it.
        for (page in 0..1) {
            menu.selectPage(page)
            settle()
            (0 until items.childCount).map { items.getChildAt(it).findViewById<TextView>(R.id.text) }
                .firstOrNull { it.text == getString(text) }?.let { return it }
        }
        throw AssertionError("no menu item " + getString(text))
    }

    private fun BrowserActivity.nextStarted() = shadowOf(this).nextStartedActivity?.component?.className

    @Test
    fun theExplorerItemAsksForAllFilesAccessThenOpensTheExplorer() {
        val activity = launch()
        // The storage the all-files access covers.
        ShadowEnvironment.addExternalDir("emulated")
        val appOps = shadowOf(activity.getSystemService(AppOpsManager::class.java))
        val uid = activity.applicationInfo.uid
        // MODE_ERRORED makes the all-files access check fail, so the item asks for access with the
        // settings intent for this package.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, activity.packageName, AppOpsManager.MODE_ERRORED)
        activity.menuItem(R.string.menu_item_explorer).performClick()
        val ask = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, ask.intent.action)
        assertEquals("package:" + activity.packageName, ask.intent.dataString)

        // Granted in the settings: back in the browser, the explorer opens.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, activity.packageName, AppOpsManager.MODE_ALLOWED)
        // Even with RESULT_CANCELED, the explorer opens once the app op reads MODE_ALLOWED.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_CANCELED, null)
        settle()
        assertEquals(ExplorerMainActivity::class.java.name, activity.nextStarted())

        // Once granted, the item opens it at once.
        activity.menuItem(R.string.menu_item_explorer).performClick()
        assertEquals(ExplorerMainActivity::class.java.name, activity.nextStarted())
    }

    @Test
    fun theMenuOpensTheUserPageAndTheFavouritesAndHistoryPages() {
        val activity = launch()
        activity.click(R.id.btn_menu)
        val name = (ShadowDialog.getLatestDialog() as MenuBottomSheet).findViewById<TextView>(R.id.user_name)!!
        // Signed out, the header asks to sign in; the user page offers it.
        assertEquals(activity.getString(R.string.text_login_now), name.text.toString())
        name.performClick()
        assertEquals(UserInfoActivity::class.java.name, activity.nextStarted())

        activity.menuItem(R.string.menu_item_favorites).performClick()
        val favorites = shadowOf(activity).nextStartedActivity
        assertEquals(FavoritesActivity::class.java.name, favorites.component!!.className)
        activity.menuItem(R.string.menu_item_history).performClick()
        // Favorites and history both open FavoritesActivity. The history intent opens it on pager
        // page 1 and the favorites intent on page 0.
        val history = Robolectric.buildActivity(FavoritesActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals(1, history.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        val manager = Robolectric.buildActivity(FavoritesActivity::class.java, favorites).setup().get()
        assertEquals(0, manager.findViewById<ViewPager2>(R.id.view_pager).currentItem)
    }

    @Test
    fun clearDataClearsOnlyTheChosenKinds() {
        val activity = launch()
        val history: HistoryRepository = koin.get()
        // One history row and one cookie are stored first. Only the clear-history box is then
        // ticked, so history empties, the sheet closes and the cookie a=1 stays.
        runBlocking { history.addHistory("seen", "https://example.com/seen", null) }
        CookieManager.getInstance().setCookie("https://example.com", "a=1")

        activity.menuItem(R.string.menu_item_clear_cache).performClick()
        settle()
        val sheet = ShadowDialog.getLatestDialog() as CheckboxBottomSheet
        val rows = sheet.findViewById<RecyclerView>(R.id.recycler_view)!!
        (0 until rows.childCount).map { rows.getChildAt(it).findViewById<CheckBox>(R.id.checkbox) }
            .first { it.text == activity.getString(R.string.text_clear_history) }.performClick()
        sheet.findViewById<View>(R.id.btn_sure)!!.performClick()
        settle { runBlocking { history.observeHistory(null).first() }.isEmpty() }
        assertTrue(runBlocking { history.observeHistory(null).first() }.isEmpty())
        assertFalse(sheet.isShowing)
        assertEquals("a=1", CookieManager.getInstance().getCookie("https://example.com"))
    }

    @Test
    fun theBarOverAPageShowsItsUrlAndBackClosesTheSearchPageFirst() {
        val activity = launch()
        activity.type("https://example.com/1")
        val bar = activity.findViewById<TextView>(R.id.text_url)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals("https://example.com/1", bar.text.toString())
        // Tapping the URL bar opens SearchFragment in the full-screen container. The first back
        // removes it and keeps the page; the second back goes to the home page.
        bar.performClick()
        settle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.full_fragment_container) is SearchFragment)

        @Suppress("DEPRECATION") activity.onBackPressed()
        settle()
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.full_fragment_container))
        assertEquals(View.GONE, activity.currentTab()!!.binding.homePage.visibility)

        @Suppress("DEPRECATION") activity.onBackPressed()
        settle()
        assertEquals(View.VISIBLE, activity.currentTab()!!.binding.homePage.visibility)
    }

    /**
     * Every request built here is a main-frame GET with a user gesture, is not a redirect and has
     * no headers; only the URL differs between them.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
