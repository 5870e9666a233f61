package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import annotations.NonNull2;
import annotations.Nullable2;

import app.browser.storage.HotSearchEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the hot_search table; writes suspend through the trailing Continuation and reads
 * are Flows that re-emit when the table changes.
 */
@Dao
public interface HotSearchDao {
    /**
     * Rows whose key already exists are skipped, not replaced, so re-inserting a list never
     * overwrites stored content.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    @Nullable2
    Object insertAll(@NonNull2 List<HotSearchEntity> data, @NonNull2 Continuation<? super Unit> completion);

    // Up to `limit` entries from each of the source types 4, 5 and 1.
    @Query("\n        select * from (select * from hot_search where sourceType = 4 limit :limit)\n        union all\n        select * from (select * from hot_search where sourceType = 5 limit :limit)\n        union all\n        select * from (select * from hot_search where sourceType = 1 limit :limit)\n        \n    ")
    @NonNull2
    Flow<List<HotSearchEntity>> getMixed(int limit);

    /**
     * Rows come back ascending by the `order` column, which is quoted because ORDER is an SQL
     * keyword.
     */
    @Query("select * from hot_search where sourceType = :sourceType order by `order`")
    @NonNull2
    Flow<List<HotSearchEntity>> getBySourceType(int sourceType);

    /**
     * Removes every row of one source type; other types are untouched.
     */
    @Query("delete from hot_search where sourceType = :sourceType")
    @Nullable2
    Object deleteBySourceType(int sourceType, @NonNull2 Continuation<? super Unit> completion);
}
