package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.browser.storage.UserAgentEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for user_agent; exactly one row is meant to be selected.
 */
@Dao
interface UserAgentDao {
    @Query("select * from user_agent order by id asc")
    fun observeAll(): Flow<List<UserAgentEntity>>

    /**
     * Emits null when no row is selected. If several rows are selected, limit 1 returns just one
     * of them.
     */
    @Query("select * from user_agent where selected = 1 limit 1")
    fun observeSelected(): Flow<UserAgentEntity?>

    /**
     * Returns 0 for an empty table.
     */
    @Query("select count(1) from user_agent")
    suspend fun count(): Int

    /**
     * An id of 0 gets a new id. A duplicate nonzero id aborts, and the whole list is rolled back.
     */
    @Insert
    suspend fun insertAll(userAgents: List<UserAgentEntity>)

    /**
     * Selects the row with this id and clears the flag on every other row.
     */
    @Query("update user_agent set selected = (id = :id)")
    suspend fun select(id: Int)
}
