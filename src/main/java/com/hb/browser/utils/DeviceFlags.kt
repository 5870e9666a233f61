/*
 * Top-level shortcuts that forward these three checks to DeviceUtils unchanged.
 */
package com.hb.browser.utils

fun isTablet(): Boolean = DeviceUtils.isTablet()

fun isFoldable(): Boolean = DeviceUtils.isFoldable()

fun isRichTextEnabled(): Boolean = DeviceUtils.isRichTextEnabled()
