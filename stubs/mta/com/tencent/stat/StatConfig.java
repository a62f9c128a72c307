/*
 * Stands in for com.tencent.stat.StatConfig of Tencent MTA 3.4 (not served by the registry): the
 * settings are kept, and nothing is sent.
 */
package com.tencent.stat;

import android.content.Context;

public class StatConfig {
    private static String installChannel;
    private static String customUserId;

    public static void setInstallChannel(String channel) {
        installChannel = channel;
    }

    public static void setCustomUserId(Context context, String userId) {
        customUserId = userId;
    }
}
