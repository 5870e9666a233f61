/*
 * Thin layer over BrowseHistoryDao: visits are stored with their favicon encoded by
 * BitmapUtils.encodeBitmap, while queries, icon updates and deletions pass straight to the DAO.
 */
package com.hb.android.repository.repo.history

import android.graphics.Bitmap
import app.browser.storage.BrowseHistoryEntity
import app.db.dao.BrowseHistoryDao
import com.hb.android.utils.BitmapUtils
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Browse history in the browse_history table; favicons are stored with BitmapUtils.encodeBitmap.
 */
class BrowserHistoryRepositoryImpl : BrowserHistoryRepository, KoinComponent {

    private val dao: BrowseHistoryDao by inject()

    override fun observeHistory(query: String?): Flow<List<BrowseHistoryEntity>> = dao.observeHistory(query)

    /**
     * Only title, url and icon are set; every other field keeps BrowseHistoryEntity's defaults.
     */
    override suspend fun addHistory(title: String, url: String, favicon: Bitmap?) =
        dao.insert(BrowseHistoryEntity(title = title, url = url, icon = favicon?.let(BitmapUtils::encodeBitmap)))

    /**
     * Rows are matched by url, and a null favicon is passed on as a null icon.
     */
    override suspend fun updateFavicon(url: String, favicon: Bitmap?) =
        dao.updateIcon(url, favicon?.let(BitmapUtils::encodeBitmap))

    override suspend fun deleteHistory(ids: List<Int>) = dao.deleteByIds(ids)

    override suspend fun clearHistory() = dao.clear()
}
