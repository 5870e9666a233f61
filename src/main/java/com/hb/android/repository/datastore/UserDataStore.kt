/*
 * Contract for the signed-in user: observe the profile and the token as flows, save both from a
 * login response with or without persisting, or clear them.
 */
package com.hb.android.repository.datastore

import com.hb.android.repository.network.api.model.LoginResponse
import com.hb.android.repository.network.api.model.UserInfo
import kotlinx.coroutines.flow.Flow

interface UserDataStore {
    fun observeUserInfo(): Flow<UserInfo?>

    suspend fun saveLoginResponse(loginResponse: LoginResponse, persist: Boolean)

    suspend fun clearUserInfo()

    fun observeToken(): Flow<String?>
}
