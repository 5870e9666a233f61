/*
 * Declares the browser shortcut calls as form-encoded Retrofit suspend POSTs. They list all module
 * categories and home-page entries, add modules, common sites, bookmarks and history entries, and
 * delete one entry by id.
 */
package com.hb.android.repository.network.api.service

import com.hb.android.repository.network.api.ApiResponse
import com.hb.android.repository.network.api.model.shortcut.ShortCutCategory
import com.hb.android.repository.network.api.model.shortcut.ShortCutEntry
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit rejects a form-encoded method with no field, so the two list calls send a dummy none
 * field that defaults to 0. Retrofit omits null field values: addShortCut without shortCutId sends
 * only type, and the bookmark and history calls send only the fields given. addRootShortCut uses
 * addShortCut's path but sends isRoot, default 1, instead of moduleId.
 */
interface ShortCutService {
    /**
     * 获取全部模块
     */
    @POST("/browser/getAllModules")
    @FormUrlEncoded
    suspend fun loadAllShortCuts(@Field("none") empty: Int = 0): ApiResponse<List<ShortCutCategory>>

    /**
     * 获取首页模块列表
     */
    @POST("/browser/getFirstPageList")
    @FormUrlEncoded
    suspend fun loadAllShortCutEntry(@Field("none") empty: Int = 0): ApiResponse<List<ShortCutEntry>>

    /**
     * 添加一个模块
     */
    @FormUrlEncoded
    @POST("/browser/addUserModule")
    suspend fun addShortCut(@Field("moduleId") shortCutId: Int? = null, @Field("type") type: Int): ApiResponse<ShortCutEntry>

    /**
     * 添加常用网站
     */
    @FormUrlEncoded
    @POST("/browser/addUserModule")
    suspend fun addRootShortCut(@Field("type") type: Int, @Field("isRoot") isRoot: Int = 1): ApiResponse<ShortCutEntry>

    /**
     * 添加收藏夹
     */
    @FormUrlEncoded
    @POST("/browser/addBookMark")
    suspend fun addFavoriteShortCut(
        @Field("linkName") name: String? = null,
        @Field("linkUrl") link: String? = null,
        @Field("icon") icon: String? = null
    ): ApiResponse<ShortCutEntry>

    /**
     * 添加历史记录
     */
    @FormUrlEncoded
    @POST("/browser/addHistory")
    suspend fun addHistoryShortCut(
        @Field("moduleName") name: String? = null,
        @Field("link") link: String? = null,
        @Field("icon") icon: String? = null
    ): ApiResponse<ShortCutEntry>

    /**
     * 删除一个模块
     */
    @FormUrlEncoded
    @POST("/browser/delUserModule")
    suspend fun deleteShortCut(@Field("id") shortCutId: Int): ApiResponse<Unit>

}
