package app.db.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Upsert;

import annotations.NonNull2;
import annotations.Nullable2;

import app.browser.storage.SearchEngineEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for search engines; upserts insert new rows or update existing rows by id.
 */
@Dao
public interface SearchEngineDao {
    @Upsert
    @Nullable2
    Object upsertEngines(@NonNull2 List<SearchEngineEntity> engines, @NonNull2 Continuation<? super Unit> completion);

    /**
     * With no WHERE clause, this sets the flag on every row at once.
     */
    @Query("update search_engine set preferred = :preferred")
    @Nullable2
    Object setAllPreferred(boolean preferred, @NonNull2 Continuation<? super Unit> completion);

    /**
     * Affects only the row with this id; nothing happens if no such row exists.
     */
    @Query("update search_engine set preferred = :preferred where id = :id")
    @Nullable2
    Object setPreferred(int id, boolean preferred, @NonNull2 Continuation<? super Unit> completion);

    /**
     * Emits the first preferred engine found, or null when none is marked.
     */
    @Query("select * from search_engine where preferred = 1 limit 1")
    @NonNull2
    Flow<SearchEngineEntity> observePreferred();

    /**
     * Emits all engines sorted by ascending id.
     */
    @Query("select * from search_engine order by id asc")
    @NonNull2
    Flow<List<SearchEngineEntity>> observeAll();

    @Upsert
    @Nullable2
    Object upsertEngine(@NonNull2 SearchEngineEntity engine, @NonNull2 Continuation<? super Unit> completion);
}
