package com.hb.android.repository.network.api

/**
 * API响应的通用包装
 * @param T 响应数据的类型
 */
data class ApiResponse<T>(
    val code: Int,
    val msg: String,
    val data: T
) {
    /**
     * 检查响应是否成功
     * @return 如果响应码为0或200，则返回true，表示请求成功
     */
    val isSuccessful: Boolean
        get() = code == 0 || code == 200
}
