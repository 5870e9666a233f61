package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.browser.storage.HotSearchEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for the hot_search table; writes suspend and reads are Flows that re-emit when the
 * table changes.
 */
@Dao
interface HotSearchDao {
    /**
     * Rows whose key already exists are skipped, not replaced, so re-inserting a list never
     * overwrites stored content.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(data: List<HotSearchEntity>)

    // Up to `limit` entries from each of the source types 4, 5 and 1.
    @Query("\n        select * from (select * from hot_search where sourceType = 4 limit :limit)\n        union all\n        select * from (select * from hot_search where sourceType = 5 limit :limit)\n        union all\n        select * from (select * from hot_search where sourceType = 1 limit :limit)\n        \n    ")
    fun getMixed(limit: Int): Flow<List<HotSearchEntity>>

    /**
     * Rows come back ascending by the `order` column, which is quoted because ORDER is an SQL
     * keyword.
     */
    @Query("select * from hot_search where sourceType = :sourceType order by `order`")
    fun getBySourceType(sourceType: Int): Flow<List<HotSearchEntity>>

    /**
     * Removes every row of one source type; other types are untouched.
     */
    @Query("delete from hot_search where sourceType = :sourceType")
    suspend fun deleteBySourceType(sourceType: Int)
}
