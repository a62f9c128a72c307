/*
 * Handles push-triggered actions through ARouter: handlePush maps a command string to a screen to
 * open, and restartApp relaunches the launching activity, clearing the activities above it.
 */
package com.bradaria.app.serviceimpl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.router.messageservice.mipushservice.UserCenterPushService;

@Route(path = "/app/UserCenterPushServiceImpl")
public class UserCenterPushServiceImpl implements UserCenterPushService {

    @Override
    public void handlePush(String cmd, String typeAction) {
        // Returning early keeps a null command out of the string switch, which would otherwise
        // throw a NullPointerException.
        if (TextUtils.isEmpty(cmd)) {
            return;
        }
        switch (cmd) {
            case "MY_PAYMENT":
                // Passes record_flag 1 and onclick_status true as extras to the routed activity.
                ARouter
                        .getInstance()
                        .build("/app/sunlandamountrecordactivity")
                        .withInt("record_flag", 1)
                        .withBoolean("onclick_status", true)
                        .navigation();
        }
    }

    @Override
    public void restartApp() {
        // NEW_TASK lets the launch start outside an existing activity stack, and CLEAR_TOP removes
        // activities above an existing LaunchingActivity instance.
        ARouter
                .getInstance()
                .build("/app/LaunchingActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation();
    }

    @Override
    public void init(Context context) {

    }
}
