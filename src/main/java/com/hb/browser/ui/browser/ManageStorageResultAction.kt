/*
 * Opens ExplorerMainActivity once all-files access is granted; otherwise shows a toast asking the
 * user to enable that access.
 */
package com.hb.browser.ui.browser

import android.content.Intent
import android.os.Build
import android.os.Environment
import com.hb.android.utils.LogUtils
import com.hb.browser.ui.explorer.home.ExplorerMainActivity
import com.hb.browser.utils.toast

/**
 * The return operation of permission management
 */
class ManageStorageResultAction(private val activity: BrowserActivity) : () -> Unit {
    override fun invoke() {
        LogUtils.d("Splash", "Resume Activity after HotLauncher")
        // Below API 30 the check short-circuits before isExternalStorageManager, which that level
        // lacks, and falls through to the toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            activity.startActivity(Intent(activity, ExplorerMainActivity::class.java))
        } else {
            activity.toast("需要开启管理所有文件权限，才能更好的使用文件管理")
        }
    }
}
