package com.bradaria.router.messageservice.mipushservice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Handles the pushes meant for the user centre.
 */
public interface UserCenterPushService extends IProvider {

    void handlePush(String cmd, String typeAction);

    void restartApp();
}
