package com.hb.browser.dialog

import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import app.browser.storage.SearchEngineEntity
import com.hb.browser.R
import com.hb.browser.databinding.DialogSearchEngineK2Binding
import com.hb.browser.utils.clicks
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

/**
 * The app's bottom sheets. The search engine part: the engine list sheet and the engine icons.
 */
object BottomSheetDialogHelper {

    /**
     * Lists the engines with the preferred one checked; a tap reports the engine and closes the
     * sheet, cancel closes it without a choice. onDismiss runs whenever the sheet closes.
     */
    fun createSearchEngineDialog(
        activity: Activity,
        engines: List<SearchEngineEntity>,
        onSelect: (SearchEngineEntity?) -> Unit,
        onDismiss: () -> Unit = SearchEngineDialogNoOp,
    ): QMUIBottomSheet {
        val dialog = QMUIBottomSheet(activity)
        val binding = DialogSearchEngineK2Binding.inflate(activity.layoutInflater)
        val adapter = SearchEngineDialogAdapterK2()
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        adapter.setNewInstance(engines.toMutableList<Any>())
        adapter.setOnItemClickListener { _, _, position ->
            onSelect(adapter.data[position] as? SearchEngineEntity)
            dialog.dismiss()
        }
        binding.cancelText.clicks(SearchEngineDismiss(dialog))
        dialog.setOnDismissListener { onDismiss() }
        dialog.addContentView(binding.root)
        return dialog
    }

    object TabSelectionTracker {

        /** The mark of a default engine by its id; other (custom) engines get the default mark. */
        @DrawableRes
        fun getSearchEngineIcon(id: Int): Int = when (id) {
            1 -> R.drawable.icon_engine_baidu
            2 -> R.drawable.icon_engine_bing
            3 -> R.drawable.icon_engine_360
            4 -> R.drawable.icon_engine_google
            else -> R.drawable.icon_engine_default
        }
    }
}
