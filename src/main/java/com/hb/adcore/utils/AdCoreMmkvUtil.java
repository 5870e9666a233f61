/*
 * Typed get and set wrappers over one private SharedPreferences file named "adcore". The file is
 * fetched from AdCore's context on every call, so AdCore must hold a context before the first use.
 * Writes use apply, which updates the in-memory values at once and saves to disk in the
 * background. A read right after a set therefore sees the new value.
 */
package com.hb.adcore.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.hb.adcore.AdCore;

import java.util.HashSet;
import java.util.Set;

/**
 * The ad core's key-value store, over SharedPreferences (MMKV's native library does not load on
 * the JVM).
 */
public final class AdCoreMmkvUtil {
    private static final String FILE = "adcore";

    private AdCoreMmkvUtil() {
    }

    private static SharedPreferences prefs() {
        return AdCore.getInstance().getAdCoreContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void setInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void setString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void setLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /**
     * SharedPreferences does not allow changing the returned set, so copy it before editing.
     */
    public static Set<String> getList(String key, Set<String> defValue) {
        return prefs().getStringSet(key, defValue);
    }

    public static void setList(String key, Set<String> value) {
        // Stores a copy, so later changes to the caller's set do not reach the store.
        prefs().edit().putStringSet(key, new HashSet<>(value)).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
