/*
 * Shows a bottom sheet offering three dark mode choices in a three-column grid and reports the
 * pick through a callback. The incoming mode doubles as a list position: the adapter highlights
 * the cell whose position equals it, and a tap turns the tapped position back into mode 0, 1 or 2,
 * then closes the sheet.
 */
package com.hb.browser.dialog

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.hb.browser.R
import com.hb.browser.databinding.DialogDarkModeBottomSheetBinding
import util.dpToPx
import com.hb.browser.utils.clicks
import com.hb.browser.views.decoration.GridSpacingItemDecoration
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class DarkModeBottomSheet(
    context: Context,
    darkMode: Int,
    onDarkModeSelected: (Int) -> Unit
) : QMUIBottomSheet(context) {
    private val binding = DialogDarkModeBottomSheetBinding.inflate(layoutInflater)

    init {
        addContentView(binding.root)
        setRadius(dpToPx(context, 15))
        setSkinManager(QMUISkinManager.defaultInstance(context))
        val adapter = DarkModeBottomSheetDialogAdapter(darkMode)
        binding.rcvUaSettingList?.apply {
            layoutManager = GridLayoutManager(context,3)
            addItemDecoration(GridSpacingItemDecoration(dpToPx(context, 26f), 3, false))
            this.adapter = adapter
        }

        // The label order fixes each mode's position (default 0, force dark 1, follow system 2),
        // and both the adapter's icons and the click mapping below assume this order.
        adapter.setList(
            arrayListOf(
                context.resources.getText(R.string.dark_mode_default).toString(),
                context.resources.getText(R.string.dark_mode_force_dark).toString(),
                context.resources.getText(R.string.dark_mode_follow_system).toString()
            )
        )

        // Any position other than the first two selects the last mode
        adapter.setOnItemClickListener { _, _, position ->
            when(position + 1) {
                // Position 0 becomes 1 here and maps back to mode 0, so the reported mode always
                // equals the tapped position.
                1 -> onDarkModeSelected(0)
                2 -> onDarkModeSelected(1)
                else -> onDarkModeSelected(2)
            }
            dismiss()
        }

        // Cancel closes the sheet without calling onDarkModeSelected.
        binding.btnCancel.clicks { dismiss() }
    }
}
