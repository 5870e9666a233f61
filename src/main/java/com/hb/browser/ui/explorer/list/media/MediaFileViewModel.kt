/*
 * Lists one folder's media files. itemsFlow runs the query again each time refresh increments
 * reloads, and loadImages runs it once and keeps only the images. Both go through query, which
 * picks videos or images by mediaType and limits the results to dir.
 */
package com.hb.browser.ui.explorer.list.media

import androidx.lifecycle.ViewModel
import com.hb.android.filemanager.repository.FileRepository
import com.hb.browser.ui.explorer.adapter.ExplorerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import model.FileItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The videos (mediaType 1) or images (any other) of one media folder, dir being its path relative
 * to external storage (FolderInfo.path), newest first.
 */
class MediaFileViewModel(private val mediaType: Int, private val dir: String) : ViewModel(), KoinComponent {
    private val repository: FileRepository by inject()
    private val reloads = MutableStateFlow(0)

    /**
     * Returns the last path segment, so "DCIM/Camera" gives "Camera", and a dir with no slash
     * comes back whole.
     */
    fun getTitle(): String = dir.substringAfterLast('/')

    fun itemsFlow(): Flow<List<ExplorerItem>> = reloads
        .map { query().map { ExplorerItem.ContentItem(it) } }
        .flowOn(Dispatchers.IO)

    /**
     * This runs outside the flow, so it does not follow later refreshes, and each call queries
     * again.
     */
    suspend fun loadImages(): List<FileItem> = withContext(Dispatchers.IO) {
        query().filter { it.isImage() }
    }

    fun refresh() {
        reloads.value++
    }

    private suspend fun query(): List<FileItem> {
        val sortOrder = FileRepository.SortOrder.DateDesc
        return if (mediaType == MediaDirectoryViewModel.MEDIA_TYPE_VIDEO) {
            repository.queryVideoFiles(sortOrder, arrayOf(dir))
        } else {
            repository.queryImageFiles(sortOrder, arrayOf(dir))
        }
    }
}
