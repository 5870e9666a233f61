package com.hb.android.repository.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A category of the shortcut catalogue, cached in short_cut_category.
 */
@Entity(tableName = "short_cut_category")
data class ShortCutCategoryEntity(
    @PrimaryKey
    val id: Int,
    val name: String,
    val sortOrder: Int = 0
)
