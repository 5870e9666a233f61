/*
 * Keeps two cached lists in step with the app server: the shortcut catalogue, which is categories
 * with their sites, and the user's own home entries. Each observe method hands
 * ResultFlowTransformer three things: a cache query, a service call, and a success step that
 * rewrites the cached rows from the server's list inside one Room transaction. Each add calls the
 * service first. Only on a success result does it store the returned entry in ShortCutDao, with
 * the next sort order after the cached ones. Deletion passes the row removal as its success step
 * rather than deleting before the call.
 */
package com.hb.android.repository.repo.shortcut

import androidx.room.withTransaction
import app.browser.storage.ShortCutEntryEntity
import app.db.dao.ShortCutDao
import com.hb.android.repository.db.CacheDatabase
import com.hb.android.repository.db.entity.ShortCutCategoryEntity
import com.hb.android.repository.db.entity.ShortCutEntity
import com.hb.android.repository.network.Result
import com.hb.android.repository.network.ResultFlowTransformer
import com.hb.android.repository.network.api.ApiResponse
import com.hb.android.repository.network.api.model.shortcut.ShortCutEntry
import com.hb.android.repository.network.api.service.ShortCutService
import com.hb.android.repository.uidata.ShortCutUIData
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The shortcut catalogue and home entries: the app server's lists replace the cached ones, and
 * every add or delete goes to the server first, then to the cache.
 */
class ShortCutRepositoryImpl : ShortCutRepository, KoinComponent {

    /**
     * Dependencies are resolved by Koin on first use, so a Koin module must provide each of them
     * before any method here runs.
     */
    private val database: CacheDatabase by inject()
    private val dao: ShortCutDao by inject()
    private val service: ShortCutService by inject()
    private val transformer: ResultFlowTransformer by inject()

    override fun observeShortCuts(): Flow<Result<List<ShortCutUIData>>> = transformer.asBoundedResultFlow(
        cacheFlow = { dao.getCategoriesWithEntries() },
        networkCall = { service.loadAllShortCuts() },
        successCall = { response ->
            database.withTransaction {
                // Sites are cleared before categories and then everything is rewritten, so a site
                // or category the server no longer lists leaves the cache. If any step throws, the
                // transaction rolls back to the old rows.
                dao.deleteAllShortCuts()
                dao.deleteAllCategories()
                // A category's position in the server list becomes its stored order: the first
                // gets 0, the third gets 2.
                dao.upsertCategories(response.data.mapIndexed { index, category ->
                    ShortCutCategoryEntity(category.id, category.name, index)
                })
                dao.upsertShortCuts(response.data.flatMap { category ->
                    category.shortCutList.map {
                        // Only the number 1 marks a site as added; any other value stores false.
                        ShortCutEntity(it.id, it.categoryId, it.icon, it.link, it.name, it.added == 1, it.sortOrder)
                    }
                })
            }
        }
    )

    override fun observeShortCutEntries(): Flow<Result<List<ShortCutEntryEntity>>> = transformer.asBoundedResultFlow(
        cacheFlow = { dao.getAllEntries() },
        networkCall = { service.loadAllShortCutEntry() },
        successCall = { response ->
            database.withTransaction {
                dao.deleteAllEntries()
                // Entries are numbered from 0 in server order, so after a refresh of three entries
                // the cache holds orders 0, 1 and 2.
                dao.upsertEntries(response.data.mapIndexed { index, entry -> entry.toEntity(index) })
            }
        }
    )

    /**
     * The catalogue site is sent with type TYPE_LINK. Its added mark is set only after the new
     * entry is stored.
     */
    override suspend fun addShortCut(shortCut: ShortCutEntity): Result<ShortCutEntryEntity> =
        addEntry({ service.addShortCut(shortCut.id, ShortCutRepository.TYPE_LINK) }) { dao.markAdded(shortCut.id) }

    override suspend fun addRootShortCut(type: Int): Result<ShortCutEntryEntity> =
        addEntry({ service.addRootShortCut(type) })

    override suspend fun addFavoriteShortCut(name: String?, link: String?, icon: String?): Result<ShortCutEntryEntity> =
        addEntry({ service.addFavoriteShortCut(name, link, icon) })

    override suspend fun addHistoryShortCut(name: String?, link: String?, icon: String?): Result<ShortCutEntryEntity> =
        addEntry({ service.addHistoryShortCut(name, link, icon) })

    /**
     * The cached row is removed by id in the success step, not before the server call, so the
     * cache follows the server.
     */
    override suspend fun deleteShortCut(id: Int): Result<Unit> = transformer.asResult(
        networkCall = { service.deleteShortCut(id) },
        successCall = { dao.deleteEntryById(id) },
        // The server answers with no data (null), which a Unit parameter would reject.
        transformer = { _: Unit? -> }
    )

    /** The new entry goes after the cached ones. */
    private suspend fun addEntry(
        networkCall: suspend () -> ApiResponse<ShortCutEntry>,
        onAdded: suspend () -> Unit = {}
    ): Result<ShortCutEntryEntity> = when (val result = transformer.asResult(networkCall = networkCall, transformer = { it })) {
        is Result.Success -> {
            // Max order plus one puts the entry last. With cached orders 0 to 2 it gets 3; with no
            // entries the null maximum counts as 0, giving 1.
            val entry = result.data.toEntity((dao.getMaxSortOrder() ?: 0) + 1)
            dao.upsertEntry(entry)
            // onAdded runs only in this success branch and after the upsert. An error result is
            // returned without touching the cache.
            onAdded()
            Result.Success(entry)
        }
        is Result.Error -> result
        is Result.Loading -> Result.Loading(null)
    }

    /**
     * fixedName and isRoot() supply the stored name and root flag; the caller chooses the sort
     * order.
     */
    private fun ShortCutEntry.toEntity(sortOrder: Int) =
        ShortCutEntryEntity(id, type, icon, fixedName, link, sortOrder, isRoot())
}
