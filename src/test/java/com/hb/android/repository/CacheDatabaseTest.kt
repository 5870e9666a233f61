/*
 * Writes through the DAOs of the CacheDatabase from the app's Koin graph and reads back through
 * those DAOs or the repositories built on them. Each test checks the rules of one table. Hot
 * searches ignore ids already stored and read in order, and search engines keep one preferred
 * engine. History is capped and keyed, categories are joined to their links with the added flag,
 * and visits are searched by title or URL, newest first.
 */
package com.hb.android.repository

import app.browser.storage.HotSearchEntity
import app.browser.storage.SearchEngineEntity
import app.browser.storage.SearchHistoryEntity
import com.hb.android.repository.db.CacheDatabase
import com.hb.android.repository.db.entity.ShortCutCategoryEntity
import com.hb.android.repository.db.entity.ShortCutEntity
import com.hb.android.repository.repo.history.HistoryRepository
import com.hb.android.repository.repo.search.SearchRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** Round trips through the "rocketBrowser" database the app's Koin graph builds. */
@RunWith(RobolectricTestRunner::class)
class CacheDatabaseTest : AppKoinTest() {

    /**
     * A getter, so each use asks Koin again and gets the current test's database.
     */
    private val db get() = koin.get<CacheDatabase>()

    @Test
    fun hotSearchesIgnoreKnownIdsAndReadByTypeInOrder() = runBlocking {
        val dao = db.hotSearchDao()
        dao.insertAll(listOf(
            HotSearchEntity(1, 4, "b", 2, "u1"),
            HotSearchEntity(2, 4, "a", 1, "u2"),
            HotSearchEntity(3, 5, "c", 1, "u3"),
        ))
        // Id 1 is already stored, so this insert is ignored and b keeps its content.
        dao.insertAll(listOf(HotSearchEntity(1, 4, "replaced", 0, "u1")))
        // Reading type 4 returns a (order 1) before b (order 2).
        assertEquals(listOf("a", "b"), dao.getBySourceType(4).first().map { it.content })
        // With a limit of 5, getMixed returns the two type-4 rows and then the type-5 one.
        assertEquals(listOf(4, 4, 5), dao.getMixed(5).first().map { it.sourceType })
        dao.deleteBySourceType(4)
        // Deleting type 4 leaves only c.
        assertEquals(listOf("c"), dao.getMixed(5).first().map { it.content })
    }

    @Test
    fun selectingAnEngineMakesItTheOnlyPreferredOne() = runBlocking {
        val repo = koin.get<SearchRepository>()
        // The store starts with one preferred engine, so selecting two must clear that flag as
        // well as set its own, leaving exactly one.
        db.searchEngineDao().upsertEngines(listOf(
            SearchEngineEntity(name = "one", urlPattern = "https://one/?q=", preferred = true),
            SearchEngineEntity(name = "two", urlPattern = "https://two/?q="),
        ))
        val two = repo.observeSearchEngines().first().single { it.name == "two" }
        repo.selectSearchEngine(two.id)
        assertEquals("two", repo.observeCurrentSearchEngine().first()?.name)
        assertEquals(1, repo.observeSearchEngines().first().count { it.preferred })
        // For this pattern, building for "x" gives the pattern followed by x.
        assertEquals("https://two/?q=x", repo.observeCurrentSearchEngine().first()?.buildSearchUrl("x"))
    }

    @Test
    fun searchHistoryKeepsOneRowPerKeyAndShowsTheNewest20() = runBlocking {
        val dao = db.searchHistoryDao()
        (1..25).forEach { dao.upsertHistory(SearchHistoryEntity("q$it", Date(it * 1000L))) }
        // Upserting q1 with a later time replaces its row instead of adding one, and moves it to
        // the front.
        dao.upsertHistory(SearchHistoryEntity("q1", Date(99_000L)))
        val recent = koin.get<SearchRepository>().observeSearchHistory().first()
        // 26 upserts over 25 keys leave 25 rows, and the view shows the newest 20.
        assertEquals(20, recent.size)
        // q1 at 99 seconds leads, followed by q25 and q24 by time.
        assertEquals(listOf("q1", "q25", "q24"), recent.take(3).map { it.key })
        // Deletion matches on the key alone: the date given here differs from the stored one, yet
        // q1 goes.
        dao.deleteHistory(SearchHistoryEntity("q1", Date()))
        assertEquals("q25", dao.observeRecentHistory().first().first().key)
        koin.get<SearchRepository>().clearSearchHistory()
        assertTrue(dao.observeRecentHistory().first().isEmpty())
    }

    @Test
    fun shortCutCategoriesComeWithTheirLinks() = runBlocking {
        val dao = db.shortCutDao()
        // The categories are inserted out of order so the read has to sort them, and common comes
        // first.
        dao.upsertCategories(listOf(ShortCutCategoryEntity(2, "news", 1), ShortCutCategoryEntity(1, "common", 0)))
        dao.upsertShortCuts(listOf(
            ShortCutEntity(10, 1, null, "https://a/", "a", false, 1),
            ShortCutEntity(11, 2, null, "https://b/", "b", false, 1),
            ShortCutEntity(12, 2, null, "https://c/", "c", false, 2),
        ))
        // Marks link 11 in news as added, while c in the same category stays unadded.
        dao.markAdded(11)
        val data = dao.getCategoriesWithEntries().first()
        assertEquals(listOf("common", "news"), data.map { it.category.name })
        assertEquals(listOf("a"), data[0].shortCutList.map { it.name })
        // Sorted by id first, because the order of links within a category is not what this line
        // checks.
        assertEquals(listOf(true, false), data[1].shortCutList.sortedBy { it.id }.map { it.added })
    }

    @Test
    fun historyIsReadByQueryNewestFirst() = runBlocking {
        val repo = koin.get<HistoryRepository>()
        // Apart in time, so the visits have distinct times.
        repo.addHistory("Kotlin docs", "https://kotlinlang.org/", null)
        Thread.sleep(5)
        repo.addHistory("News", "https://news.example/", null)
        Thread.sleep(5)
        repo.addHistory("Weather", "https://weather.example/kotlin", null)
        // The query kotlin matches the first title despite its capital and the third URL, but not
        // News, and the newest visit, Weather, comes first.
        assertEquals(listOf("Weather", "Kotlin docs"), repo.observeHistory("kotlin").first().map { it.title })
        assertEquals(3, repo.observeHistory(null).first().size)
        // Deletes by the ids of the rows that the query News returns.
        repo.deleteHistory(repo.observeHistory("News").first().map { it.id })
        assertEquals(2, repo.observeHistory(null).first().size)
        repo.clearHistory()
        assertTrue(repo.observeHistory(null).first().isEmpty())
    }
}
