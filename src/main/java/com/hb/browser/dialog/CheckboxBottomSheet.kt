/*
 * Shows a bottom sheet of checkbox rows built through CheckboxBottomSheetBuilder, whose build()
 * hands the builder itself to the private constructor. The constructor reads the builder's items,
 * title and callback. The sheet keeps the current selection in a mutable set that the adapter's
 * callback updates. Confirm passes a list copy of that set to the builder's callback without
 * closing the sheet, and cancel closes it. dismiss() rebuilds the set from the listed items' own
 * checked flags, so a reused sheet starts from its built state.
 */
package com.hb.browser.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.hb.browser.R
import com.hb.browser.databinding.LayoutCheckboxBottomSheetBinding
import com.hb.browser.utils.DeviceUtils
import com.hb.browser.utils.hide
import com.hb.browser.utils.clicks
import com.hb.browser.utils.show
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import util.dpToPx

class CheckboxBottomSheet private constructor(
    context: Context,
    builder: CheckboxBottomSheetBuilder
) : QMUIBottomSheet(context) {

    private val binding = LayoutCheckboxBottomSheetBinding.inflate(layoutInflater)
    /**
     * Checked state lives in this set, starting from the items built as checked.
     */
    private val checkedItems = builder.items.filter { it.checked }.toMutableSet()
    /**
     * Receives the sheet itself, so the callback decides whether to dismiss it.
     */
    private var onItemChecked: ((CheckboxBottomSheet, List<CheckboxItem>) -> Unit)? = builder.onItemChecked
    private val adapter = CheckboxAdapter(){ item, checked ->
        if (checked) {
            // CheckboxItem is a data class, so an item equal to one already in the set is not
            // added a second time.
            checkedItems.add(item)
        } else {
            checkedItems.remove(item)
        }
    }

    init {
        addContentView(binding.root)
        setSkinManager(QMUISkinManager.defaultInstance(context))
        binding.apply {
            recyclerView.run {
                adapter = this@CheckboxBottomSheet.adapter
                layoutManager = LinearLayoutManager(context)
            }
        }
        // Both a null title and an empty title hide the header.
        if (builder.title.isNullOrEmpty()) {
            binding.title.hide()
        } else {
            binding.title.show()
            binding.title.text = builder.title
        }
        adapter.submitList(builder.items)
        binding.confirmActionBar.sureButton.clicks {
            // The list follows the set's insertion order: items checked at build time come first
            // in build order, then items in the order the user checked them.
            onItemChecked?.invoke(this, checkedItems.toList())
        }
        binding.confirmActionBar.cancelButton.clicks {
            dismiss()
        }
        // Only the first matching device class applies its radius, and any other device keeps the
        // default radius. Only small screens also reset the button labels.
        if (DeviceUtils.isPad()) {
            setRadius(dpToPx(context, 12))
        } else if (DeviceUtils.isFoldable()) {
            setRadius(dpToPx(context, 20))
        } else if (DeviceUtils.isSmallScreen()){
            setRadius(dpToPx(context, 15))
            binding.confirmActionBar.cancelButton.setText(context.resources.getText(R.string.cancel))
            binding.confirmActionBar.sureButton.setText(context.resources.getText(R.string.sure))
        }
        setFitNav(true)
        getBehavior().setAllowDrag(true)
    }

    /**
     * After dismiss a reused sheet starts again from the items as built, in its set and its rows.
     */
    override fun dismiss() {
        super.dismiss()
        checkedItems.clear()
        checkedItems.addAll(adapter.currentList.filter { it.checked })
        // Forces every row to rebind from the unchanged items.
        adapter.notifyDataSetChanged()
    }

    /**
     * Collects the rows, title and callback in order; build() may be called more than once, and
     * each sheet shares this builder's list.
     */
    class CheckboxBottomSheetBuilder(private val context: Context) {
        val items: MutableList<CheckboxItem> = mutableListOf()
        var title: String? = null
        var onItemChecked: ((CheckboxBottomSheet, List<CheckboxItem>) -> Unit)? = null

        /**
         * Rows appear in call order, and duplicate rows are allowed.
         */
        fun addItem(text: String, checked: Boolean = false, tag: Any? = null): CheckboxBottomSheetBuilder {
            items.add(CheckboxItem(text, checked, tag))
            return this
        }

        fun withOnItemChecked(onItemCheckedCallback: (CheckboxBottomSheet, List<CheckboxItem>) -> Unit): CheckboxBottomSheetBuilder {
            onItemChecked = onItemCheckedCallback
            return this
        }

        fun withTitle(title: String?): CheckboxBottomSheetBuilder {
            this.title = title
            return this
        }

        fun build(): CheckboxBottomSheet {
            return CheckboxBottomSheet(context, this)
        }
    }

    /**
     * Its checked flag is only the starting state and is never changed. Two items with equal text,
     * flag and tag compare equal.
     */
    data class CheckboxItem(
        val text: String,
        val checked: Boolean,
        val tag: Any? = null
    )
}
