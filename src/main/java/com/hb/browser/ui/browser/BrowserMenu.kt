package com.hb.browser.ui.browser

import android.content.Intent
import app.browser.BrowserTab
import com.hb.browser.R
import com.hb.browser.dialog.MenuBottomSheet

/**
 * The toolbar's menu: the items whose action the browser holds, checked from the current settings
 * and page. A toggle is saved through the view model; the collectors apply it to the pages.
 */
internal class BrowserMenu(private val activity: BrowserActivity) :
    MenuBottomSheet.MenuItemListener, MenuBottomSheet.ActionListener {

    private val viewModel = activity.viewModel

    fun show() {
        val tab = activity.currentTab()
        val link = tab?.let { currentLink(it) }
        val collected = link != null && tab.favoriteStateViewModel.isCollected(link.url)
        MenuBottomSheet.Builder(activity)
            .withItemListener(this)
            .withActionListener(this)
            .addCheckableItemWithTextOn(
                R.id.menu_id_collect, R.string.menu_item_collect, R.attr.app_skin_state_menu_icon_collect,
                checked = collected, enabled = link != null, textOn = R.string.menu_item_cancel_collect
            )
            .addItem(R.id.menu_id_windows, R.string.menu_item_windows, R.attr.app_skin_state_menu_icon_windows)
            .addItem(R.id.menu_id_refresh, R.string.menu_item_refresh, R.attr.app_skin_state_menu_icon_refresh, enabled = link != null)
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
            .addItem(R.id.menu_id_exit, R.string.menu_item_exit, R.attr.app_skin_state_menu_icon_exit)
            .build()
            .apply {
                setLoggedIn(viewModel.isLoggedIn())
                setAvatarUrl(activity.userInfo?.avatar)
                setUserName(activity.userInfo?.nickname)
            }
            .show()
    }

    private fun currentLink(tab: BrowserFragment) = tab.currentDestination() as? BrowserTab.Destination.Link

    override fun onItemClick(menu: MenuBottomSheet, item: MenuBottomSheet.MenuItem, position: Int) {
        menu.dismiss()
        when (item.viewId) {
            R.id.menu_id_windows -> activity.showTabPanel(true)
            R.id.menu_id_refresh -> activity.currentTab()?.reload()
            R.id.menu_id_exit -> activity.finish()
        }
    }

    override fun onItemCheckedChanged(menu: MenuBottomSheet, item: MenuBottomSheet.MenuItem, position: Int, checked: Boolean) {
        menu.setItemChecked(item.viewId, checked)
        when (item.viewId) {
            R.id.menu_id_collect -> {
                val tab = activity.currentTab() ?: return
                val link = currentLink(tab) ?: return
                if (checked) {
                    tab.favoriteStateViewModel.collect(link.title ?: link.url, link.url, tab.getFavicon())
                } else {
                    tab.favoriteStateViewModel.cancelCollect(link.url)
                }
            }
            // On: network images are never loaded; off: they load again.
            R.id.menu_id_no_image -> viewModel.updateImageMode(if (checked) 2 else 0)
            R.id.menu_id_privacy_mode -> viewModel.switchPrivacyMode(checked)
            R.id.menu_id_reader_mode -> viewModel.updateReaderMode(checked)
            R.id.menu_id_lock_portrait -> viewModel.switchLockPortrait(checked)
        }
    }

    override fun onShareClick(menu: MenuBottomSheet) {
        menu.dismiss()
        val link = activity.currentTab()?.let { currentLink(it) } ?: return
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, link.title)
            putExtra(Intent.EXTRA_TEXT, link.url)
        }
        activity.startActivity(Intent.createChooser(send, null))
    }

    /** The settings screen is not in the app yet. */
    override fun onSettingClick(menu: MenuBottomSheet) {
        menu.dismiss()
    }
}
