/*
 * Loads recently changed files from the repository on the IO dispatcher. recentFlow wraps them as
 * explorer rows and emits one list per collection, while loadRecent returns the plain files.
 */
package com.hb.browser.ui.explorer.home.viewmodel

import androidx.lifecycle.ViewModel
import com.hb.android.filemanager.repository.FileRepository
import com.hb.browser.ui.explorer.adapter.ExplorerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import model.FileItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The files changed in the last RECENT_DAYS days, newest first.
 */
class RecentFileViewModel : ViewModel(), KoinComponent {
    private val repository: FileRepository by inject()

    val recentFlow: Flow<List<ExplorerItem>> = flow {
        emit(loadRecent().map { ExplorerItem.ContentItem(it) })
    }

    suspend fun loadRecent(): List<FileItem> = withContext(Dispatchers.IO) {
        repository.queryRecentFiles(RECENT_DAYS)
    }

    companion object {
        /**
         * The window in days passed to queryRecentFiles.
         */
        const val RECENT_DAYS = 7
    }
}
