/*
 * Keeps the font-size and user-agent summary texts in step with the main settings view model.
 */
package com.hb.browser.ui.setting

import android.widget.TextView
import com.hb.browser.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 收集字体大小和UA的变化并刷新对应的设置项
 */
fun CoroutineScope.collectSettingFlows(activity: BrowserSettingActivity) {
    launch {
        activity.viewModel.fontSizeFlow().collectLatest {
            // 100 shows as 默认 (default); any other value, such as 120, shows as "120%".
            val text = if (it == 100) "默认" else "${it}%"
            activity.binding.root.findViewById<TextView>(R.id.text_font_size_desc)?.text = text
        }
    }
    // Needs its own launch, because the collector above suspends while its flow runs.
    launch {
        activity.viewModel.userAgentFlow().collectLatest { entity ->
            activity.binding.root.findViewById<TextView>(R.id.text_ua)?.text = entity?.name
        }
    }
}
