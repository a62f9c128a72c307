/*
 * Stands in for com.youzan.androidsdk.YouzanSDK of the Youzan mobile SDK (vendor repository only,
 * not served by the registry). It keeps the client id and the last synced token; no data is sent
 * anywhere.
 */
package com.youzan.androidsdk;

import android.content.Context;

import com.youzan.androidsdk.basic.YouzanBasicSDKAdapter;

public class YouzanSDK {
    private static Context appContext;
    private static String clientId;
    private static YouzanBasicSDKAdapter adapter;
    private static YouzanToken token;

    public static void init(Context context, String clientId, YouzanBasicSDKAdapter adapter) {
        YouzanSDK.appContext = context.getApplicationContext();
        YouzanSDK.clientId = clientId;
        YouzanSDK.adapter = adapter;
    }

    /** Keeps the token of the logged-in shop user for the pages opened from now on. */
    public static void sync(Context context, YouzanToken token) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
        YouzanSDK.token = token;
    }
}
