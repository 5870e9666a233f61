/*
 * Room DAO for favorites grouped by pid: observeFavorites emits that group's rows and re-emits on
 * changes, while the suspend calls insert one favorite, set the icon of every favorite with a url,
 * or delete by ids.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.browser.storage.FavoritesEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for the favorite table; reads are Flows, newest first.
 */
@Dao
interface FavoritesDao {
    @Query("select * from favorite where pid = :pid order by addDate desc")
    fun observeFavorites(pid: Int): Flow<List<FavoritesEntity>>

    @Insert
    suspend fun insert(favorite: FavoritesEntity)

    @Query("update favorite set icon = :icon where url = :url")
    suspend fun updateIcon(url: String, icon: String?)

    @Query("delete from favorite where id in (:ids)")
    suspend fun deleteByIds(ids: List<Int>)
}
