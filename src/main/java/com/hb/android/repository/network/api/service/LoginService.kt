/*
 * Declares the account calls as Retrofit suspend POSTs. There are three ways to register: by
 * mobile number and verify code, as a guest, or with a WeChat code. There are also calls to read,
 * edit and unregister the account from a caller-built form map. Every call returns a nullable
 * ApiResponse, so callers must handle a null result.
 */
package com.hb.android.repository.network.api.service

import com.hb.android.repository.network.api.ApiResponse
import com.hb.android.repository.network.api.model.LoginResponse
import com.hb.android.repository.network.api.model.UserInfoResponse
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Form-encoded calls send their fields as the request body; guestRegister sends no fields, so it
 * is not form-encoded. Paths start with a slash, so Retrofit resolves them from the host root.
 */
interface LoginService {
    /**
     * 手机注册
     */
    @POST("/login/doRegisterByMobile")
    @FormUrlEncoded
    suspend fun phoneRegister(@Field("mobile") phoneNumber: String, @Field("verifyCode") verifyCode: String): ApiResponse<LoginResponse>?

    /**
     * 游客
     */
    @POST("/login/doRegisterTourist")
    suspend fun guestRegister(): ApiResponse<LoginResponse>?

    /**
     * 微信
     */
    @POST("/login/doRegisterByWechat")
    @FormUrlEncoded
    suspend fun wechatRegister(@Field("code") code: String): ApiResponse<LoginResponse>?

    /**
     * 获取用户信息
     */
    @POST("/center/mineInfo")
    @FormUrlEncoded
    suspend fun getUserInfo(
        @FieldMap map: Map<String, String>
    ): ApiResponse<Map<String, UserInfoResponse>>?

    /**
     * 修改用户信息
     */
    @POST("/center/editMineInfo")
    @FormUrlEncoded
    suspend fun updateUserInfo(@FieldMap map: Map<String, String>): ApiResponse<Any>?

    /**
     * 注销账号
     */
    @POST("/center/unregister")
    @FormUrlEncoded
    suspend fun unregister(@FieldMap map: Map<String, String>): ApiResponse<LoginResponse>?

    /**
     * 发送验证码
     */
    @POST("/login/sendVerifyCode")
    @FormUrlEncoded
    suspend fun sendVerifyCode(@Field("mobile") phoneNumber: String): ApiResponse<Any>?
}
