package com.hb.android.repository.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A site of the server's shortcut catalogue, cached in short_cut; added marks one the user has
 * put on the home page.
 */
@Entity(tableName = "short_cut")
data class ShortCutEntity(
    @PrimaryKey
    val id: Int,
    val categoryId: Int,
    val icon: String?,
    val link: String?,
    val name: String?,
    var added: Boolean,
    val sortOrder: Int
)
