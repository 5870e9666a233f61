/*
 * Reads the picker's selected year, month and day into a Calendar, formats its time with
 * formatDate, passes that string to onBirthPick, and then dismisses the dialog.
 */
package com.hb.browser.dialog

import android.view.View
import com.hb.android.utils.formatDate
import com.hb.browser.databinding.DialogCenterBirthPickBinding
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog
import java.util.Calendar

internal class CenterBirthConfirmClickListener(
    private val binding: DialogCenterBirthPickBinding,
    private val onBirthPick: (String) -> Unit,
    private val dialog: QMUIBaseDialog,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // selectedMonth is treated as 1-based and shifted to Calendar's 0-based month, so 3
        // becomes index 2; the time of day stays the current one.
        val calendar = Calendar.getInstance().apply {
            set(binding.pickerView.selectedYear, binding.pickerView.selectedMonth - 1, binding.pickerView.selectedDay)
        }
        val birthday = formatDate(calendar.timeInMillis)
        onBirthPick(birthday)
        dialog.dismiss()
    }
}
