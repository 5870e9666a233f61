package app.browser.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An entry of the home shortcut grid, cached in short_cut_entry from the server's ShortCutEntry.
 */
@Entity(tableName = "short_cut_entry")
data class ShortCutEntryEntity(
    @PrimaryKey
    val id: Int,
    val type: Int,
    val icon: String?,
    val name: String?,
    val link: String?,
    val sortOrder: Int,
    val isRoot: Boolean
)
