package com.hb.android.repository.uidata

import androidx.room.Embedded
import androidx.room.Relation
import com.hb.android.repository.db.entity.ShortCutCategoryEntity
import com.hb.android.repository.db.entity.ShortCutEntity

/**
 * A category with its sites, as ShortCutDao.getCategoriesWithEntries reads them.
 */
data class ShortCutUIData(
    @Embedded
    val category: ShortCutCategoryEntity,
    @Relation(parentColumn = "id", entityColumn = "categoryId")
    val shortCutList: List<ShortCutEntity>
)
