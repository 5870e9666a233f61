/*
 * Gives each document type's list as a flow that queries the repository again whenever reloads
 * changes. Every flow from getDocumentFiles maps the same counter, so one refresh call reloads
 * every collected tab.
 */
package com.hb.browser.ui.explorer.list.doc

import androidx.lifecycle.ViewModel
import com.hb.android.filemanager.repository.FileRepository
import com.hb.browser.ui.explorer.adapter.ExplorerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The documents of each type, newest first; refresh reloads every tab.
 */
class DocumentFilesViewModel : ViewModel(), KoinComponent {
    private val repository: FileRepository by inject()
    /**
     * The value itself means nothing. Each increment only makes the StateFlow emit again, and the
     * first collection starts from 0.
     */
    private val reloads = MutableStateFlow(0)

    fun getDocumentFiles(type: FileRepository.DocumentType): Flow<List<ExplorerItem>> = reloads
        .map {
            repository.queryFilesByType(type, FileRepository.SortOrder.DateDesc, emptyArray())
                .map { ExplorerItem.ContentItem(it) }
        }
        .flowOn(Dispatchers.IO)

    fun refresh() {
        reloads.value++
    }
}
