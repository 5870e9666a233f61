package com.hb.android.repository.repo.shortcut

import app.browser.storage.ShortCutEntryEntity
import com.hb.android.repository.db.entity.ShortCutEntity
import com.hb.android.repository.network.Result
import com.hb.android.repository.uidata.ShortCutUIData
import kotlinx.coroutines.flow.Flow

interface ShortCutRepository {
    /** The shortcut catalogue from the cache, refreshed from the app server. */
    fun observeShortCuts(): Flow<Result<List<ShortCutUIData>>>

    /** The home grid's entries from the cache, refreshed from the app server. */
    fun observeShortCutEntries(): Flow<Result<List<ShortCutEntryEntity>>>

    /** Puts a catalogue site on the home grid. */
    suspend fun addShortCut(shortCut: ShortCutEntity): Result<ShortCutEntryEntity>

    /** Puts the favourites (TYPE_FAVORITES) or history (TYPE_HISTORY) folder on the home grid. */
    suspend fun addRootShortCut(type: Int): Result<ShortCutEntryEntity>

    /**
     * Name, link and icon may each be null and go to the server call unchanged.
     */
    suspend fun addFavoriteShortCut(name: String?, link: String?, icon: String?): Result<ShortCutEntryEntity>

    suspend fun addHistoryShortCut(name: String?, link: String?, icon: String?): Result<ShortCutEntryEntity>

    /**
     * Removes the home entry with this id from the server, then from the cache.
     */
    suspend fun deleteShortCut(id: Int): Result<Unit>

    /**
     * Type codes sent to the server; addShortCut always sends TYPE_LINK.
     */
    companion object {
        const val TYPE_LINK = 1
        const val TYPE_FAVORITES = 2
        const val TYPE_HISTORY = 3
    }
}
