package com.bradaria.core;

import android.content.Context;

import com.bradaria.core.utils.UserUtils;

/**
 * Work done at each launch for a logged-in user: the session values for context-free requests,
 * the user's province, and the unread-count hub.
 */
public final class AppStartup {

    private AppStartup() {
    }

    public static void init(Context context) {
        if (context == null || !UserUtils.isLoggedIn(context)) {
            return;
        }
        Context app = context.getApplicationContext();
        NetworkMonitor.getInstance().init(app, UserUtils.getUserId(app));
        ProvinceManager.getInstance().init(app);
        MessageManager.getInstance(app).start();
    }
}
