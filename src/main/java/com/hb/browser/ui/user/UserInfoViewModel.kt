/*
 * Holds the account state for UserInfoActivity. Every network request goes through call(), which
 * turns exceptions and unsuccessful responses into a message on messageFlow and a null result.
 * Sign-in stores the response and the session flag, then loads the user into mineInfoState. Edits
 * reload it only on success.
 */
package com.hb.browser.ui.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hb.android.repository.datastore.SessionDataStore
import com.hb.android.repository.datastore.UserDataStore
import com.hb.android.repository.network.api.ApiResponse
import com.hb.android.repository.network.api.model.LoginResponse
import com.hb.android.repository.network.api.model.UserInfoResponse
import com.hb.android.repository.network.api.service.LoginService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException

/**
 * The account: sign-in (guest, or mobile and verification code) through LoginService, the signed-in
 * user's details from /center/mineInfo, their edits through /center/editMineInfo, log out and
 * unregister. Failures come out of [messages] as text to show.
 */
class UserInfoViewModel : ViewModel(), KoinComponent {
    private val loginService: LoginService by inject()
    private val userDataStore: UserDataStore by inject()
    private val sessionDataStore: SessionDataStore by inject()
    /** Signing out and unregistering finish there after the screen has closed. */
    private val appScope: CoroutineScope by inject()

    private val mineInfoState = MutableStateFlow<UserInfoResponse?>(null)
    /**
     * There is no replay and one slot of extra buffer. tryEmit therefore drops a message when
     * nobody is collecting, and drops further ones while a collector is busy and the slot is
     * taken.
     */
    private val messageFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /** The signed-in user's details as the server last sent them. */
    val mineInfo: StateFlow<UserInfoResponse?> = mineInfoState

    val messages: Flow<String> = messageFlow

    fun isLoggedIn(): Boolean = sessionDataStore.isLoggedIn()

    fun guestLogin() = signIn { loginService.guestRegister() }

    fun phoneLogin(mobile: String, verifyCode: String) = signIn { loginService.phoneRegister(mobile, verifyCode) }

    fun sendVerifyCode(mobile: String) {
        viewModelScope.launch { call { loginService.sendVerifyCode(mobile) } }
    }

    private fun signIn(request: suspend () -> ApiResponse<LoginResponse>?) {
        viewModelScope.launch {
            // Stops without saving anything on a failed call, which is already reported, or on a
            // response without data.
            val response = call(request)?.data ?: return@launch
            userDataStore.saveLoginResponse(response, true)
            sessionDataStore.setLoggedIn(true)
            loadMineInfo()
        }
    }

    fun refresh() {
        viewModelScope.launch { loadMineInfo() }
    }

    private suspend fun loadMineInfo() {
        // data is read as a map and its first value taken. An empty map, missing data or a failed
        // call all set the state to null, which clears the shown details.
        mineInfoState.value = call { loginService.getUserInfo(emptyMap()) }?.data?.values?.firstOrNull()
    }

    fun updateNickname(nickname: String) = update("nickname", nickname)

    /** 1 male, 2 female. */
    fun updateGender(gender: Int) = update("gender", gender.toString())

    fun updateBirth(birth: String) = update("birth", birth)

    private fun update(field: String, value: String) {
        viewModelScope.launch {
            // Sends one field per request, for example updateGender(2) sends gender as the string
            // "2". Only a successful reply reloads the details.
            if (call { loginService.updateUserInfo(mapOf(field to value)) } != null) loadMineInfo()
        }
    }

    fun logout() {
        appScope.launch {
            sessionDataStore.clearSession()
            // Clears the details after the session, so collectors see null once signed out.
            mineInfoState.value = null
        }
    }

    fun unregister() {
        appScope.launch {
            // Only a successful unregister logs out, and logout then starts its own coroutine in
            // appScope.
            if (call { loginService.unregister(emptyMap()) } != null) logout()
        }
    }

    /** The successful response, or null after telling [messages] why there is none. */
    private suspend fun <T> call(request: suspend () -> ApiResponse<T>?): ApiResponse<T>? {
        val response = try {
            request()
        } catch (e: HttpException) {
            messageFlow.tryEmit(e.message())
            return null
        } catch (e: java.io.IOException) {
            messageFlow.tryEmit(e.message ?: e.toString())
            return null
        }
        // A null response counts as a failure, and the server's msg, if any, becomes the message.
        if (response == null || !response.isSuccessful) {
            messageFlow.tryEmit(response?.msg ?: "")
            return null
        }
        return response
    }
}
