/*
 * Menu action that opens the activity's file explorer page when invoked.
 */
package com.hb.browser.ui.browser

class ExplorerMenuAction(private val activity: BrowserActivity) : () -> Unit {
    override fun invoke() {
        activity.launchFileExplorerPage()
    }
}
