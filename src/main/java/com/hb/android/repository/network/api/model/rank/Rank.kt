/*
 * Gson model of one rank item, whose JSON cate_id key fills type.
 */
package com.hb.android.repository.network.api.model.rank

import com.google.gson.annotations.SerializedName

data class Rank(
    val id: Int,
    @SerializedName("cate_id") val type: Int,
    val title: String,
    val url: String,
    val sort: Int
)
