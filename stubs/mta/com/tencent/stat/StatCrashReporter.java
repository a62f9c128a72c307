/*
 * Stands in for com.tencent.stat.StatCrashReporter of Tencent MTA 3.4 (not served by the
 * registry): the setting is kept, and nothing is reported.
 */
package com.tencent.stat;

import android.content.Context;

public class StatCrashReporter {
    private static final StatCrashReporter INSTANCE = new StatCrashReporter();

    private boolean enableInstantReporting;

    public static StatCrashReporter getStatCrashReporter(Context context) {
        return INSTANCE;
    }

    public void setEnableInstantReporting(boolean enable) {
        enableInstantReporting = enable;
    }
}
