package com.bradaria.core;

/**
 * WeChat Open Platform settings shared by login, share, pay and mini-program calls.
 */
public final class WeChatConfig {
    /** The app id registered with the WeChat Open Platform. */
    public static String appId = "YOUR_WECHAT_APP_ID";

    private WeChatConfig() {
    }
}
