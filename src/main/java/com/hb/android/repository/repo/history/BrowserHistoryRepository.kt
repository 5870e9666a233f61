package com.hb.android.repository.repo.history

import android.graphics.Bitmap
import app.browser.storage.BrowseHistoryEntity
import kotlinx.coroutines.flow.Flow

interface BrowserHistoryRepository {
    /** Newest first; a null query gives every visit. */
    fun observeHistory(query: String?): Flow<List<BrowseHistoryEntity>>

    /**
     * Each call adds a new visit row.
     */
    suspend fun addHistory(title: String, url: String, favicon: Bitmap?)

    suspend fun updateFavicon(url: String, favicon: Bitmap?)

    /**
     * Removes only the given rows; clearHistory removes every visit.
     */
    suspend fun deleteHistory(ids: List<Int>)

    suspend fun clearHistory()
}

/** The same job as BrowserHistoryRepository, so the same type. */
typealias HistoryRepository = BrowserHistoryRepository
