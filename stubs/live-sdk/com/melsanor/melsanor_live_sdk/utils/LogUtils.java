// Stand-in for the live and replay video SDK: logging.
package com.melsanor.melsanor_live_sdk.utils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "LiveSdk";

    private LogUtils() {
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
