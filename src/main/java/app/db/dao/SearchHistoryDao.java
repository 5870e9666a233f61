package app.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;
import androidx.room.Upsert;

import annotations.NonNull2;
import annotations.Nullable2;

import app.browser.storage.SearchHistoryEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for search history; writes suspend and reads are Flows.
 */
@Dao
public interface SearchHistoryDao {
    /**
     * Returns at most the 20 most recently updated entries, newest first; older rows stay stored.
     */
    @Query("select * from search_history order by updateTime desc limit 20")
    @NonNull2
    Flow<List<SearchHistoryEntity>> observeRecentHistory();

    /**
     * Inserts a new entry or updates the existing row with the same key.
     */
    @Upsert
    @Nullable2
    Object upsertHistory(@NonNull2 SearchHistoryEntity item, @NonNull2 Continuation<? super Unit> completion);

    /**
     * Deletes every history row.
     */
    @Query("delete from search_history")
    @Nullable2
    Object clearHistory(@NonNull2 Continuation<? super Unit> completion);

    /**
     * Matches the row by primary key only; nothing happens if no row matches.
     */
    @Delete
    @Nullable2
    Object deleteHistory(@NonNull2 SearchHistoryEntity item, @NonNull2 Continuation<? super Unit> completion);
}
