/*
 * Stand-in for Umeng's MobclickAgent (com.umeng.umsdk:analytics). The registry serves the library,
 * but Umeng's classes fail bytecode verification on the JVM, so they can't run under Robolectric.
 * Called members only: it sends nothing.
 */
package com.umeng.analytics;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onPageStart(String viewName) {
    }
}
