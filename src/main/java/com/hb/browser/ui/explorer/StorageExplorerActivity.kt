/*
 * Lets the user browse device storage and act on files, either as a normal explorer or as a folder
 * picker when a choose mode is passed in the intent. StorageExplorerViewModel owns navigation and
 * the file list. EditModeViewModel owns the edit-mode flag and the selection. Both are exposed as
 * flows that collectFlows feeds into the breadcrumb and file adapters, and the two edit bars. Copy
 * and move go through the move bar: from edit mode, the confirm button acts on the selection in
 * the current folder; in picker mode, it returns the folder path and mode as the activity result.
 */
package com.hb.browser.ui.explorer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hb.android.filemanager.helper.rename
import com.hb.browser.R
import com.hb.browser.databinding.ActivityStorageExplorerBinding
import com.hb.browser.databinding.LayoutExplorerEditBottomBinding
import com.hb.browser.databinding.LayoutExplorerEditTopBinding
import com.hb.browser.dialog.FileItemDetailBottomSheet
import com.hb.browser.dialog.MessageConfirmDialog
import com.hb.browser.dialog.SingleEditDialog
import com.hb.browser.ui.BaseActivity
import com.hb.browser.utils.hide
import com.hb.browser.utils.clicks
import com.hb.browser.utils.showWarningToastForResId
import com.hb.browser.utils.showSuccessToastForResId
import com.hb.browser.utils.showToast
import com.hb.browser.utils.setVisible
import com.hb.browser.utils.show
import com.qmuiteam.qmui.skin.QMUISkinManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import model.FileItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import java.io.File

/**
 * Implements the adapter's listener so item taps, long presses and checkbox toggles are routed to
 * the view models.
 */
class StorageExplorerActivity : BaseActivity(), StorageExplorerAdapter.OnItemActionListener {

    companion object {
        /**
         * The intent extra keys are shared by the launch intent and the picker's result intent.
         */
        const val EXTRA_CHOOSE_MODE = "ChooseMode"
        const val EXTRA_SELECTED_FOLDER = "SelectedFolder"
        /**
         * These values are used both as the EXTRA_CHOOSE_MODE value and as the mode argument to
         * showMoveBar; -1 means no choose mode.
         */
        const val MODE_COPY = 1
        const val MODE_MOVE = 2

        /**
         * Starts the activity as a folder picker; the caller receives EXTRA_SELECTED_FOLDER and
         * EXTRA_CHOOSE_MODE in the result.
         */
        fun createCopyIntent(context: Context): Intent {
            return Intent(context, StorageExplorerActivity::class.java).apply {
                putExtra(EXTRA_CHOOSE_MODE, MODE_COPY)
            }
        }

        fun createMoveIntent(context: Context): Intent {
            return Intent(context, StorageExplorerActivity::class.java).apply {
                putExtra(EXTRA_CHOOSE_MODE, MODE_MOVE)
            }
        }
    }

    private lateinit var binding: ActivityStorageExplorerBinding
    /**
     * The top and bottom edit bars are bound against the activity's root view rather than inflated
     * separately.
     */
    private lateinit var topBinding: LayoutExplorerEditTopBinding
    private lateinit var bottomBinding: LayoutExplorerEditBottomBinding
    private lateinit var breadCrumbsAdapter: StorageBreadCrumbsAdapter
    private lateinit var adapter: StorageExplorerAdapter
    /**
     * Set to true by showMoveBar and to false by hideMoveBar, so it tracks whether the move bar is
     * showing.
     */
    private var editMode = false
    /**
     * Read lazily because the launching intent is not yet attached when properties initialize; -1
     * when the extra is absent.
     */
    private val chooseMode: Int by lazy { intent.getIntExtra(EXTRA_CHOOSE_MODE, -1) }

