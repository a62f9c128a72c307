/*
 * Writes Log.d lines only while AppConfig's instance reports a non-release build; print and debug
 * forward to log unchanged.
 */
package com.bradaria.core.utils;

import android.util.Log;

/**
 * Debug logging that is silent in release builds.
 */
public final class LogUtils {

    private LogUtils() {
    }

    private static boolean enabled() {
        return !AppConfig.getInstance().isRelease();
    }

    public static void log(String tag, String message) {
        if (enabled()) {
            // String.valueOf makes a null message print as "null".
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void print(String tag, String message) {
        log(tag, message);
    }

    public static void debug(String tag, String message) {
        log(tag, message);
    }
}
