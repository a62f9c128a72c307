package com.bradaria.message.serviceimpl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.router.messageservice.IMCallback;

/**
 * Logs the signed-in user into IM when the app enters with a saved login.
 */
@Route(path = "/message/IMCallbackImpl")
public class IMCallbackImpl implements IMCallback {

    /** Upload channel of the Android client, sent in the IM login's addition info. */
    private static final int CHANNEL_ANDROID = 1;

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void prepare() {
        Context ctx = context != null ? context : SimpleImManager.getInstance().getAppContext();
        if (ctx == null || !UserUtils.isLoggedIn(ctx)) {
            return;
        }
        SimpleImManager imManager = SimpleImManager.getInstance();
        if (imManager.getAppContext() == null) {
            imManager.setAppContext(ctx);
        }
        imManager.loginWithDeviceInfo(UserUtils.getImUserId(ctx), UserUtils.getIntUserId(ctx),
                UserUtils.getPhone(ctx), CHANNEL_ANDROID);
    }
}
