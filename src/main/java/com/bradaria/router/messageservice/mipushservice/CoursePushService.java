package com.bradaria.router.messageservice.mipushservice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Handles the pushes meant for the course module.
 */
public interface CoursePushService extends IProvider {

    void onMessage(String objType, String objObj);
}
