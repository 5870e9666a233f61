/*
 * Holds the signed-in user's profile and token in two StateFlows, seeded at construction from the
 * "user" preferences file. saveLoginResponse always updates both flows but writes the file only
 * when persist is true, so an unpersisted login lasts only until the process ends. clearUserInfo
 * empties both the file and the flows.
 */
package com.hb.android.repository.datastore

import android.content.Context
import com.hb.android.repository.network.api.model.LoginResponse
import com.hb.android.repository.network.api.model.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The signed-in user and token, kept in SharedPreferences when saved with persist, otherwise only
 * for this run of the app.
 */
class UserDataStoreImpl(context: Context) : UserDataStore {

    private val prefs = context.getSharedPreferences("user", Context.MODE_PRIVATE)

    /**
     * A user is restored only if the id key was stored. In that case the 0 default is never used,
     * while avatar and nickname may still be null.
     */
    private val userInfo = MutableStateFlow(
        if (prefs.contains(KEY_ID)) {
            UserInfo(
                id = prefs.getInt(KEY_ID, 0),
                avatar = prefs.getString(KEY_AVATAR, null),
                nickname = prefs.getString(KEY_NICKNAME, null)
            )
        } else null
    )

    /**
     * Seeded from the token key, independently of userInfo.
     */
    private val token = MutableStateFlow(prefs.getString(KEY_TOKEN, null))

    override fun observeUserInfo(): Flow<UserInfo?> = userInfo

    override suspend fun saveLoginResponse(loginResponse: LoginResponse, persist: Boolean) {
        // apply writes to disk in the background. With persist false the stored keys are left as
        // they were, so a restart restores the last persisted login, if there was one.
        if (persist) {
            prefs.edit()
                .putInt(KEY_ID, loginResponse.id)
                .putString(KEY_AVATAR, loginResponse.avatar)
                .putString(KEY_NICKNAME, loginResponse.nickname)
                .putString(KEY_TOKEN, loginResponse.token)
                .apply()
        }
        userInfo.value = UserInfo(loginResponse.id, loginResponse.avatar, loginResponse.nickname)
        token.value = loginResponse.token
    }

    override suspend fun clearUserInfo() {
        // clear removes every key in the "user" file, not only these four.
        prefs.edit().clear().apply()
        userInfo.value = null
        token.value = null
    }

    override fun observeToken(): Flow<String?> = token

    private companion object {
        const val KEY_ID = "id"
        const val KEY_AVATAR = "avatar"
        const val KEY_NICKNAME = "nickname"
        const val KEY_TOKEN = "token"
    }
}
