package com.hb.browser.ui.explorer.list.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hb.android.filemanager.helper.FileHelper
import com.hb.android.filemanager.repository.FileRepository
import com.hb.browser.ui.explorer.adapter.ExplorerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.FileItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The files in an app's folders (dirs are folder names such as "WeiXin"), newest first, split
 * by load type: 0 all, 1 images, 2 videos, 3 audio, 4 documents, 5 other.
 */
class ApplicationFilesViewModel(private val dirs: Array<String>?) : ViewModel(), KoinComponent {
    private val repository: FileRepository by inject()
    private val items = MutableStateFlow<List<FileItem>>(emptyList())

    /**
     * Each call launches a new query, and whichever finishes last sets items.
     */
    fun load() {
        viewModelScope.launch {
            // The list is replaced whole, so every observeItems flow filters it again for its tab.
            items.value = withContext(Dispatchers.IO) {
                // Without folder names there is nothing of the app's to list.
                if (dirs.isNullOrEmpty()) return@withContext emptyList()
                repository.queryFiles(
                    FileRepository.filterByNames(FileRepository.basePathSelection(), *dirs),
                    FileRepository.SortOrder.DateDesc.toString()
                )
            }
        }
    }

    fun refresh() = load()

    /** The images among the app's files, for the preview. */
    fun getDirectory(): List<FileItem> = items.value.filter { it.isImage() }

    /**
     * This filters on each emission. Any loadType outside 1..5, 0 included, passes every file.
     */
    fun observeItems(loadType: Int): Flow<List<ExplorerItem>> = items.map { list ->
        list.filter { matches(it, loadType) }.map { ExplorerItem.ContentItem(it) }
    }

    private fun matches(item: FileItem, loadType: Int): Boolean = when (loadType) {
        TYPE_IMAGE -> item.isImage()
        TYPE_VIDEO -> item.isVideo()
        TYPE_AUDIO -> item.isAudio()
        TYPE_DOCUMENT -> FileHelper.isDocument(item.mimeType)
        // Other is whatever none of the four type checks accept.
        TYPE_OTHER -> !item.isImage() && !item.isVideo() && !item.isAudio() &&
                !FileHelper.isDocument(item.mimeType)
        else -> true
    }

    companion object {
        const val TYPE_IMAGE = 1
        const val TYPE_VIDEO = 2
        const val TYPE_AUDIO = 3
        const val TYPE_DOCUMENT = 4
        const val TYPE_OTHER = 5
    }
}
