/*
 * Room entity for one row of the favorite table; type takes one of the TYPE_ constants, and url is
 * optional.
 */
package app.browser.storage

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(
    tableName = "favorite",
)
data class FavoritesEntity(

    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    val pid: Int = 0,

    val type: Int,
    val title: String,
    val addDate: Date,
    val icon: String? = null,
    val visible: Boolean = true,
    val url: String? = null
) {

    companion object {

        const val TYPE_FOLDER = 0
        const val TYPE_BOOKMARK = 1
        const val TYPE_SITE = 2

        const val INVALID_ID = -1

    }

    /**
     * Folders count as invalid too, so a row of type TYPE_FOLDER returns true even when it has a
     * real id.
     */
    fun isInvalid() = id == INVALID_ID || type == TYPE_FOLDER

}
