/*
 * Gson model of a shortcut entry; fixedName gives a constant label for root favorites and history
 * entries and the server name otherwise.
 */
package com.hb.android.repository.network.api.model.shortcut

import com.google.gson.annotations.SerializedName
import com.hb.android.repository.repo.shortcut.ShortCutRepository

data class ShortCutEntry(
    val id: Int,
    val type: Int,
    val icon: String?,
    @SerializedName("module_name") val name: String?,
    @SerializedName("module_link") val link: String?,
    @SerializedName("is_root") val root: Int
) {

    // Root entries of type 2 and 3 show a fixed label instead of the server name
    val fixedName: String?
        get() {
            return when {
                // Both type and root must match, so a non-root favorites entry keeps its server
                // name, which may be null.
                type == ShortCutRepository.TYPE_FAVORITES && isRoot() -> {
                    "收藏夹"
                }
                type == ShortCutRepository.TYPE_HISTORY && isRoot() -> {
                    "历史"
                }
                else                                              -> name
            }
        }

    /**
     * Only the value 1 counts as root; 0 or anything else does not.
     */
    fun isRoot() = root == 1
}
