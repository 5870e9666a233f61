package com.hb.android.repository.network.api.model

import com.google.gson.annotations.SerializedName

/**
 * 登录响应数据
 */
data class LoginResponse(
    /**
     * 用户ID
     */
    val id: Int,
    
    /**
     * 用户头像
     */
    @SerializedName("headImgUrl")
    val avatar: String? = null,
    
    /**
     * 用户昵称
     */
    val nickname: String? = null,
    
    /**
     * 登录令牌
     */
    val token: String
)
