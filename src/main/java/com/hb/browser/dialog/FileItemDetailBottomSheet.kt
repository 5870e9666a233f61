/*
 * Shows a detail sheet for a file item, filling in its name, path, formatted size and modification
 * time under fixed Chinese labels. A cancel button dismisses it.
 */
package com.hb.browser.dialog

import android.content.Context
import com.hb.android.filemanager.helper.FileSizeUtils
import com.hb.android.utils.formatDate
import com.hb.browser.databinding.LayoutFileItemDetailBinding
import com.hb.browser.utils.clicks
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import model.FileItem
import java.util.Date

class FileItemDetailBottomSheet(context: Context, fileItem: FileItem) : QMUIBottomSheet(context) {
    private val binding = LayoutFileItemDetailBinding.inflate(layoutInflater)

    init {
        addContentView(binding.root)
        setSkinManager(QMUISkinManager.defaultInstance(context))

        binding.title.text = "详情"
        binding.textName.text = "名称：${fileItem.name}"
        binding.textPath.text = "位置：${fileItem.path}"
        binding.textSize.text = "大小：${FileSizeUtils.formatSize(fileItem.size)}"
        // modifiedTime is taken as seconds and scaled to milliseconds for Date, e.g. 1700000000
        // becomes 1700000000000 ms.
        binding.textDate.text = "时间：${Date(fileItem.modifiedTime * 1000).formatDate()}"

        // Cancel is the one button wired here, and it simply dismisses the sheet.
        binding.confirmActionBar.cancelButton.clicks { dismiss() }

        setFitNav(true)
        // Dragging is enabled, so the sheet can be moved by hand as well as closed with cancel.
        getBehavior().setAllowDrag(true)
    }
}
