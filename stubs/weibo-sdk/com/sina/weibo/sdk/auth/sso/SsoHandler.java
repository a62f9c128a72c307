/*
 * Stands in for com.sina.weibo.sdk.auth.sso.SsoHandler of the Weibo SDK 4.x (not served by the
 * registry). Neither the Weibo client nor Weibo's sign-in page is available to the stand-in, so
 * every sign-in ends in the listener's onFailure, on the main thread.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {
    private static final String ERROR_NOT_INSTALLED = "8001";

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorizeClientSso(WbAuthListener listener) {
        fail(listener);
    }

    public void authorizeWeb(WbAuthListener listener) {
        fail(listener);
    }

    /** Nothing was started for a result, so there is nothing to hand on. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    private void fail(final WbAuthListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(new WbConnectErrorMessage(ERROR_NOT_INSTALLED, "Weibo is not installed"));
            }
        });
    }
}
