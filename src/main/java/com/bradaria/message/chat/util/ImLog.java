/*
 * Builds tagged log lines of the form IMSdk#level#ClassSimpleName#method: msg behind one static
 * debug switch that the four log methods check first. logError passes the built line to Log.e
 * under the tag IMLpt.
 */
package com.bradaria.message.chat.util;

import android.text.TextUtils;
import android.util.Log;

public class ImLog {
    /**
     * Gate read by all four log methods; it starts true and nothing shown changes it, so setting
     * it false turns each of them into an immediate return.
     */
    private static boolean ISDEBUG = true;

    public static void logInfo(Class<?> clazz, String method, String msg) {
        if (!ISDEBUG) {
            return;
        }
        formatLog("IMLpt", clazz, method, TextUtils.isEmpty(msg) ? "" : msg);
    }

    public static void logError(Class<?> clazz, String method, String msg) {
        if (!ISDEBUG) {
            return;
        }
        Log.e("IMLpt", formatLog("IMLpt", clazz, method, TextUtils.isEmpty(msg) ? "" : msg));
    }

    public static void logWarn(Class<?> clazz, String method, String msg) {
        if (!ISDEBUG) {
            return;
        }
        formatLog("IMLpt", clazz, method, TextUtils.isEmpty(msg) ? "" : msg);
    }

    public static void logDebug(Class<?> clazz, String method, String msg) {
        if (!ISDEBUG) {
            return;
        }
        formatLog("IMLpt", clazz, method, TextUtils.isEmpty(msg) ? "" : msg);
    }

    /**
     * Example: formatLog("IMLpt", Foo.class, "send", "ok") gives IMSdk#IMLpt#Foo#send: ok, while a
     * null or empty msg drops the colon part and gives IMSdk#IMLpt#Foo#send.
     */
    public static String formatLog(String level, Class<?> clazz, String method, String msg) {
        StringBuilder logs = new StringBuilder();
        logs.append("IMSdk").append("#").append(level).append("#").append(clazz.getSimpleName()).append("#").append(method);
        if (!TextUtils.isEmpty(msg)) {
            logs.append(": ").append(msg);
        }
        return logs.toString();
    }
}
