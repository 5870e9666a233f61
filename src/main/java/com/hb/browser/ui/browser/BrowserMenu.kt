/*
 * Builds the browser's bottom-sheet menu and handles what the user does in it. show() reads the
 * current tab's link and the view model's settings to set each item's checked and enabled state,
 * then registers this object as the sheet's item, action and login listener. onItemClick dismisses
 * the menu and opens a page, a sub-sheet or a tab action. onItemCheckedChanged copies the new
 * check state into the sheet and sends toggles to the tab's favorites view model or to the browser
 * view model. Each handler looks up the current tab again when it runs instead of keeping the one
 * from show().
 */
package com.hb.browser.ui.browser

import android.content.Intent
import android.webkit.CookieManager
import android.webkit.WebStorage
import app.browser.BrowserTab
import com.hb.browser.R
import com.hb.browser.dialog.BottomSheetDialogHelper
import com.hb.browser.dialog.CheckboxBottomSheet
import com.hb.browser.dialog.FontSizeBottomSheet
import com.hb.browser.dialog.MenuBottomSheet
import com.hb.browser.ui.favorites.FavoritesActivity
import com.hb.browser.ui.setting.BrowserSettingActivity
import com.hb.browser.ui.user.UserInfoActivity

/**
 * The toolbar's menu: the items whose action the browser holds, checked from the current settings
 * and page. A toggle is saved through the view model; the collectors apply it to the pages.
 */
