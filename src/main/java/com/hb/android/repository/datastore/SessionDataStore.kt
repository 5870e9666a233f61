/*
 * Session contract: read the token, set, observe or read the logged-in flag, clear the session,
 * and record consent and ad-block time.
 */
package com.hb.android.repository.datastore

import kotlinx.coroutines.flow.Flow

interface SessionDataStore {
    suspend fun getSessionToken(): String?

    suspend fun setLoggedIn(loggedIn: Boolean)

    fun observeLoggedIn(): Flow<Boolean>

    suspend fun clearSession()

    fun isLoggedIn(): Boolean

    suspend fun setPrivacyAgreed(agreed: Boolean)

    suspend fun updateAdBlockTime()
}
