package com.hb.android.repository.datastore;

import com.hb.android.repository.network.api.model.LoginResponse;
import com.hb.android.repository.network.api.model.UserInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import annotations.NonNull;
import annotations.Nullable;

public interface UserDataStore {
    @NonNull
    Flow<UserInfo> observeUserInfo();

    @Nullable
    Object saveLoginResponse(@NonNull LoginResponse loginResponse, boolean persist, @NonNull Continuation<? super Unit> continuation);

    @Nullable
    Object clearUserInfo(@NonNull Continuation<? super Unit> continuation);

    @NonNull
    Flow<String> observeToken();
}
