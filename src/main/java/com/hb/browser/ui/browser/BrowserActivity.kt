package com.hb.browser.ui.browser

import com.hb.browser.ui.BaseActivity

/**
 * The browser's main screen.
 */
class BrowserActivity : BaseActivity()
