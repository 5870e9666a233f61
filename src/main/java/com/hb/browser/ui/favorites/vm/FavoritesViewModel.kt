package com.hb.browser.ui.favorites.vm

import app.browser.storage.FavoritesEntity
import com.hb.android.repository.repo.favorites.FavoritesRepository
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The favourites page: the saved pages (newest first), and the edit mode's selection of ids.
 */
class FavoritesViewModel : EditableListViewModel(), KoinComponent {

    private val favoritesRepo: FavoritesRepository by inject()

    /**
     * Taken straight from the repository; every change there re-emits the full list.
     */
    val favorites: Flow<List<FavoritesEntity>> = favoritesRepo.observeFavorites()

    /**
     * Deletes by row id. The list updates through the favorites flow.
     */
    override suspend fun delete(ids: List<Int>) = favoritesRepo.deleteFavorites(ids)
}
