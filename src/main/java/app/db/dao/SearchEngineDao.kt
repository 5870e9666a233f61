/*
 * Room DAO for search engines. setAllPreferred(false) followed by setPreferred(id, true) leaves
 * exactly that row preferred, but the two are separate calls with no shared transaction here.
 * observePreferred emits one preferred row, or null when none is flagged.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import app.browser.storage.SearchEngineEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SearchEngineDao {
    @Upsert
    suspend fun upsertEngines(engines: List<SearchEngineEntity>)

    @Query("update search_engine set preferred = :preferred")
    suspend fun setAllPreferred(preferred: Boolean)

    @Query("update search_engine set preferred = :preferred where id = :id")
    suspend fun setPreferred(id: Int, preferred: Boolean)

    @Query("select * from search_engine where preferred = 1 limit 1")
    fun observePreferred(): Flow<SearchEngineEntity?>

    @Query("select * from search_engine order by id asc")
    fun observeAll(): Flow<List<SearchEngineEntity>>

    @Upsert
    suspend fun upsertEngine(engine: SearchEngineEntity)
}
