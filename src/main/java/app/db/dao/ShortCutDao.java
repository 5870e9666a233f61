package app.db.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Upsert;

import com.hb.android.repository.db.entity.ShortCutCategoryEntity;
import com.hb.android.repository.db.entity.ShortCutEntity;
import com.hb.android.repository.uidata.ShortCutUIData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import na.Nullable2;
import na.NonNull2;

import app.browser.storage.ShortCutEntry2;

/**
 * Room supplies the implementation. Calls that take a Continuation are suspend functions, and each
 * returns its result through that continuation.
 */
@Dao
public interface ShortCutDao {
   /**
    * The transaction makes the category rows and their loaded entries come from one consistent
    * read. Categories are ordered by sortOrder.
    */
   @Transaction
   @Query("select * from short_cut_category order by sortOrder")
   @NonNull2
   Flow<List<ShortCutUIData>> getCategoriesWithEntries();

   @Query("select * from short_cut_entry")
   @NonNull2
   Flow<List<ShortCutEntry2>> getAllEntries();

   /**
    * Resolves to null when short_cut_entry is empty, because SQL max over no rows is NULL.
    */
   @Query("select max(sortOrder) from short_cut_entry")
   @Nullable2
   Object getMaxSortOrder(@NonNull2 final Continuation<? super Integer> p);

   /**
    * Counts only entries flagged isRoot = 1 of the given type, and is 0 when none exist.
    */
   @Query("select count(1) from short_cut_entry where type = :type and isRoot = 1")
   @Nullable2
   Object countRootByType(final int type, @NonNull2 final Continuation<? super Integer> p1);

   /**
    * Matches the link exactly, so the same URL with different case or a trailing slash counts as a
    * separate link.
    */
   @Query("select count(1) from short_cut_entry where type = :type and link = :url")
   @Nullable2
   Object countByTypeAndUrl(final int type, @NonNull2 final String url,
      @NonNull2 final Continuation<? super Integer> p2);

   /**
    * Inserts the entry, or replaces the row that has the same primary key.
    */
   @Upsert
   @Nullable2
   Object upsertEntry(@NonNull2 final ShortCutEntry2 entry,
      @NonNull2 final Continuation<? super Unit> p1);

   @Upsert
   @Nullable2
   Object upsertEntries(@NonNull2 final List<ShortCutEntry2> entries,
      @NonNull2 final Continuation<? super Unit> p1);

   /**
    * Resolves without error when no entry has this id.
    */
   @Query("delete from short_cut_entry where id = :id")
   @Nullable2
   Object deleteEntryById(final int id, @NonNull2 final Continuation<? super Unit> p1);

   @Upsert
   @Nullable2
   Object upsertCategories(@NonNull2 final List<ShortCutCategoryEntity> categories,
      @NonNull2 final Continuation<? super Unit> p1);

   /**
    * Each of these deletes empties a single table on its own. Calling several in a row is not
    * atomic unless the caller wraps them in a transaction.
    */
   @Query("delete from short_cut")
   @Nullable2
   Object deleteAllShortCuts(@NonNull2 final Continuation<? super Unit> p);

   @Query("delete from short_cut_category")
   @Nullable2
   Object deleteAllCategories(@NonNull2 final Continuation<? super Unit> p);

   @Query("delete from short_cut_entry")
   @Nullable2
   Object deleteAllEntries(@NonNull2 final Continuation<? super Unit> p);

   @Upsert
   @Nullable2
   Object upsertShortCuts(@NonNull2 final List<ShortCutEntity> entities,
      @NonNull2 final Continuation<? super Unit> p1);

   /**
    * Does nothing when no short_cut row has this id.
    */
   @Query("update short_cut set added = 1 where id = :shortCutId")
   @Nullable2
   Object markAdded(final int shortCutId, @NonNull2 final Continuation<? super Unit> p1);
}
