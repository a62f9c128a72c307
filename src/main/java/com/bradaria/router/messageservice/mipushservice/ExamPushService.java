package com.bradaria.router.messageservice.mipushservice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Handles the pushes meant for the exam pages.
 */
public interface ExamPushService extends IProvider {

    void onMessage(String objType, String objObj);
}
