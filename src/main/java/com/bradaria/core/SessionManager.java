package com.bradaria.core;

import android.content.Context;

import com.bradaria.core.utils.CacheManager;
import com.bradaria.core.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Ends the user's session on this device.
 */
public final class SessionManager {

    private SessionManager() {
    }

    /**
     * Forgets the session and the per-user caches, closes the open screens and announces
     * LoginEvent(false).
     */
    public static void logout(Context context) {
        if (context == null) {
            return;
        }
        UserUtils.logout(context);
        CacheManager.getInstance().clear();
        AlbumMaster.getInstance(context).clear();
        ActivityTracker.getInstance().finishAll(null);
        EventBus.getDefault().post(new LoginEvent(false));
    }
}
