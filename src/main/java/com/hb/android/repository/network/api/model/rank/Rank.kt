package com.hb.android.repository.network.api.model.rank

import r3.c_2

/**
 * Fields are plain Ints and Strings, so no ordering by sort happens here.
 */
data class Rank(
    val id: Int,
    @c_2("cate_id") val type: Int,
    val title: String,
    val url: String,
    val sort: Int
)
