/*
 * Room DAO for recent searches: the Flow emits at most 20 rows, with the latest updateTime first.
 * upsertHistory inserts a row or replaces the one with the same primary key.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert
import app.browser.storage.SearchHistoryEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SearchHistoryDao {
    @Query("select * from search_history order by updateTime desc limit 20")
    fun observeRecentHistory(): Flow<List<SearchHistoryEntity>>

    @Upsert
    suspend fun upsertHistory(item: SearchHistoryEntity)

    @Query("delete from search_history")
    suspend fun clearHistory()

    @Delete
    suspend fun deleteHistory(item: SearchHistoryEntity)
}
