package com.bradaria.core.push;

/**
 * Keys of the Xiaomi push account.
 */
public final class PushConfig {
    public static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    public static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";

    private PushConfig() {
    }
}
