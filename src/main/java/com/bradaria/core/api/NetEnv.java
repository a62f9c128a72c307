package com.bradaria.core.api;

/**
 * Addresses and identifiers of the shop and order services. The hosts come from
 * {@link UrlConfig}, so the same setting drives them.
 */
public final class NetEnv {
    /** Channel code that identifies the app to the shop services. */
    private static final String APP_KEY = "CS_APP_ANDROID";

    private NetEnv() {
    }

    public static String getApiUrl() {
        return UrlConfig.getApiUrl();
    }

    public static String getSunlandApi() {
        return UrlConfig.getApiUrl();
    }

    public static String getPostUrl() {
        return UrlConfig.getPostUrl();
    }

    public static String getAppKey() {
        return APP_KEY;
    }

    /** The mini program flavour that matches the server: the placeholder host means release. */
    public static WeChatEnv getWeChatEnv() {
        return UrlConfig.DEFAULT_SERVER.equals(UrlConfig.getServer()) ? WeChatEnv.RELEASE : WeChatEnv.TEST;
    }

    /** WeChat mini program types, with the values the WeChat SDK expects. */
    public enum WeChatEnv {
        RELEASE(0), TEST(1), PREVIEW(2);

        private final int value;

        WeChatEnv(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }
    }
}
