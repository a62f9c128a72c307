package com.bradaria.core.weibo;

/**
 * Text added to posts that are shared to Weibo.
 */
public final class WeiboShareConfig {
    /** Shown in brackets after the short link, naming where the post was shared from. */
    public static final String suffix = "分享自云帆学堂";

    private WeiboShareConfig() {
    }
}
