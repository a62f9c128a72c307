package com.bradaria.router.messageservice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Receives the number of unread messages; isReNew tells that the count was taken anew.
 */
public interface UnReadMessageCountService extends IProvider {

    void updateUnReadCount(int count, boolean isReNew);
}
