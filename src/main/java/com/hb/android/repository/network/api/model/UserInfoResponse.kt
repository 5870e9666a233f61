/*
 * Describes the profile payload. Every field has a default, and the avatar comes from the
 * head_img_url key, whereas LoginResponse reads headImgUrl.
 */
package com.hb.android.repository.network.api.model

import com.google.gson.annotations.SerializedName

/**
 * 用户个人信息响应数据
 */
data class UserInfoResponse(
    /**
     * 用户ID
     */
    val id: Int = 0,
    
    /**
     * 用户昵称
     */
    val nickname: String? = null,
    
    /**
     * 用户头像
     */
    @SerializedName("head_img_url")
    val avatar: String? = null,
    
    /**
     * 用户生日
     */
    val birth: String? = null,
    
    /**
     * 性别：0=未知，1=男，2=女
     */
    val gender: Int = 0,
    
    /**
     * 手机号码
     */
    val mobile: String? = null
) {
    /**
     * gender stays a plain Int, so codes other than these three pass through unchecked.
     */
    companion object {
        /**
         * 性别常量
         */
        const val UNKNOWN = 0
        const val MALE = 1
        const val FEMALE = 2
    }
}
