package com.hb.browser

/**
 * The app-wide state of the warm-start splash ad, one instance in Koin; BrowserActivity holds it.
 */
class HotSplashAdState
