/*
 * Runs the search and shortcut repositories from the Koin graph against the local app server that
 * AppServerKoinTest starts and names in the host property. One test fills the hot-search cache
 * through initialize(). The other adds a shortcut, adds it again and deletes it, following each
 * change into the DAO and the entry flows.
 */
package com.hb.android.repository

import com.hb.android.repository.network.Result
import com.hb.android.repository.repo.search.SearchRepository
import com.hb.android.repository.repo.shortcut.ShortCutRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The repositories against the stand-in app server (stubs/server/app_server.py) on a free port. */
@RunWith(RobolectricTestRunner::class)
class AppServerTest : AppServerKoinTest() {

    @Test
    fun rankListsLandInTheHotSearchCache() = runBlocking {
        val search = koin.get<SearchRepository>()
        search.initialize()
        // Source type 4 yields eight entries from the server's rank list, numbered 1 to 8 in
        // order.
        val baidu = search.observeHotSearches(4).first()
        assertEquals(8, baidu.size)
        assertEquals("元旦假期出行预测", baidu.first().content)
        assertEquals("百度热搜", baidu.first().getSourceName())
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7, 8), baidu.map { it.order })
        assertEquals("百度", search.observeCurrentSearchEngine().first()?.name)
    }

    @Test
    fun addedShortCutsReachTheHomeEntriesAndTheCatalogue() = runBlocking {
        val repo = koin.get<ShortCutRepository>()
        // Skips empty and error emissions until the catalogue from the server has arrived.
        val catalogue = repo.observeShortCuts().first { it is Result.Success && it.data.isNotEmpty() } as Result.Success
        val weibo = catalogue.data.flatMap { it.shortCutList }.single { it.name == "微博" }
        val added = repo.addShortCut(weibo) as Result.Success
        assertEquals("微博", added.data.name)
        assertTrue(koin.get<app.db.dao.ShortCutDao>().getCategoriesWithEntries().first()
            .flatMap { it.shortCutList }.single { it.id == weibo.id }.added)
        // Adding the same shortcut a second time comes back as an error with code 1001.
        val again = repo.addShortCut(weibo) as Result.Error
        assertEquals(1001, again.error.code)
        // The server's list (with the user's folders) replaces the cached entries.
        val entries = repo.observeShortCutEntries().first { it is Result.Success && it.data.any { e -> e.isRoot } }
        assertTrue((entries as Result.Success).data.any { it.isRoot && it.name == "收藏夹" })
        assertTrue(entries.data.any { it.id == added.data.id })
        assertTrue(repo.deleteShortCut(added.data.id) is Result.Success)
        // After the delete, the next non-empty list no longer holds the added id.
        assertTrue(repo.observeShortCutEntries().first { it is Result.Success && it.data.isNotEmpty() }
            .let { it as Result.Success }.data.none { it.id == added.data.id })
    }
}
