/*
 * Stands in for com.tencent.stat.StatService of Tencent MTA 3.4 (not served by the registry). The
 * calls are accepted and nothing is sent.
 */
package com.tencent.stat;

import android.content.Context;

public class StatService {
    public static boolean startStatService(Context context, String appKey, String requiredSdkVersion)
            throws MtaSDkException {
        if (context == null) {
            throw new MtaSDkException("context is null");
        }
        return true;
    }

    public static void trackCustomEvent(Context context, String eventId, String... args) {
    }
}
