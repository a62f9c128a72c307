/*
 * Stands in for com.xiaomi.mipush.sdk.MiPushClient of Xiaomi MiPush (vendor jar, not served by
 * the registry). Registration is accepted and nothing is sent.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appID, String appToken) {
        Logger.log("registerPush accepted; push is not available");
    }
}
