/*
 * Passes each received font size to the activity's secondary settings view model.
 */
package com.hb.browser.ui.setting

class SecondaryFontSizeChangeListener(private val activity: BrowserSettingActivity) :
    (Int) -> Unit {
    override fun invoke(fontSize: Int) {
        activity.secondaryViewModel.setFontSize(fontSize)
    }
}
