/*
 * Tells whether a url is saved as a favourite and adds or removes it, and each step first reads
 * the current favourites through findFavorite. isCollected blocks the calling thread until that
 * read finishes. collect and cancelCollect run in the view model's scope, so their effect shows
 * only once the repository's store changes.
 */
package com.hb.browser.ui.browser.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.browser.storage.FavoritesEntity
import com.hb.android.repository.repo.favorites.FavoritesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Whether a page is among the favourites (the menu's collect / cancel collect), and the toggle.
 */
class FavoriteStateViewModel : ViewModel(), KoinComponent {
    private val favoritesRepo: FavoritesRepository by inject()

    /** The top-level favourite stored for the url, or null. */
    private suspend fun findFavorite(url: String): FavoritesEntity? =
        favoritesRepo.observeFavorites().first().firstOrNull { it.url == url && !it.isInvalid() }

    fun isCollected(url: String): Boolean = runBlocking { findFavorite(url) != null }

    fun collect(title: String, url: String, favicon: Bitmap?) {
        viewModelScope.launch {
            // Because of the lookup, a url that is already saved is not added a second time.
            if (findFavorite(url) == null) favoritesRepo.addFavorite(title, url, favicon)
        }
    }

    fun cancelCollect(url: String) {
        viewModelScope.launch {
            findFavorite(url)?.let { favoritesRepo.deleteFavorites(listOf(it.id)) }
        }
    }
}
