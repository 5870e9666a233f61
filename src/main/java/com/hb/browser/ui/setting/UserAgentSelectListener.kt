/*
 * Applies a chosen user agent to the main settings view model, then shows a toast with its name.
 */
package com.hb.browser.ui.setting

import com.hb.browser.utils.showToast
import app.browser.storage.UserAgentEntity

/**
 * UA选择监听器
 */
class UserAgentSelectListener(private val activity: BrowserSettingActivity) :
    (UserAgentEntity?) -> Unit {
    override fun invoke(entity: UserAgentEntity?) {
        // A null selection does nothing, so neither the setting nor the toast changes.
        if (entity != null) {
            activity.viewModel.setUserAgent(entity.userAgent)
            showToast(activity, "UA已切换到【${entity.name}】")
        }
    }
}
