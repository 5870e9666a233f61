package com.hb.android.repository;

public final class AppStub {
}
