package com.bradaria.message.serviceimpl;

import android.content.Context;

import com.bradaria.core.push.PushNavigator;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.im.manager.SimpleImManager;

/**
 * Opens the pages that notices of this module link to.
 */
public final class MessagePushServiceImpl {

    private MessagePushServiceImpl() {
    }

    /**
     * Opens an in-app page or web link for the signed-in user. Does nothing before the module has
     * its application context.
     */
    public static void openPage(String link) {
        Context context = SimpleImManager.getInstance().getAppContext();
        if (context == null) {
            return;
        }
        PushNavigator.open(context, link, UserUtils.getIntUserId(context));
    }
}
