package com.hb.android.repository;

/**
 * 构建配置常量
 */
public final class BuildConfig {

    public static final boolean IS_DEBUG = false;

    public static final String APPLICATION_ID = "com.hb.android.repository";

    public static final String BUILD_TYPE = "release";

    public static final String BASE_URL = "https://server.backend.example";

}
