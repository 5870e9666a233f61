/*
 * Data for one tab preview: position, title, optional icon and snapshot, current flag.
 */
package com.hb.browser.ui.browser.adapter

import android.graphics.Bitmap

data class TabPreviewItem(
    val tabIndex: Int,
    val title: String,
    val favicon: Bitmap? = null,
    val preview: Bitmap? = null,
    val current: Boolean = false
)
