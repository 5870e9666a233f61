package com.hb.android.repository.repo.favorites

import android.graphics.Bitmap
import app.browser.storage.FavoritesEntity
import kotlinx.coroutines.flow.Flow

interface FavoritesRepository {
    /** The entries of one folder (0 is the top), newest first. */
    fun observeFavorites(pid: Int = 0): Flow<List<FavoritesEntity>>

    /**
     * Always adds a bookmark, never a folder, under folder pid.
     */
    suspend fun addFavorite(title: String, url: String, favicon: Bitmap?, pid: Int = 0)

    suspend fun updateFavicon(url: String, favicon: Bitmap?)

    suspend fun deleteFavorites(ids: List<Int>)
}