    /**
     * The view model is told whether this is a picker (choose mode set), which lists folders only.
     */
    private val storageViewModel: StorageExplorerViewModel by viewModel { parametersOf(chooseMode != -1) }
    private val editModeViewModel: EditModeViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStorageExplorerBinding.inflate(layoutInflater)
        topBinding = LayoutExplorerEditTopBinding.bind(binding.root)
        bottomBinding = LayoutExplorerEditBottomBinding.bind(binding.root)
        setContentView(binding.root)
        // initView must run before collectFlows, because the collectors use the lateinit adapters
        // it creates.
        initView()
        // In picker mode the move bar shows at once, with fromSelf false, so confirming returns a
        // result instead of copying.
        if (chooseMode != -1) {
            showMoveBar(chooseMode, false)
        }
        collectFlows()
    }

    private fun initView() {
        binding.topBar.setTitle(R.string.text_root_storage)
        val backButton = binding.topBar.addLeftBackImageButton()
        backButton.clicks {
            finish()
        }
        // Tapping a crumb navigates to the folder at that crumb's index.
        breadCrumbsAdapter = StorageBreadCrumbsAdapter { _, index ->
            storageViewModel.goToCrumb(index)
        }
        binding.rootDir.clicks {
            storageViewModel.goToRoot()
        }
        binding.breadCrumbs.adapter = breadCrumbsAdapter
        binding.breadCrumbs.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        adapter = StorageExplorerAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // In picker mode, cancel ends the activity with RESULT_CANCELED; otherwise it only hides
        // the move bar and browsing continues.
        binding.btnCancel.clicks {
            if (chooseMode != -1) {
                setResult(Activity.RESULT_CANCELED)
                finish()
            } else {
                hideMoveBar()
            }
        }
        initEditModeBar()
    }

    /**
     * Back walks up the folder tree one level at a time, and only leaves the activity once there
     * is no parent to go to.
     */
    override fun onBackPressed() {
        if (storageViewModel.canGoUp()) {
            storageViewModel.goUp()
        } else {
            super.onBackPressed()
        }
    }

    private fun collectFlows() {
        lifecycleScope.launch {
            // Collection runs only while the activity is started and restarts on each start. Each
            // flow gets its own child coroutine because a single collect never returns and would
            // block the ones after it.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    storageViewModel.breadCrumbs.collectLatest {
                        breadCrumbsAdapter.submitList(it)
                    }
                }
                launch {
                    storageViewModel.files.collectLatest {
                        adapter.submitList(it)
                    }
                }
                launch {
                    // One flag drives the adapter's checkbox mode and the visibility of both edit
                    // bars together.
                    editModeViewModel.editModeFlow.collectLatest {
                        if (it) {
                            adapter.enterEditMode()
                        } else {
                            adapter.exitEditMode()
                        }
                        bottomBinding.editActionBarBottom.setVisible(it)
                        topBinding.editActionBarTop.setVisible(it)
                    }
                }
                launch {
                    editModeViewModel.selectionFlow.collectLatest {
                        // The selection size feeds both labels; for example, three selected items
                        // show 已选择3项 and 删除(3). The adapter also receives the full set so it can
                        // redraw the checks.
                        topBinding.textEditTitle.text = "已选择${it.size}项"
                        bottomBinding.btnDelete.text = "删除(${it.size})"
                        adapter.setSelectedItems(it)
                    }
                }
            }
        }
    }

    /**
     * Folders open in place in both modes. In normal mode images go to the preview screen, which
     * receives every image in the current folder along with the tapped one.
     */
    override fun onItemClicked(data: FileItem) {
        if (chooseMode != -1) {
            if (data.isDirectory()) {
                storageViewModel.openFolder(data.name)
            } else {
                // openWith's trailing lambda shows an unable-to-open toast.
                data.openWith(this) {
                    showToast(this, "无法打开该文件类型")
                }
            }
        } else {
            if (data.isDirectory()) {
                storageViewModel.openFolder(data.name)
            } else {
                if (data.isImage()) {
                    ImagePreviewActivity.open(this, storageViewModel.imagesInDir(), data)
                } else {
                    data.openWith(this) {
                        showToast(this, "无法打开该文件类型")
                    }
                }
            }
        }
    }

    /**
     * Long press is ignored in picker mode; otherwise it adds the item to the selection.
     */
    override fun onItemLongClicked(data: FileItem) {
        if (chooseMode != -1) {
            return
        }
        editModeViewModel.addToSelection(data)
    }

    /**
     * Checkbox changes from the adapter are mirrored into the shared selection.
     */
    override fun onItemCheckChanged(data: FileItem, isChecked: Boolean) {
        if (isChecked) {
            editModeViewModel.addToSelection(data)
        } else {
            editModeViewModel.removeFromSelection(data)
        }
    }

    /**
     *  1 copy
     *  2 move
     */
    private fun showMoveBar(mode: Int, fromSelf: Boolean) {
        // With fromSelf true, the bar was opened from this activity's edit bar and confirming
        // copies or moves the selection. With false, the activity is a picker and confirming
        // returns the chosen folder.
        binding.btnSure.setText(
            if (mode == MODE_COPY) {
                R.string.text_copy_to_dir
            } else {
                R.string.text_move_to_dir
            }
        )
        binding.btnSure.clicks {
            // The bar is hidden before the operation starts.
            hideMoveBar()
            if (fromSelf) {
                // The target is whatever folder is on screen when confirm is tapped, not when the
                // bar was opened.
                val targetDir = storageViewModel.currentDir()
                if (mode == MODE_COPY) {
                    // The first lambda receives a success flag for the toast; the second refreshes
                    // the listing.
                    editModeViewModel.copyItemsTo(
                        this,
                        targetDir,
                        {
                            if (it) {
                                showSuccessToastForResId(R.string.text_copy_success)
                            } else {
                                showWarningToastForResId(R.string.text_copy_failed)
                            }
                        },
                        {
                            storageViewModel.refresh()
                        }
                    )
                } else if (mode == MODE_MOVE) {
                    editModeViewModel.moveItemsTo(
                        this,
                        targetDir,
                        {
                            if (it) {
                                showSuccessToastForResId(R.string.text_move_success)
                            } else {
                                showWarningToastForResId(R.string.text_move_failed)
                            }
                        },
                        {
                            storageViewModel.refresh()
                        }
                    )
                }
            } else {
                // The result carries the absolute path of the current folder and echoes the mode,
                // so one caller can handle both copy and move.
                val data = Intent()
                data.putExtra(EXTRA_SELECTED_FOLDER, storageViewModel.currentDir().absolutePath)
                data.putExtra(EXTRA_CHOOSE_MODE, mode)
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
        binding.moveActionContainer.show()
        editMode = true
    }

    private fun hideMoveBar() {
        editMode = false
        binding.moveActionContainer.hide()
    }

    private fun initEditModeBar() {
        topBinding.btnEditModeClose.clicks {
            editModeViewModel.exitEditMode()
        }
        bottomBinding.btnCopy.clicks {
            // Edit mode is left before the move bar appears, so the user picks a destination with
            // checkboxes hidden; the same applies to move below.
            editModeViewModel.exitEditMode()
            showMoveBar(MODE_COPY, true)
        }
        bottomBinding.btnMove.clicks {
            editModeViewModel.exitEditMode()
            showMoveBar(MODE_MOVE, true)
        }
        bottomBinding.btnSend.clicks {
            editModeViewModel.shareSelectedItems(this)
        }
        bottomBinding.btnDelete.clicks {
            showDeleteConfirm()
        }
        bottomBinding.btnMore.clicks {
            showPopupMenu()
        }
    }

    private fun showDeleteConfirm() {
        // The lambda passed to the dialog deletes the selection, toasts success or failure from
        // the flag, then refreshes the listing.
        MessageConfirmDialog(this) {
            editModeViewModel.deleteSelectedItem(this, {
                if (it) {
                    showToast(this, "删除成功")
                } else {
                    showToast(this, "删除失败")
                }
            }, {
                storageViewModel.refresh()
            })
        }
            .setDialogTitle("删除文件")
            .setContent("确认删除这些文件吗？删除之后无法恢复。")
            .showMessage(false)
    }

    private fun showFileDetail() {
        // The value can be null, in which case nothing is shown.
        val currentFile = editModeViewModel.firstSelectedItem
        currentFile?.let {
            FileItemDetailBottomSheet(this, it).show()
        }
    }

    private fun showPopupMenu() {
        // Menu rows come from R.array.explorer_menu; onPopupItemClick maps position 0 to rename
        // and 1 to details.
        val adapter = PopupMenuAdapter(this, R.array.explorer_menu)
        // The item-click lambda reads dialog at click time, once show() below has assigned it.
        var dialog: QMUIPopup? = null
        val density = resources.displayMetrics.density
        // The sizes are in dp and are converted to pixels; at density 2.0 the popup is 320 by 600
        // px.
        val popupWindow = QMUIPopups.listPopup(
            this,
            (160 * density).toInt(),
            (300 * density).toInt(),
            adapter
        ) { parent, view, position, id ->
            onPopupItemClick(dialog, parent, view, position, id)
        }
            .arrow(false)
            .animStyle(QMUINormalPopup.ANIM_GROW_FROM_CENTER)
            .preferredDirection(QMUINormalPopup.DIRECTION_TOP)
            .shadow(true)
            .skinManager(QMUISkinManager.defaultInstance(this))
            .shadowElevation((8 * density).toInt(), 0.3f)
            .radius((16 * density).toInt())
            .edgeProtection(0)
            .bgColorAttr(R.attr.app_skin_common_dialog_bg_color)
        // The shown popup is kept so the click handler can dismiss it.
        dialog = popupWindow.show(bottomBinding.btnMore)
    }

    private fun onPopupItemClick(dialog: QMUIPopup?, adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dialog?.dismiss()
        editModeViewModel.exitEditMode()
        // Both actions need exactly one selected item; with zero or several selected, a click only
        // closes the menu and leaves edit mode.
        when (position) {
            0 -> {
                // rename
                if (editModeViewModel.selectionCount == 1) {
                    showRenameDialog()
                }
            }
            1 -> {
                // file detail
                if (editModeViewModel.selectionCount == 1) {
                    showFileDetail()
                }
            }
        }
    }

    /**
     * The dialog is prefilled with the current name. Empty or unchanged input returns early and
     * leaves the dialog open.
     */
    private fun showRenameDialog() {
        val currentFile = editModeViewModel.firstSelectedItem
        currentFile?.let { file ->
            SingleEditDialog(this) { dialog, old, new ->
                if (old == new || new.isNullOrEmpty()) {
                    return@SingleEditDialog
                }
                val f = File(file.path)
                // rename returns a Boolean that picks the toast and decides whether the dialog
                // closes; the lambda passed to it refreshes the listing.
                if (f.rename(this, new) {
                        storageViewModel.refresh()
                    }) {
                    showToast(this, "操作成功")
                    dialog.dismiss()
                } else {
                    showToast(this, "操作失败")
                }
            }.setDialogTitle("重命名").setContent(file.name).show()
        }
    }
}
