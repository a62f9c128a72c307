/*
 * Bridges the routed unread-message service to the event bus: each updateUnReadCount call posts an
 * UnReadMessageCountEvent carrying the count and the renew flag to registered subscribers, and
 * init does nothing.
 */
package com.bradaria.app.serviceimpl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.core.service.UnReadMessageCountEvent;
import com.bradaria.router.messageservice.UnReadMessageCountService;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/UnReadMessageCountServiceImpl")
public class UnReadMessageCountServiceImpl implements UnReadMessageCountService {
    @Override
    public void updateUnReadCount(int count, boolean isReNew) {
        EventBus.getDefault().post(new UnReadMessageCountEvent(count, isReNew));
    }

    @Override
    public void init(Context context) {

    }
}
