/*
 * Passes each received font size to the activity's main settings view model.
 */
package com.hb.browser.ui.setting

/**
 * 字体大小变更监听器
 */
class FontSizeChangeListener(private val activity: BrowserSettingActivity) : (Int) -> Unit {
    override fun invoke(fontSize: Int) {
        activity.viewModel.setFontSize(fontSize)
    }
}
