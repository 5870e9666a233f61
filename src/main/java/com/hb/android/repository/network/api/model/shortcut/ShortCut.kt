/*
 * Gson model of one shortcut, mapping several snake_case JSON keys to renamed properties.
 */
package com.hb.android.repository.network.api.model.shortcut

import com.google.gson.annotations.SerializedName

data class ShortCut(
    val id: Int,
    @SerializedName("cate_id") val categoryId: Int,
    val icon: String?,
    val link: String?,
    @SerializedName("module_name") val name: String?,
    @SerializedName("is_select") val added: Int,
    @SerializedName("sort") val sortOrder: Int
)
