package com.bradaria.router.messageservice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Receives the number of unread notifications.
 */
public interface NotifyUnReadService extends IProvider {

    void updateNotifyCount(int count);
}
