// Stand-in for the Gensee replay (VOD) SDK: global switches.
package com.gensee.common;

public final class GenseeConfig {
    /** Whether replay chat is fetched with a replay. */
    public static boolean isNeedChatMsg;
    /** Whether courseware pages are stored as PNG. */
    public static boolean isDocDataPng;

    private GenseeConfig() {
    }
}