internal class BrowserMenu(private val activity: BrowserActivity) :
    MenuBottomSheet.MenuItemListener, MenuBottomSheet.ActionListener, MenuBottomSheet.UserClickListener {

    /**
     * Read once, when the menu is constructed, so the activity's view model must already exist by
     * then.
     */
    private val viewModel = activity.viewModel

    fun show() {
        val tab = activity.currentTab()
        val link = tab?.let { currentLink(it) }
        // isCollected is called only when a link exists. A non-null link also means the tab is
        // non-null, so the tab needs no separate check. Without a link, the collect and refresh
        // items are disabled.
        val collected = link != null && tab.favoriteStateViewModel.isCollected(link.url)
        MenuBottomSheet.Builder(activity)
            .withItemListener(this)
            .withActionListener(this)
            .withLoginListener(this)
            .addCheckableItemWithTextOn(
                R.id.menu_id_collect, R.string.menu_item_collect, R.attr.app_skin_state_menu_icon_collect,
                checked = collected, enabled = link != null, textOn = R.string.menu_item_cancel_collect
            )
            .addItem(R.id.menu_id_favorites, R.string.menu_item_favorites, R.attr.app_skin_state_menu_icon_favorites)
            .addItem(R.id.menu_id_history, R.string.menu_item_history, R.attr.app_skin_state_menu_icon_history)
            .addItem(R.id.menu_id_windows, R.string.menu_item_windows, R.attr.app_skin_state_menu_icon_windows)
            .addItem(R.id.menu_id_refresh, R.string.menu_item_refresh, R.attr.app_skin_state_menu_icon_refresh, enabled = link != null)
            .addItem(R.id.menu_id_dark_mode, R.string.menu_item_dark_mode, R.attr.app_skin_state_menu_icon_dark_mode)
            .addItem(R.id.menu_id_font, R.string.menu_item_font, R.attr.app_skin_state_menu_icon_font)
            .addItem(R.id.menu_id_ua_setting, R.string.menu_item_ua, R.attr.app_skin_state_menu_icon_ua)
            .addCheckableItem(
                R.id.menu_id_no_image, R.string.menu_item_no_image, R.attr.app_skin_state_menu_icon_no_image_mode,
                checked = viewModel.getCurrentImageMode() != 0
            )
            .addCheckableItem(
                R.id.menu_id_privacy_mode, R.string.menu_item_privacy_mode, R.attr.app_skin_state_menu_icon_privacy_mode,
                checked = viewModel.isPrivacyMode()
            )
            .addCheckableItem(
                R.id.menu_id_reader_mode, R.string.menu_item_reader_mode, R.attr.app_skin_state_menu_icon_reader,
                checked = viewModel.currentReaderMode()
            )
            .addCheckableItem(
                R.id.menu_id_lock_portrait, R.string.menu_item_lock_portrait, R.attr.app_skin_state_menu_icon_lock_portrait,
                checked = viewModel.isLockPortrait()
            )
            .addItem(R.id.menu_id_explorer, R.string.menu_item_explorer, R.attr.app_skin_state_menu_icon_explorer)
            .addItem(R.id.menu_id_clear_cache, R.string.menu_item_clear_cache, R.attr.app_skin_state_menu_icon_clear_cache)
            .addItem(R.id.menu_id_exit, R.string.menu_item_exit, R.attr.app_skin_state_menu_icon_exit)
            .build()
            .apply {
                // Account details are applied after build(). A null userInfo passes null for both
                // the avatar and the name.
                setLoggedIn(viewModel.isLoggedIn())
                setAvatarUrl(activity.userInfo?.avatar)
                setUserName(activity.userInfo?.nickname)
            }
            .show()
    }

    /**
     * The safe cast gives null for any destination that is not a Link, so page actions (collect,
     * refresh, share) work only on link pages.
     */
    private fun currentLink(tab: BrowserFragment) = tab.currentDestination() as? BrowserTab.Destination.Link

    override fun onItemClick(menu: MenuBottomSheet, item: MenuBottomSheet.MenuItem, position: Int) {
        // The menu is dismissed before the when, so it closes for every item, including ids not
        // handled below.
        menu.dismiss()
        when (item.viewId) {
            // The same activity serves favorites and history; the second argument picks the page
            // (0 favorites, 1 history).
            R.id.menu_id_favorites -> FavoritesActivity.start(activity, 0)
            R.id.menu_id_history -> FavoritesActivity.start(activity, 1)
            // The action object is created and invoked at once; nothing keeps a reference to it.
            R.id.menu_id_explorer -> ExplorerMenuAction(activity)()
            R.id.menu_id_clear_cache -> showClearData()
            R.id.menu_id_windows -> activity.showTabPanel(true)
            // Does nothing when there is no current tab.
            R.id.menu_id_refresh -> activity.currentTab()?.reload()
            R.id.menu_id_exit -> activity.finish()
            // The dialog opens on the saved mode. A chosen mode is saved, then the dialog closes;
            // the collectors apply the change to the pages.
            R.id.menu_id_dark_mode ->
                BottomSheetDialogHelper.createDarkModeDialog(activity, viewModel.getCurrentDarkMode()) { sheet, mode ->
                    viewModel.updateDarkMode(mode)
                    sheet.dismiss()
                }.show()
            R.id.menu_id_font -> {
                // Read before the sheet is built: its start reports 100 to the callback.
                val fontSize = viewModel.getCurrentFontSize()
                // Each value the sheet reports is saved at once, including intermediate positions
                // while the user drags.
                FontSizeBottomSheet(activity) { viewModel.updateFontSize(it) }.apply {
                    setSeekProgress(fontSize)
                }.show()
            }
            R.id.menu_id_ua_setting -> {
                // The index in userAgentList of the entry whose id equals the current one, or -1
                // if none matches. Example: with ids [a, b, c] and b current, this gives 1.
                val current = viewModel.userAgentList().indexOfFirst { it.id == viewModel.userAgentFlow.value?.id }
                // A null choice from the dialog leaves the user agent unchanged.
                BottomSheetDialogHelper.createUaDialog(activity, current) { ua ->
                    ua?.let { viewModel.switchUserAgent(it.id) }
                }.show()
            }
        }
    }

    /** The kinds of browsing data to clear; the chosen ones go when confirmed. */
    private fun showClearData() {
        // Only the checked rows arrive in the callback. Clearing history removes both browsing and
        // search history. Cookies are removed without waiting for a result.
        CheckboxBottomSheet.CheckboxBottomSheetBuilder(activity)
            .withTitle(activity.getString(R.string.text_clear_cache))
            .addItem(activity.getString(R.string.text_clear_history), tag = R.id.action_clear_history)
            .addItem(activity.getString(R.string.text_clear_cookie), tag = R.id.action_clear_cookie)
            .addItem(activity.getString(R.string.text_clear_storage), tag = R.id.action_clear_storage)
            .withOnItemChecked { sheet, items ->
                items.forEach {
                    when (it.tag) {
                        R.id.action_clear_history -> {
                            viewModel.clearHistory()
                            viewModel.clearSearchHistory()
                        }
                        R.id.action_clear_cookie -> CookieManager.getInstance().removeAllCookies(null)
                        R.id.action_clear_storage -> WebStorage.getInstance().deleteAllData()
                    }
                }
                // The sheet also closes when nothing was checked; in that case the forEach does
                // nothing.
                sheet.dismiss()
            }
            .build()
            .show()
    }

    override fun onItemCheckedChanged(menu: MenuBottomSheet, item: MenuBottomSheet.MenuItem, position: Int, checked: Boolean) {
        // The sheet's item is updated first, so it shows the new state before any branch below
        // runs or returns.
        menu.setItemChecked(item.viewId, checked)
        when (item.viewId) {
            R.id.menu_id_collect -> {
                // With no tab or no link page, the method returns without saving anything.
                val tab = activity.currentTab() ?: return
                val link = currentLink(tab) ?: return
                if (checked) {
                    // A page with no title is saved under its URL.
                    tab.favoriteStateViewModel.collect(link.title ?: link.url, link.url, tab.getFavicon())
                } else {
                    tab.favoriteStateViewModel.cancelCollect(link.url)
                }
            }
            // On: the sheet picks auto (1) or block (2); off: images load again.
            R.id.menu_id_no_image -> if (checked) {
                // The menu closes before the image-mode sheet opens, so the two sheets never
                // stack.
                menu.dismiss()
                BottomSheetDialogHelper.createImageModeDialog(activity, viewModel.getCurrentImageMode()) { sheet, mode ->
                    viewModel.updateImageMode(mode)
                    sheet.dismiss()
                }.show()
            } else {
                // 0 is the value show() treats as unchecked (any other mode checks the item).
                viewModel.updateImageMode(0)
            }
            // These three toggles are only saved through the view model; the collectors apply
            // them.
            R.id.menu_id_privacy_mode -> viewModel.switchPrivacyMode(checked)
            R.id.menu_id_reader_mode -> viewModel.updateReaderMode(checked)
            R.id.menu_id_lock_portrait -> viewModel.switchLockPortrait(checked)
        }
    }

    override fun onShareClick(menu: MenuBottomSheet) {
        menu.dismiss()
        // The menu still closes when there is no link page to share.
        val link = activity.currentTab()?.let { currentLink(it) } ?: return
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            // The subject is the page title and may be null; the text is the URL.
            putExtra(Intent.EXTRA_SUBJECT, link.title)
            putExtra(Intent.EXTRA_TEXT, link.url)
        }
        // A null chooser title leaves the system chooser's default heading.
        activity.startActivity(Intent.createChooser(send, null))
    }

    /** Signed out, the user page offers sign-in first. */
    override fun onUserClick(menu: MenuBottomSheet, loggedIn: Boolean) {
        menu.dismiss()
        // The same page opens whether or not the user is logged in.
        UserInfoActivity.start(activity)
    }

    override fun onSettingClick(menu: MenuBottomSheet) {
        menu.dismiss()
        activity.startActivity(Intent(activity, BrowserSettingActivity::class.java))
    }
}
