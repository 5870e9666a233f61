/*
 * Builds the explorer home's storage figures in one pass. It emits the empty template first so the
 * grid can show at once. It then reads the storage totals and counts every category on the IO
 * dispatcher before emitting the filled result. The flow is cold, so each new collector starts the
 * counting again.
 */
package com.hb.browser.ui.explorer.home.viewmodel

import androidx.lifecycle.ViewModel
import com.hb.android.filemanager.repository.FileRepository
import com.hb.browser.R
import com.hb.browser.ui.explorer.home.adapter.StorageStatisticsAdapter.StorageStatistics
import com.hb.browser.ui.explorer.home.adapter.StorageStatisticsAdapter.StorageStatisticsItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The explorer home's storage usage and the file count of each category of its grid: first the
 * empty grid, then the counted one.
 */
class FileStatisticsViewModel : ViewModel(), KoinComponent {
    private val repository: FileRepository by inject()

    val statisticsFlow: Flow<StorageStatistics> = flow {
        emit(StorageStatistics.EMPTY)
        val storage = repository.getStorageInfo()
        // The categories and their order come from the EMPTY template, and only each count is
        // replaced.
        val items = StorageStatistics.EMPTY.statistics.map { it.copy(count = count(it)) }
        // Used space is total minus free: 64,000 bytes total and 20,000 free give 44,000 used.
        emit(StorageStatistics(storage.totalBytes - storage.freeBytes, storage.totalBytes, items))
    }.flowOn(Dispatchers.IO)

    /**
     * Chooses the repository count by the category's view id, and any id not listed here counts as
     * 0.
     */
    private suspend fun count(item: StorageStatisticsItem): Int = when (item.id) {
        R.id.storage_type_video -> repository.countVideoFiles()
        R.id.storage_type_image -> repository.countImageFiles()
        R.id.storage_type_document -> repository.countDocumentFiles()
        R.id.storage_type_apk -> repository.countApkFiles()
        R.id.storage_type_wechat -> repository.countWeixinFiles()
        R.id.storage_type_tencent -> repository.countTencentFiles()
        R.id.storage_type_zip -> repository.countArchiveFiles()
        R.id.storage_type_download -> repository.countDownloadFiles()
        R.id.storage_type_audio -> repository.countAudioFiles()
        R.id.storage_type_other -> repository.countUnclassifiedFiles()
        else -> 0
    }
}
