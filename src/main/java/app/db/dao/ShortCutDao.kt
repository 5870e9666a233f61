/*
 * Keeps the shortcut catalogue, which holds categories and their shortcuts, and the home entries
 * in Room. Catalogue and entry reads are Flows that re-emit on changes. Replacing data means
 * calling the delete-all methods and then the upserts; these are separate calls, not joined in one
 * transaction here. markAdded sets the added flag on one catalogue shortcut by its id.
 */
package app.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import app.browser.storage.ShortCutEntryEntity
import com.hb.android.repository.db.entity.ShortCutCategoryEntity
import com.hb.android.repository.db.entity.ShortCutEntity
import com.hb.android.repository.uidata.ShortCutUIData
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for the shortcut catalogue and the home entries; the suspend calls return their
 * results when the database work is done.
 */
@Dao
interface ShortCutDao {
   @Transaction
   @Query("select * from short_cut_category order by sortOrder")
   fun getCategoriesWithEntries(): Flow<List<ShortCutUIData>>

   @Query("select * from short_cut_entry")
   fun getAllEntries(): Flow<List<ShortCutEntryEntity>>

   /**
    * max gives null on an empty short_cut_entry table, which is why the result is Int?.
    */
   @Query("select max(sortOrder) from short_cut_entry")
   suspend fun getMaxSortOrder(): Int?

   @Query("select count(1) from short_cut_entry where type = :type and isRoot = 1")
   suspend fun countRootByType(type: Int): Int

   /**
    * Entries with a null link never match, because link = :url is not true against NULL.
    */
   @Query("select count(1) from short_cut_entry where type = :type and link = :url")
   suspend fun countByTypeAndUrl(type: Int, url: String): Int

   @Upsert
   suspend fun upsertEntry(entry: ShortCutEntryEntity)

   @Upsert
   suspend fun upsertEntries(entries: List<ShortCutEntryEntity>)

   @Query("delete from short_cut_entry where id = :id")
   suspend fun deleteEntryById(id: Int)

   @Upsert
   suspend fun upsertCategories(categories: List<ShortCutCategoryEntity>)

   @Query("delete from short_cut")
   suspend fun deleteAllShortCuts()

   @Query("delete from short_cut_category")
   suspend fun deleteAllCategories()

   @Query("delete from short_cut_entry")
   suspend fun deleteAllEntries()

   @Upsert
   suspend fun upsertShortCuts(entities: List<ShortCutEntity>)

   @Query("update short_cut set added = 1 where id = :shortCutId")
   suspend fun markAdded(shortCutId: Int)
}
