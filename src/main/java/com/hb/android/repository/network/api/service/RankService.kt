/*
 * Fetches ranking lists as a single form-encoded suspend POST.
 */
package com.hb.android.repository.network.api.service

import com.hb.android.repository.network.api.ApiResponse
import com.hb.android.repository.network.api.model.rank.Rank
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * loadRank sends type as cate_id together with limit, and its ApiResponse, unlike the login calls,
 * is non-null.
 */
interface RankService {
    /**
     * 获取排行榜列表(new)
     */
    @POST("/rankList/getNewListByCateLimit")
    @FormUrlEncoded
    suspend fun loadRank(@Field("cate_id") type: Int, @Field("limit") limit: Int): ApiResponse<List<Rank>>
}
