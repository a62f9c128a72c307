package com.bradaria.core.utils;

import android.content.Context;

import com.bradaria.core.WeChatConfig;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Starts a WeChat sign-in (OAuth) request. The result comes back to the WXEntryActivity of the
 * app, which reads the request's state: "bind" when an account is being bound, else "auth".
 */
public final class WeChatAuthHelper {

    public static final String STATE_BIND = "bind";
    public static final String STATE_AUTH = "auth";

    private WeChatAuthHelper() {
    }

    /** Returns false (after a toast with {@code notInstalledTip}) when WeChat is missing. */
    public static boolean requestAuth(Context context, boolean bind, String notInstalledTip) {
        if (context == null) {
            return false;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), WeChatConfig.appId, true);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(context, notInstalledTip);
            return false;
        }
        api.registerApp(WeChatConfig.appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = bind ? STATE_BIND : STATE_AUTH;
        return api.sendReq(req);
    }
}
