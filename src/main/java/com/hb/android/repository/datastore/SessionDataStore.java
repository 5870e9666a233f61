package com.hb.android.repository.datastore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import annotations.NonNull;
import annotations.Nullable;

public interface SessionDataStore {
    @Nullable
    Object getSessionToken(@NonNull Continuation<? super String> continuation);

    @Nullable
    Object setLoggedIn(boolean loggedIn, @NonNull Continuation<? super Unit> continuation);

    @NonNull
    Flow<Boolean> observeLoggedIn();

    @Nullable
    Object clearSession(@NonNull Continuation<? super Unit> continuation);

    boolean isLoggedIn() throws InterruptedException;
}
