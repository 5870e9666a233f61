/*
 * Thin layer over FavoritesDao that turns titles, urls and favicon bitmaps into favorite rows.
 * Bitmaps are encoded with BitmapUtils.encodeBitmap before storage, while reads and deletes pass
 * straight through.
 */
package com.hb.android.repository.repo.favorites

import android.graphics.Bitmap
import app.browser.storage.FavoritesEntity
import app.db.dao.FavoritesDao
import com.hb.android.utils.BitmapUtils
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Date

/**
 * Bookmarks in the favorite table; favicons are stored with BitmapUtils.encodeBitmap.
 */
class FavoritesRepositoryImpl : FavoritesRepository, KoinComponent {

    /**
     * Injected lazily from Koin when first used.
     */
    private val dao: FavoritesDao by inject()

    override fun observeFavorites(pid: Int): Flow<List<FavoritesEntity>> = dao.observeFavorites(pid)

    /**
     * Adds a TYPE_BOOKMARK row dated now under folder pid; a null favicon stores a null icon.
     */
    override suspend fun addFavorite(title: String, url: String, favicon: Bitmap?, pid: Int) = dao.insert(
        FavoritesEntity(
            pid = pid,
            type = FavoritesEntity.TYPE_BOOKMARK,
            title = title,
            addDate = Date(),
            icon = favicon?.let(BitmapUtils::encodeBitmap),
            url = url
        )
    )

    /**
     * Rows are matched by url, and a null favicon is passed on as a null icon.
     */
    override suspend fun updateFavicon(url: String, favicon: Bitmap?) =
        dao.updateIcon(url, favicon?.let(BitmapUtils::encodeBitmap))

    override suspend fun deleteFavorites(ids: List<Int>) = dao.deleteByIds(ids)
}
