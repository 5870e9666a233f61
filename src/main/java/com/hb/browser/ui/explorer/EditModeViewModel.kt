/*
 * Keeps a multi-selection of file items for an explorer edit mode and runs bulk copy, move, delete
 * and share on it. Each selection change goes through a compare-and-set loop on a state flow, then
 * copies the result into a plain field. The bulk operations and the count and first-item getters
 * read that field. Copy, move and delete launch in the view model scope and process files one by
 * one on the IO dispatcher. They fold the per-file results into one flag and pass it to a callback
 * once the IO block returns.
 */
package com.hb.browser.ui.explorer

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hb.android.filemanager.helper.copyFile
import com.hb.android.filemanager.helper.deleteFile
import com.hb.android.filemanager.helper.moveFile
import com.hb.android.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.FileItem
import java.io.File

class EditModeViewModel : ViewModel() {
    private val selectionState = MutableStateFlow<Set<FileItem>>(emptySet())
    /**
     * Mirrors the set from the last successful compareAndSet, so for a moment after a change it
     * can lag behind selectionState.
     */
    private var selectedItems = emptySet<FileItem>()
    /**
     * This is a mapped flow, so each collector runs the emptiness check itself.
     */
    val hasSelection = selectionState.map { it.isNotEmpty() }
    val selectionFlow = selectionState.asStateFlow()

    /**
     * Edit mode starts with the first selected item and ends on exitEditMode. Leaving it keeps the
     * selection, so copy, move, rename and details chosen from the edit bar still act on it; the
     * next selection made outside edit mode starts a new one.
     */
    private val editModeState = MutableStateFlow(false)
    val editModeFlow = editModeState.asStateFlow()

    fun exitEditMode() {
        editModeState.value = false
    }


    fun copyItemsTo(context :Context,
                    targetFolder: File,
                    onEndAction: (Boolean) -> Unit = {},
                    onScanCompleted: () -> Unit = {}) {
        viewModelScope.launch {
            LogUtils.debug("EditMode", "start to copy selected files.")
            var success = true

            withContext(Dispatchers.IO) {
                // The selection is snapshotted once here, so items selected or removed during the
                // copy do not change which files are copied.
                val selectedFiles = selectedItems.map { File(it.path) }
                selectedFiles.forEach {file ->
                    try {
                        // one failed file makes the overall result a failure
                        success = file.copyFile(context, targetFolder, onScanCompleted) && success
                        // Because success is cumulative, this logs only while every file so far
                        // has copied. If the second of three files fails, the third is not logged
                        // even if it succeeds.
                        if (success) {
                            LogUtils.debug(
                                "EditMode",
                                "copy file ${file.path} to ${targetFolder.path} success ${success}"
                            )
                        }
                    } catch (e: Exception) {
                        success = false
                        LogUtils.error(
                            "EditMode",
                            "copy file ${file.path} to ${targetFolder.path} failed",
                            e
                        )
                    }
                }
            }

            LogUtils.debug("EditMode", "copy selected files end.")

            onEndAction.invoke(success)
        }
    }

    fun deleteSelectedItem(context: Context,
                           onEndAction: (Boolean) -> Unit = {},
                           onScanCompleted: () -> Unit = {}) {
        viewModelScope.launch {
            LogUtils.debug("EditMode", "start to delete selected files.")
            var success = true

            withContext(Dispatchers.IO) {
                val selectedFiles = selectedItems.map { File(it.path) }
                selectedFiles.forEach { file ->
                    try {
                        // Same fold as copy: for files that succeed, fail, then succeed, success
                        // goes true, false, false. Exceptions are not logged and count as a
                        // failure.
                        success = file.deleteFile(context, onScanCompleted) && success
                    } catch (e: Exception) {
                        success = false
                    }
                }
            }

            LogUtils.debug("EditMode", "delete selected files end.")

            // The selection is cleared before the callback, so the callback already sees an empty
            // selection.
            clearSelection()
            onEndAction.invoke(success)
        }
    }

    fun clearSelection() {
        // If another thread changes the flow between the read and compareAndSet, the set fails and
        // the loop reads again.
        while (true) {
            val old = selectionState.value
            val new = emptySet<FileItem>()
            if (selectionState.compareAndSet(old, new)) {
                selectedItems = new
                return
            }
        }
    }

    /**
     * Works like copy but without logging, and the selection stays as it was after the move.
     */
    fun moveItemsTo(context: Context,
                    targetFolder: File,
                    onEndAction: (Boolean) -> Unit = {},
                    onScanCompleted: () -> Unit = {}) {
        viewModelScope.launch {
            var success = true

            withContext(Dispatchers.IO) {
                val selectedFiles = selectedItems.map { File(it.path) }
                selectedFiles.forEach { file ->
                    try {
                        success = file.moveFile(context, targetFolder, onScanCompleted) && success
                    } catch (e: Exception) {
                        success = false
                    }
                }
            }

            onEndAction.invoke(success)
        }
    }

    fun removeFromSelection(item: FileItem) {
        while (true) {
            val old = selectionState.value
            val new = old.toMutableSet()
                .apply { remove(item) }
            if (selectionState.compareAndSet(old, new)) {
                selectedItems = new
                return
            }
        }
    }

    fun addToSelection(item: FileItem) {
        while (true) {
            val current = selectionState.value
            // Outside edit mode the previous selection is dropped, so the first pick starts a
            // fresh set of one. In edit mode the item joins the existing set, and re-adding an
            // already selected item leaves the set unchanged.
            val old = if (editModeState.value) current else emptySet()
            val new = old.toMutableSet()
                .apply { add(item) }
            if (selectionState.compareAndSet(current, new)) {
                selectedItems = new
                // Edit mode is switched on only after the new set has been stored.
                editModeState.value = true
                return
            }
        }
    }

    fun shareSelectedItems(context: Context) {
        if (selectedItems.isEmpty()) {
            return
        }

        val uris = ArrayList(selectedItems.map { it.uri })

        val mimeType = selectedItems
            .map { it.mimeType }
            .filter { it.isNotBlank() }
            .toSet()
            .let {
                if (it.size == 1) {
                    it.first()
                } else {
                    "*/*"
                }
            }

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND_MULTIPLE
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            type = mimeType
        }
        context.startActivity(Intent.createChooser(shareIntent, null))
    }

    /**
     * toMutableSet yields an insertion-ordered set, so this is the earliest added item still
     * selected.
     */
    val firstSelectedItem get(): FileItem? = selectedItems.firstOrNull()

    val selectionCount get(): Int = selectedItems.size

}
