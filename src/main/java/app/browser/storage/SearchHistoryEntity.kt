/*
 * Room entity for search_history; key is the primary key, so each distinct key string holds at
 * most one row, with its update time.
 */
package app.browser.storage

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "search_history")
data class SearchHistoryEntity(

    @PrimaryKey
    val key: String,

    val updateTime: Date
    
)
