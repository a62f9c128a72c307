/*
 * Stands in for com.sina.weibo.sdk.WbSdk of the Weibo SDK 4.x (not served by the registry). The
 * stand-in has no Weibo client to talk to, so it always answers that none is installed.
 */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo authInfo) {
        WbSdk.authInfo = authInfo;
    }

    public static boolean isWbInstall(Context context) {
        return false;
    }
}
