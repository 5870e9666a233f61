/*
 * Loads the media folder list once per collection on the IO dispatcher. It uses the video
 * selection only when mediaType equals MEDIA_TYPE_VIDEO.
 */
package com.hb.browser.ui.explorer.list.media

import androidx.lifecycle.ViewModel
import com.hb.android.filemanager.repository.FileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import model.FolderInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The folders holding videos (mediaType 1) or images (any other), largest first.
 */
class MediaDirectoryViewModel(private val mediaType: Int) : ViewModel(), KoinComponent {
    private val repository: FileRepository by inject()

    val items: Flow<List<FolderInfo>> = flow {
        emit(
            repository.listBuckets(
                if (mediaType == MEDIA_TYPE_VIDEO) FileRepository.videoSelection()
                else FileRepository.imageSelection()
            )
        )
    }.flowOn(Dispatchers.IO)

    companion object {
        // This is the only code checked here, and any other mediaType, such as 0 or 2, gets the
        // image selection.
        const val MEDIA_TYPE_VIDEO = 1
    }
}
