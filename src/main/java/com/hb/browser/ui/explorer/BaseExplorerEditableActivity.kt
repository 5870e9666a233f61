/*
 * Provides a base activity for file-explorer screens with a multi-select edit mode. It inflates
 * the subclass's binding, binds top and bottom edit bars onto the same root, and feeds adapter
 * callbacks into a selection held by EditModeViewModel. The bar buttons start copy or move through
 * a folder-picker activity result, share, delete after confirmation, or open a popup menu with
 * rename and detail actions. Collectors that run while the activity is STARTED show or hide the
 * bars when edit mode changes and update the counters when the selection changes.
 */
package com.hb.browser.ui.explorer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.hb.android.filemanager.helper.rename
import com.hb.browser.R
import com.hb.browser.databinding.LayoutExplorerEditBottomBinding
import com.hb.browser.databinding.LayoutExplorerEditTopBinding
import com.hb.browser.dialog.FileItemDetailBottomSheet
import com.hb.browser.dialog.MessageConfirmDialog
import com.hb.browser.dialog.SingleEditDialog
import com.hb.browser.ui.BaseActivity
import com.hb.browser.ui.explorer.adapter.BaseFileItemAdapter
import com.hb.browser.ui.explorer.adapter.ExplorerItem
import com.hb.browser.utils.clicks
import com.hb.browser.utils.setVisible
import com.hb.browser.utils.showWarningToastForResId
import com.hb.browser.utils.showSuccessToastForResId
import com.hb.browser.utils.toast
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import model.FileItem
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.io.File

/**
 * T is the subclass's view binding. Its root must contain the views of both edit-bar layouts,
 * because those layouts are bound from binding.root.
 */
abstract class BaseExplorerEditableActivity<T : ViewBinding> : BaseActivity() {


    /**
     * These three are assigned in onCreate, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T
    lateinit var topBinding: LayoutExplorerEditTopBinding
    lateinit var bottomBinding: LayoutExplorerEditBottomBinding

    /**
     * These hooks are called from the flow collectors on every emission, after a new value arrives
     * and while the activity is at least STARTED.
     */
    open fun onEditModeChanged(editing: Boolean) {}
    open fun onSelectionChanged(selectedItems: Set<FileItem>) {}

    abstract fun createBinding(): T

    /**
     * 加载并刷新列表
     */
    abstract fun refreshList()

    /**
     * 当点击item的时候调用此方法
     */
    abstract fun onFileItemClick(item: FileItem)

