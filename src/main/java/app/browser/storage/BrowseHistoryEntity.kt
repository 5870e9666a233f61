/*
 * Room entity for one browse_history row: a visited page's title, optional icon, url and visit
 * time.
 */
package app.browser.storage

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(
    tableName = "browse_history"
)
data class BrowseHistoryEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val title: String,
    val icon: String? = null,
    val url: String,
    val visitTime: Date = java.util.Date()
) {

    companion object {
        const val INVALID_ID = -1
    }

    /**
     * True only for a row built with id set to INVALID_ID.
     */
    fun isInvalid() = id == INVALID_ID

}
