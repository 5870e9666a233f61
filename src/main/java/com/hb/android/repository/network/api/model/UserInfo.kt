package com.hb.android.repository.network.api.model

/**
 * 用户信息数据类
 */
data class UserInfo(
    val id: Int,
    val avatar: String? = null,
    val nickname: String? = null,
    val birth: String? = null,
    val isGuest: Boolean = true // 默认为游客模式
)
