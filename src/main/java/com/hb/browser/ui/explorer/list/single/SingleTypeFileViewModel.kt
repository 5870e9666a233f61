/*
 * Lists the files of one category chosen by fileType. itemsFlow runs query again whenever refresh
 * increments reloads, and loadItems runs it once to return plain files. query maps each type code
 * to its repository call, all sorted newest first.
 */
package com.hb.browser.ui.explorer.list.single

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
 * The files of one kind, newest first, by the code the explorer home sends: 1 apk, 2 archives,
 * 3 audio, 4 downloads, 5 other (files in no category).
 */
class SingleTypeFileViewModel(private val fileType: Int) : ViewModel(), KoinComponent {
    private val repository: FileRepository by inject()
    private val reloads = MutableStateFlow(0)

    fun itemsFlow(): Flow<List<ExplorerItem>> = reloads
        .map { query().map { ExplorerItem.ContentItem(it) } }
        .flowOn(Dispatchers.IO)

    /**
     * The switch to IO is needed here because this call is not covered by the flowOn in itemsFlow.
     */
    suspend fun loadItems(): List<FileItem> = withContext(Dispatchers.IO) { query() }

    fun refresh() {
        reloads.value++
    }

    private suspend fun query(): List<FileItem> {
        val sortOrder = FileRepository.SortOrder.DateDesc
        // A code outside 1 to 5, such as 0, falls to the else branch and gives an empty list
        // instead of an error.
        return when (fileType) {
            // Apk files go through the generic query with the apk selection, which takes the sort
            // order in its string form.
            TYPE_APK -> repository.queryFiles(FileRepository.apkSelection(), sortOrder.toString())
            TYPE_ARCHIVE -> repository.queryArchiveFiles(sortOrder, emptyArray())
            TYPE_AUDIO -> repository.queryAudioFiles(sortOrder, emptyArray())
            TYPE_DOWNLOAD -> repository.queryDownloadFiles(sortOrder)
            TYPE_OTHER -> repository.queryUnclassifiedFiles(sortOrder, emptyArray())
            else -> emptyList()
        }
    }

    companion object {
        const val TYPE_APK = 1
        const val TYPE_ARCHIVE = 2
        const val TYPE_AUDIO = 3
        const val TYPE_DOWNLOAD = 4
        const val TYPE_OTHER = 5
    }
}
