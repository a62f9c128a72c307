/*
 * Stands in for com.sina.weibo.sdk.net.RequestListener of the Weibo SDK 4.x (not served by the
 * registry).
 */
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {
    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
