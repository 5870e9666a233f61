package com.hb.browser.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.annotation.DrawableRes
import app.browser.storage.SearchEngineEntity
import com.hb.browser.R
import com.hb.browser.utils.clicks
import com.hb.browser.databinding.DialogSearchEngineK2Binding
import com.hb.browser.databinding.DialogCenterBirthPickBinding
import com.hb.browser.databinding.DialogCenterGenderPickBinding
import com.hb.browser.databinding.DialogImgBlockCenterBinding
import com.hb.browser.databinding.DialogUsSetCenterBinding
import com.hb.browser.ui.browser.adapter.UaSetCenterAdapter
import app.browser.storage.UserAgentEntity
import com.hb.browser.databinding.LayoutBottomSheetConfirmBinding
import com.hb.browser.utils.ViewUtils
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import data.repository.UserAgentRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.jvm.internal.Ref

/**
 * Builds the settings, account and search dialogs: user agent, image mode, gender, birthday and
 * search engine. Each function returns the dialog unshown.
 */
object BottomSheetDialogHelper : KoinComponent {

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
        // A copy goes to the adapter, so changes the adapter makes to its data leave the caller's
        // list as it was.
        adapter.setNewInstance(engines.toMutableList<Any>())
        adapter.setOnItemClickListener { _, _, position ->
            onSelect(adapter.data[position] as? SearchEngineEntity)
            dialog.dismiss()
        }
        binding.cancelText.clicks(SearchEngineDismiss(dialog))
        // Runs for every close: a pick, cancel, or a dismissal by back or outside touch.
        dialog.setOnDismissListener { onDismiss() }
        dialog.addContentView(binding.root)
        return dialog
    }

    /** The icon of a search engine, by the id the engine list gives it. */
    object SearchEngineIcons {
        @DrawableRes
        fun getSearchEngineIcon(id: Int): Int = when (id) {
            1 -> R.drawable.icon_engine_baidu
            2 -> R.drawable.icon_engine_bing
            3 -> R.drawable.icon_engine_360
            4 -> R.drawable.icon_engine_google
            else -> R.drawable.icon_engine_default
        }
    }

    /**
     * The stored user agents with the one at [currentUa] checked; the callback gets the row tapped
     * before "sure", or null when none was.
     */
    fun createUaDialog(activity: Activity, currentUa: Int, onItemClick: (UserAgentEntity?) -> Unit): UaBottomSheet {
        // Blocks the calling thread until the repository emits once; the sheet gets that snapshot
        // and later changes do not reach it.
        val items = runBlocking { get<UserAgentRepository>().observeUserAgents().first() }
        return UaBottomSheet(activity, currentUa, items, onItemClick)
    }

    /** Image mode as a centred dialog: the callback gets 2 (block images) or 1 (auto). */
    fun createImageBlockCenterDialog(context: Context, onImageModeSelected: (Int) -> Unit): QMUIBaseDialog {
        val dialog = QMUIBaseDialog(context, R.style.QMUI_Dialog)
        val binding = DialogImgBlockCenterBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)
        dialog.setSkinManager(QMUISkinManager.defaultInstance(context))
        binding.llImgBlock.setOnClickListener {
            // Tag 1 marks the block option; the confirm handler reads this tag to pick mode 2.
            binding.root.tag = 1
            ViewUtils.show(binding.ivImgBlock)
            ViewUtils.hide(binding.ivImgBlockAuto)
        }
        binding.llImgBlockAuto.setOnClickListener {
            // Any tag other than 1 yields mode 1 on confirm.
            binding.root.tag = 0
            ViewUtils.hide(binding.ivImgBlock)
            ViewUtils.show(binding.ivImgBlockAuto)
        }
        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        binding.btnSure.setOnClickListener {
            // Elvis binds tighter than ==, so a missing or non-Int tag counts as 0: tag 1 gives 2,
            // anything else gives 1.
            val mode = if (binding.root.tag as? Int ?: 0 == 1) 2 else 1
            onImageModeSelected(mode)
            dialog.dismiss()
        }
        return dialog
    }

    /** Gender as a centred dialog with two toggles: the callback gets 1 (male) or 2 (female). */
    fun createCenterGenderDialog(context: Context, gender: Int, onGenderPick: (Int) -> Unit): QMUIBaseDialog {
        val dialog = QMUIBaseDialog(context, R.style.QMUI_Dialog)
        val binding = DialogCenterGenderPickBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)
        dialog.setSkinManager(QMUISkinManager.defaultInstance(context))
        // One IntRef is handed to both toggles and the confirm listener, so a pick made by a
        // toggle is the value confirm sees. A gender other than 1 or 2 leaves both toggles
        // unchecked.
        val picked = Ref.IntRef().apply { element = gender }
        binding.tbMan.isChecked = gender == 1
        binding.tbWoman.isChecked = gender == 2
        binding.tbMan.setOnClickListener(CenterGenderMaleClickListener(binding, picked))
        binding.tbWoman.setOnClickListener(CenterGenderFemaleClickListener(binding, picked))
        binding.buttonGroup.cancelButton.setOnClickListener(CenterGenderCloseClickListener(dialog))
        binding.buttonGroup.sureButton.setOnClickListener(CenterGenderConfirmClickListener(onGenderPick, picked, dialog))
        return dialog
    }

    /** Birthday as a centred dialog with a date wheel: the callback gets the formatted date. */
    fun createCenterBirthDialog(context: Context, onBirthPick: (String) -> Unit): QMUIBaseDialog {
        val dialog = QMUIBaseDialog(context, R.style.QMUI_Dialog)
        val binding = DialogCenterBirthPickBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)
        dialog.setSkinManager(QMUISkinManager.defaultInstance(context))
        binding.buttonGroup.cancelButton.setOnClickListener(CenterBirthCancelClickListener(dialog))
        binding.buttonGroup.sureButton.setOnClickListener(CenterBirthConfirmClickListener(binding, onBirthPick, dialog))
        return dialog
    }

    /**
     * Image mode as a bottom sheet: a row tap marks auto (row 0) or block (row 1) on the confirm
     * bar, and "sure" passes the sheet and the mode, 1 or 2, to the callback, which dismisses it.
     */
    fun createImageModeDialog(context: Context, imageMode: Int, onImageModeSelected: (QMUIBottomSheet, Int) -> Unit): QMUIBottomSheet {
        val dialog = QMUIBottomSheet(context)
        val confirm = LayoutBottomSheetConfirmBinding.inflate(LayoutInflater.from(context))
        val adapter = SearchEngineDialogAdapter()
        val rows = listOf(
            DialogHelper.ImageBlockBean(1, context.getString(R.string.image_mode_auto)),
            DialogHelper.ImageBlockBean(2, context.getString(R.string.image_mode_block)),
        )
        adapter.setList(rows)
        // The tag holds the row index: imageMode 2 selects row 1, any other value row 0, so the
        // mode is the index plus one.
        confirm.root.tag = if (imageMode == 2) 1 else 0
        // The tag was set to an Int on the line above, so this cast cannot fail.
        adapter.setSelectedPosition(confirm.root.tag as Int)
        adapter.setOnItemClickListener { _, _, position ->
            confirm.root.tag = position
            adapter.setSelectedPosition(position)
        }
        dialog.addContentView(sheetContent(context, adapter, LinearLayoutManager(context), confirm.root))
        dialog.setSkinManager(QMUISkinManager.defaultInstance(context))
        confirm.cancelButton.setOnClickListener { dialog.dismiss() }
        confirm.sureButton.setOnClickListener {
            // A null or non-Int tag falls back to 0, giving mode 1; tag 1 gives 2.
            val mode = if (confirm.root.tag as? Int ?: 0 == 1) 2 else 1
            // Sure does not dismiss the sheet; the callback must close it.
            onImageModeSelected(dialog, mode)
        }
        return dialog
    }

    /**
     * Dark mode as a bottom sheet with a confirm bar: a row tap marks default (0), force dark (1)
     * or follow system (2), and "sure" passes the sheet and the mode to the callback.
     */
    fun createDarkModeDialog(context: Context, darkMode: Int, onDarkModeSelected: (QMUIBottomSheet, Int) -> Unit): QMUIBottomSheet {
        val dialog = QMUIBottomSheet(context)
        val confirm = LayoutBottomSheetConfirmBinding.inflate(LayoutInflater.from(context))
        // The tag starts at the current mode, so sure without a tap reports darkMode unchanged.
        confirm.root.tag = darkMode
        val adapter = DarkModeBottomSheetDialogAdapter(darkMode)
        // The row index is the mode, so this order must stay default, force dark, follow system to
        // match 0, 1, 2.
        adapter.setList(
            listOf(
                context.getString(R.string.dark_mode_default),
                context.getString(R.string.dark_mode_force_dark),
                context.getString(R.string.dark_mode_follow_system)
            )
        )
        adapter.setOnItemClickListener { _, _, position -> confirm.root.tag = position }
        // Three columns put the three modes on one row.
        dialog.addContentView(sheetContent(context, adapter, GridLayoutManager(context, 3), confirm.root))
        dialog.setSkinManager(QMUISkinManager.defaultInstance(context))
        confirm.cancelButton.setOnClickListener(DarkModeCloseClickListener(dialog))
        confirm.sureButton.setOnClickListener(DarkModeConfirmClickListener(confirm, onDarkModeSelected, dialog))
        return dialog
    }

    /** Gender as a bottom sheet (dialog_gender_pick): the callback gets 1 (male) or 2 (female). */
    fun createGenderPickDialog(context: Context, onGenderPick: (Int) -> Unit): QMUIBottomSheet {
        val dialog = QMUIBottomSheet(context)
        // With a null root the layout_ attributes of the layout's root are not applied.
        val content = LayoutInflater.from(context).inflate(R.layout.dialog_gender_pick, null)
        dialog.addContentView(content)
        dialog.setSkinManager(QMUISkinManager.defaultInstance(context))
        content.findViewById<View>(R.id.btn_man).setOnClickListener(GenderPickMaleClickListener(onGenderPick, dialog))
        content.findViewById<View>(R.id.btn_woman).setOnClickListener(GenderPickFemaleClickListener(onGenderPick, dialog))
        content.findViewById<View>(R.id.btn_close).setOnClickListener(GenderPickCloseClickListener(dialog))
        // A tap on the divider closes the sheet as well.
        content.findViewById<View>(R.id.text_divider).setOnClickListener(DividerGenderPickCloseClickListener(dialog))
        return dialog
    }

    /**
     * The user agents as a centred dialog with the one at [checkedIndex] checked; a row tap closes
     * it and passes the user agent on. [onDismiss] runs whenever the dialog closes.
     */
    fun createUASetCenterDialog(
        activity: Activity,
        checkedIndex: Int,
        items: List<UserAgentEntity>,
        onSelect: (UserAgentEntity?) -> Unit,
        onDismiss: () -> Unit = {},
    ): QMUIBaseDialog {
        val dialog = QMUIBaseDialog(activity, R.style.QMUI_Dialog)
        val binding = DialogUsSetCenterBinding.inflate(LayoutInflater.from(activity))
        dialog.setContentView(binding.root)
        dialog.setSkinManager(QMUISkinManager.defaultInstance(activity))
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = UaSetCenterAdapter().apply {
            setCheckedIndex(checkedIndex)
            setList(items)
            setOnItemClickListener { _, _, position ->
                dialog.dismiss()
                // The position is looked up in items, not in the adapter's data; getOrNull gives
                // null when it is outside the list.
                onSelect(items.getOrNull(position))
            }
        }
        binding.cancelText.setOnClickListener { dialog.dismiss() }
        dialog.setOnDismissListener { onDismiss() }
        return dialog
    }

    /** A list of rows above a confirm bar, for the bottom sheets above. */
    private fun sheetContent(context: Context, adapter: RecyclerView.Adapter<*>, layoutManager: RecyclerView.LayoutManager, confirmBar: View): View =
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(RecyclerView(context).apply {
                this.layoutManager = layoutManager
                this.adapter = adapter
            })
            addView(confirmBar)
        }
}
