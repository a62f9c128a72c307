/*
 * Routed notification-unread service that turns each updateNotifyCount call into an
 * UnReadNotifyCountEvent on the default EventBus, so subscribers receive the count; init is empty.
 */
package com.bradaria.app.serviceimpl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.core.service.UnReadNotifyCountEvent;
import com.bradaria.router.messageservice.NotifyUnReadService;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/UsNotifyCountServiceImpl")
public class UsNotifyCountServiceImpl implements NotifyUnReadService {

    @Override
    public void updateNotifyCount(int count) {
        EventBus.getDefault().post(new UnReadNotifyCountEvent(count));
    }

    @Override
    public void init(Context context) {

    }
}
