package com.hb.android.repository.network.api.model.shortcut

import r3.c_2

/**
 * shortCutList is non-null, and each item also carries its own categoryId.
 */
data class ShortCutCategory(
    @c_2("cate_id") val id: Int,
    @c_2("cate_name") val name: String,
    @c_2("list") val shortCutList: List<ShortCut>
)
