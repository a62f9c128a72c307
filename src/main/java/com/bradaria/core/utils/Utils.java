package com.bradaria.core.utils;

/**
 * Builders for the links to the H5 pages.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * The page address followed by the given "key=value" parts, in order; empty parts are
     * skipped. For example ("https://h/p/1", "param=1", "", "userid=x") gives
     * "https://h/p/1?param=1&userid=x".
     */
    public static String generateH5Uri(String url, String... params) {
        return DensityUtils.buildUrl(url, params);
    }
}
