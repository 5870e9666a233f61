/*
 * Formats the app's own version name and code from PackageManager.
 */
package com.hb.browser.utils

import android.content.Context
import android.os.Build

object AppUtils {
    /**
     * The installed package's version name and version code, e.g. "1.0.1(1)".
     */
    fun getBuildInfo(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // longVersionCode exists from API 28 (P); earlier versions only have the int versionCode,
        // widened here.
        val code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
        return "${info.versionName}($code)"
    }
}
