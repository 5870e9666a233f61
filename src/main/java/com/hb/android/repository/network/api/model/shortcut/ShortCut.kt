package com.hb.android.repository.network.api.model.shortcut

import r3.c_2

/**
 * added is an Int flag rather than a Boolean, and icon, link and name may be null.
 */
data class ShortCut(
    val id: Int,
    @c_2("cate_id") val categoryId: Int,
    val icon: String?,
    val link: String?,
    @c_2("module_name") val name: String?,
    @c_2("is_select") val added: Int,
    @c_2("sort") val sortOrder: Int
)