    /**
     * Resolved lazily through Koin on first access.
     */
    val editModeViewModel: EditModeViewModel by koinViewModel<EditModeViewModel>()

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity reaches STARTED. Copy and move both use this one launcher, and the mode comes back
     * in the result extras.
     */
    private val selectDirLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::onSelectDirResult)

    /**
     * Acts only on RESULT_OK with a non-blank folder path. A missing mode extra becomes -1, which
     * matches neither MODE_COPY nor MODE_MOVE, so nothing happens.
     */
    private fun onSelectDirResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val name = result.data?.getStringExtra(StorageExplorerActivity.EXTRA_SELECTED_FOLDER)
            val type =
                result.data?.getIntExtra(StorageExplorerActivity.EXTRA_CHOOSE_MODE, -1) ?: -1
            if (name.isNullOrBlank().not()) {
                // The first callback receives the overall success flag; it leaves edit mode and
                // then shows a toast. The second callback reloads the list.
                if (type == StorageExplorerActivity.MODE_COPY) {
                    //此处注意将ViewModel绑定上context
                    editModeViewModel.copyItemsTo(this, File(name),
                        { success ->
                            editModeViewModel.exitEditMode()
                            if (success) {
                                showSuccessToastForResId(R.string.text_copy_success)
                            } else {
                                showWarningToastForResId(R.string.text_copy_failed)
                            }
                        }, { refreshList() })
                } else if (type == StorageExplorerActivity.MODE_MOVE) {
                    // Mirrors the copy branch, with move-specific messages.
                    editModeViewModel.moveItemsTo(this, File(name),
                        { success ->
                            editModeViewModel.exitEditMode()
                            if (success) {
                                showSuccessToastForResId(R.string.text_move_success)
                            } else {
                                showWarningToastForResId(R.string.text_move_failed)
                            }
                        }, { refreshList() })
                }
            }
        }
    }

    /**
     * Checking toggles membership in the selection. A long click only ever adds, so long-clicking
     * an item that is already selected keeps it selected.
     */
    val storageItemListener = object : StorageExplorerAdapter.OnItemActionListener {
        override fun onItemCheckChanged(data: FileItem, checked: Boolean) {
            if (checked) {
                editModeViewModel.addToSelection(data)
            } else {
                editModeViewModel.removeFromSelection(data)
            }
        }

        override fun onItemLongClicked(data: FileItem) {
            editModeViewModel.addToSelection(data)
        }

        override fun onItemClicked(data: FileItem) {
            onFileItemClick(data)
        }
    }
    /**
     * Unwraps ExplorerItem for the grid and list adapters and forwards to storageItemListener.
     * Entries that are not ContentItem are ignored.
     */
    val fileItemListener = object : BaseFileItemAdapter.AdapterCallback {
        override fun onItemCheckChanged(data: ExplorerItem, checked: Boolean) {
            if (data is ExplorerItem.ContentItem) {
                storageItemListener.onItemCheckChanged(data.item, checked)
            }
        }

        override fun onItemClicked(data: ExplorerItem) {
            if (data is ExplorerItem.ContentItem) {
                storageItemListener.onItemClicked(data.item)
            }
        }

        override fun onItemLongClicked(data: ExplorerItem) {
            if (data is ExplorerItem.ContentItem) {
                storageItemListener.onItemLongClicked(data.item)
            }
        }
    }

    /**
     * Called once from onCreate, after topBinding and bottomBinding are bound.
     */
    private fun initEditModeBar() {

        topBinding.btnEditModeClose.clicks {
            editModeViewModel.exitEditMode()
        }
        bottomBinding.btnCopy.clicks {
            // The picker intent carries the mode, and onSelectDirResult reads it back to choose
            // between copy and move.
            selectDirLauncher.launch(StorageExplorerActivity.createCopyIntent(this))
        }

        bottomBinding.btnMove.clicks {
            selectDirLauncher.launch(StorageExplorerActivity.createMoveIntent(this))
        }

        bottomBinding.btnSend.clicks {
            editModeViewModel.shareSelectedItems(this);
        }

        bottomBinding.btnDelete.clicks {
            showDeleteConfirm()
        }

        bottomBinding.btnMore.clicks {
            showPopupMenu()
        }
    }

    /**
     * The lambda runs only when the user confirms. After the delete it leaves edit mode, shows a
     * toast based on the success flag, and then the second callback refreshes the list.
     */
    private fun showDeleteConfirm() {
        MessageConfirmDialog(this) {
            editModeViewModel.deleteSelectedItem(this, { success ->
                editModeViewModel.exitEditMode()
                if (success) {
                    toast("删除成功")
                } else {
                    toast("删除失败")
                }
            }, {
                refreshList()
            })
        }.setDialogTitle("删除文件")
            .setContent("确认删除这些文件吗？删除之后无法恢复。")
            .showMessage(false)
    }

    /**
     * Positions follow the entries of R.array.explorer_menu: 0 opens rename and 1 opens detail.
     * Both act only when selectionCount is exactly 1, and any other position only dismisses the
     * popup and leaves edit mode.
     */
    private fun onPopupItemClick(
        dialog: QMUIPopup?,
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        dialog?.dismiss()
        editModeViewModel.exitEditMode()

        if (position == 0) {
            if (editModeViewModel.selectionCount == 1) showRenameDialog()
        } else if (position == 1) {
            if (editModeViewModel.selectionCount == 1) showFileDetail()
        }

    }

    /**
     * Shows the detail sheet for the first selected item, and does nothing when there is no
     * selection.
     */
    private fun showFileDetail(){
        val fileItem = editModeViewModel.firstSelectedItem;
        if (fileItem != null) {
            val detailBottomSheet = FileItemDetailBottomSheet(this, fileItem)
            detailBottomSheet.show()
        }
    }

    /**
     * Sizes are given in dp and converted to pixels; for example, a 160 dp width at density 2.0
     * becomes 320 px.
     */
    private fun showPopupMenu() {
        val adapter = PopupMenuAdapter(
            this,
            R.array.explorer_menu
        )
        // The variable is declared before it is assigned so the click lambda can capture it. By
        // the time a click happens, it already holds the shown popup.
        var dialog: QMUIPopup? = null
        dialog = QMUIPopups.listPopup(
            this,
            (160 * resources.displayMetrics.density).toInt(),
            (300 * resources.displayMetrics.density).toInt(),
            adapter,
            AdapterView.OnItemClickListener { parent, view, position, id ->
                onPopupItemClick(dialog, parent, view, position, id)
            })
            .arrow(false)
            .animStyle(QMUINormalPopup.ANIM_GROW_FROM_CENTER)
            .preferredDirection(QMUINormalPopup.DIRECTION_TOP)
            .shadow(true)
            .skinManager(QMUISkinManager.defaultInstance(this))
            .shadowElevation(
                (8 * resources.displayMetrics.density).toInt(), 0.3f
            )
            .radius((16 * resources.displayMetrics.density).toInt())
            .edgeProtection(0)
            .bgColorAttr(R.attr.app_skin_common_dialog_bg_color)
            .show(bottomBinding.btnMore)
    }

    /**
     * An unchanged or empty name returns without dismissing the dialog, so the user can keep
     * editing.
     */
    private fun showRenameDialog() {
        val fileItem = editModeViewModel.firstSelectedItem;
        if (fileItem != null) {

            SingleEditDialog(this) { dialog, content, newContent ->
                if (content == newContent) return@SingleEditDialog
                if (newContent.isNullOrEmpty()) {
                    return@SingleEditDialog
                }
                val item = File(fileItem.path)
                // rename receives refreshList as a callback. The dialog is dismissed only when
                // the rename reports success; on failure it stays open for another try.
                if (item.rename(this, newContent) {
                        refreshList()
                    }) {
                    toast("操作成功")
                    dialog.dismiss()
                } else {
                    toast("操作失败")
                }
            }.setDialogTitle("重命名")
                .setContent(fileItem.name)
                .show()

        }
    }

    abstract fun initView()

    /**
     * The order matters: binding must exist before the bars are bound to its root, initView runs
     * before the bar listeners are attached, and the collectors start last, once every view is
     * ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        topBinding = LayoutExplorerEditTopBinding.bind(binding.root)
        bottomBinding = LayoutExplorerEditBottomBinding.bind(binding.root)
        setContentView(binding.root)
        initView()
        initEditModeBar()
        collectEditFlow()
    }

    /**
     * repeatOnLifecycle cancels both collectors when the activity stops and restarts them on
     * start. collectLatest drops an unfinished block when a newer value arrives.
     */
    private fun collectEditFlow() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    editModeViewModel.editModeFlow.collectLatest { editing ->
                        onEditModeChanged(editing)
                        bottomBinding.editActionBarBottom.setVisible(editing)
                        topBinding.editActionBarTop.setVisible(editing)
                    }
                }

                launch {
                    editModeViewModel.selectionFlow.collectLatest { selectedItems ->
                        topBinding.textEditTitle.text = "已选择${selectedItems.size}项"
                        // The label shows the current count; for example, three selected items
                        // give "删除(3)".
                        bottomBinding.btnDelete.text = "删除(${selectedItems.size})"
                        onSelectionChanged(selectedItems)
                    }
                }
            }
        }
    }
}
