package com.bradaria.router.messageservice;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Reloads the count of unread notices.
 */
public interface NoticeNotifyCountService extends IProvider {

    void refreshCount();
}
