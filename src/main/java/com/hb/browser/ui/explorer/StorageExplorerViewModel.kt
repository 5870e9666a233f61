package com.hb.browser.ui.explorer

import android.os.Environment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hb.android.filemanager.repository.FileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import model.FileItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File

/**
 * Browses external storage folder by folder. breadCrumbs holds the folder names below the root;
 * files lists the current folder (folders first), hidden ones left out; a folder picker (onlyDir)
 * lists folders only.
 */
class StorageExplorerViewModel(private val onlyDir: Boolean = false) : ViewModel(), KoinComponent {
    private val repository: FileRepository by inject()
    private val root: File = Environment.getExternalStorageDirectory()
    private val crumbs = MutableStateFlow<List<String>>(emptyList())
    /**
     * This counter only triggers reloads: bumping it makes combine list the same folder again.
     */
    private val reloads = MutableStateFlow(0)

    val breadCrumbs: Flow<List<String>> = crumbs

    /**
     * Eagerly starts listing at construction. emptyList shows until the first listing arrives.
     */
    val files: StateFlow<List<FileItem>> = combine(crumbs, reloads) { names, _ -> dirOf(names) }
        .map { repository.listFiles(it, false, onlyDir) }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * For example, ["DCIM", "Camera"] gives root/DCIM/Camera, and an empty list gives root.
     */
    private fun dirOf(names: List<String>): File = names.fold(root) { dir, name -> File(dir, name) }

    fun currentDir(): File = dirOf(crumbs.value)

    fun openFolder(name: String) {
        crumbs.value = crumbs.value + name
    }

    /** Goes to the crumb at index (0 = the first folder below the root). */
    fun goToCrumb(index: Int) {
        // For example, with crumbs [a, b, c], index 0 gives [a] and index -1 gives the root. An
        // index past the end keeps every crumb.
        crumbs.value = crumbs.value.take(index + 1)
    }

    fun goToRoot() {
        crumbs.value = emptyList()
    }

    fun canGoUp(): Boolean = crumbs.value.isNotEmpty()

    fun goUp() {
        crumbs.value = crumbs.value.dropLast(1)
    }

    fun imagesInDir(): List<FileItem> = files.value.filter { it.isImage() }

    fun refresh() {
        // The counter always changes, so the StateFlow emits and files reloads.
        reloads.value++
    }
}
