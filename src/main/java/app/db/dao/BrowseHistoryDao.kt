package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.browser.storage.BrowseHistoryEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for browse_history; reads are Flows, newest visit first.
 */
@Dao
interface BrowseHistoryDao {
    /**
     * A null query gives every row; otherwise rows whose title or url contains it.
     */
    @Query("select * from browse_history where :query is null or title like '%' || :query || '%' or url like '%' || :query || '%' order by visitTime desc")
    fun observeHistory(query: String?): Flow<List<BrowseHistoryEntity>>

    /**
     * An id of 0 gets a new id from SQLite, and a nonzero id that already exists aborts the
     * insert.
     */
    @Insert
    suspend fun insert(history: BrowseHistoryEntity)

    /**
     * Every row with exactly this url gets the icon, and a null icon clears it.
     */
    @Query("update browse_history set icon = :icon where url = :url")
    suspend fun updateIcon(url: String, icon: String?)

    @Query("delete from browse_history where id in (:ids)")
    suspend fun deleteByIds(ids: List<Int>)

    @Query("delete from browse_history")
    suspend fun clear()
}
