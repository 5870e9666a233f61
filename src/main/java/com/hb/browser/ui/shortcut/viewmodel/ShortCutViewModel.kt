package com.hb.browser.ui.shortcut.viewmodel

import androidx.lifecycle.ViewModel
import app.browser.storage.BrowseHistoryEntity
import app.browser.storage.FavoritesEntity
import app.browser.storage.ShortCutEntryEntity
import app.db.dao.ShortCutDao
import com.hb.android.repository.db.entity.ShortCutEntity
import com.hb.android.repository.network.Result
import com.hb.android.repository.repo.favorites.FavoritesRepository
import com.hb.android.repository.repo.history.BrowserHistoryRepository
import com.hb.android.repository.repo.shortcut.ShortCutRepository
import com.hb.android.repository.uidata.ShortCutUIData
import com.hb.browser.ui.shortcut.adapter.ShortCutItem
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The add-shortcut screens' data, shared by the fragments of one activity: the server's catalogue
 * (cached), and the history and favourites rows marked with whether they are on the home page.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ShortCutViewModel : ViewModel(), KoinComponent {

    private val shortCutRepo: ShortCutRepository by inject()
    private val dao: ShortCutDao by inject()
    private val historyRepo: BrowserHistoryRepository by inject()
    private val favoritesRepo: FavoritesRepository by inject()

    /** The categories with their sites: the cache first, then the server's list. */
    val shortCutsFlow: Flow<Result<List<ShortCutUIData>>> = shortCutRepo.observeShortCuts()

    /**
     * Each increment is a new value, so the StateFlow emits and flatMapLatest restarts the
     * favourites query.
     */
    private val favoritesTrigger = MutableStateFlow(0)

    /** The root favourites (no folders), each marked added when the home page holds its link. */
    val favoriteItems: Flow<List<ShortCutItem>> = favoritesTrigger.flatMapLatest {
        // combine emits again whenever the favourites or the home entries emit, so added follows
        // the home page between refreshes.
        combine(favoritesRepo.observeFavorites(), dao.getAllEntries()) { favorites, entries ->
            favorites.filterNot { it.isInvalid() }.map {
                ShortCutItem.FavoriteShortCutItem(it, entries.holds(ShortCutRepository.TYPE_FAVORITES, it.url))
            }
        }
    }

    private val historyItems = MutableStateFlow<List<ShortCutItem>>(emptyList())

    fun historyShortCutFlow(): StateFlow<List<ShortCutItem>> = historyItems

    /** Reads the favourites and the home entries again. */
    fun refresh() {
        favoritesTrigger.value++
    }

    /** Reads the history and the home entries once into historyShortCutFlow. */
    suspend fun loadHistoryShortCuts() {
        // One snapshot: the history rows do not follow later home changes until this runs again.
        val entries = dao.getAllEntries().first()
        historyItems.value = historyRepo.observeHistory(null).first().map {
            ShortCutItem.HistoryShortCutItem(it, entries.holds(ShortCutRepository.TYPE_HISTORY, it.url))
        }
    }

    suspend fun addShortCut(shortCut: ShortCutEntity): Result<ShortCutEntryEntity> = shortCutRepo.addShortCut(shortCut)

    suspend fun addShortCut(history: BrowseHistoryEntity): Result<ShortCutEntryEntity> =
        shortCutRepo.addHistoryShortCut(history.title, history.url, history.icon)

    suspend fun addFavorite(favorite: FavoritesEntity): Result<ShortCutEntryEntity> =
        shortCutRepo.addFavoriteShortCut(favorite.title, favorite.url, favorite.icon)

    /**
     * A row counts as added only when an entry of the same type has the same link, so a history
     * entry never marks the favourite row with that link. A null link matches entries whose link
     * is null.
     */
    private fun List<ShortCutEntryEntity>.holds(type: Int, link: String?) = any { it.type == type && it.link == link }
}
