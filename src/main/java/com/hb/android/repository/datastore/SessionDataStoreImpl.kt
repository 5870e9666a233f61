/*
 * Keeps the logged-in flag in two places: the "session" preferences file and a StateFlow seeded
 * from that file at construction. Observers and isLoggedIn see a change at once, while apply
 * finishes the disk write in the background. Neither the token nor the profile is stored here;
 * both are read from, and cleared through, the injected UserDataStore.
 */
package com.hb.android.repository.datastore

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * The session kept in SharedPreferences: logged-in flag, privacy consent and the last ad-block
 * time. The session token is the signed-in user's token.
 */
class SessionDataStoreImpl(context: Context, private val userDataStore: UserDataStore) : SessionDataStore {

    private val prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE)

    /**
     * Seeded once from disk; after that setLoggedIn is the only writer, so the flow and the stored
     * flag change together.
     */
    private val loggedIn = MutableStateFlow(prefs.getBoolean(KEY_LOGGED_IN, false))

    /**
     * Suspends until observeToken emits, then returns that first value without staying subscribed.
     */
    override suspend fun getSessionToken(): String? = userDataStore.observeToken().first()

    override suspend fun setLoggedIn(loggedIn: Boolean) {
        prefs.edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply()
        this.loggedIn.value = loggedIn
    }

    override fun observeLoggedIn(): Flow<Boolean> = loggedIn

    /**
     * Writes logged_in as false before clearing the user; privacy_agreed and ad_block_time stay in
     * this file.
     */
    override suspend fun clearSession() {
        setLoggedIn(false)
        userDataStore.clearUserInfo()
    }

    override fun isLoggedIn(): Boolean = loggedIn.value

    override suspend fun setPrivacyAgreed(agreed: Boolean) {
        prefs.edit().putBoolean(KEY_PRIVACY_AGREED, agreed).apply()
    }

    override suspend fun updateAdBlockTime() {
        // Wall-clock time in epoch milliseconds.
        prefs.edit().putLong(KEY_AD_BLOCK_TIME, System.currentTimeMillis()).apply()
    }

    private companion object {
        const val KEY_LOGGED_IN = "logged_in"
        const val KEY_PRIVACY_AGREED = "privacy_agreed"
        const val KEY_AD_BLOCK_TIME = "ad_block_time"
    }
}
