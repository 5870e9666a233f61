/*
 * Gson model of one category, whose JSON list key holds its shortcuts.
 */
package com.hb.android.repository.network.api.model.shortcut

import com.google.gson.annotations.SerializedName

data class ShortCutCategory(
    @SerializedName("cate_id") val id: Int,
    @SerializedName("cate_name") val name: String,
    @SerializedName("list") val shortCutList: List<ShortCut>
)
