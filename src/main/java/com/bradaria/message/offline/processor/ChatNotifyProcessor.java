/*
 * Accepts types 14 and 17. For type 14, process() starts an asynchronous announcement request for
 * the group_id in the body. A successful result is then forwarded to the manager as a type 14
 * BulletinData. Type 17 goes through the base path, which wraps the item unchanged in a
 * BulletinData.
 */
package com.bradaria.message.offline.processor;

import com.chat.sdk.core.im.callback.ErrorCallback;
import im.sdk.core.base.chat.manager.GroupAnnouncementManager;
import chat.model.BaseModel;
import chat.model.GroupAnnouncementModel;
import com.bradaria.message.group.bulletin.model.BulletinData;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.offline.model.OfflineNotifyItem;

import java.util.List;

import org.json.JSONObject;

public class ChatNotifyProcessor extends NotifyProcessor<BulletinData> {
    /**
     * On success, only GroupAnnouncementModel results are forwarded and other models are ignored.
     * Errors are dropped, so a failed request produces no notification.
     */
    private final ErrorCallback chatListener = new ErrorCallback() {
        @Override
        public void onSuccess(BaseModel e) {
            if (e instanceof GroupAnnouncementModel) {
                imManager.handleNotify(14, new BulletinData(14, (GroupAnnouncementModel) e), true);
            }
        }

        @Override
        public void onError(int code, String error) {
        }
    };

    public ChatNotifyProcessor(SimpleImManager imManager) {
        super(imManager);
        types.add(14);
        types.add(17);
    }

    @Override
    protected BulletinData createItem(int type, OfflineNotifyItem item) {
        return new BulletinData(type, item);
    }

    @Override
    public void process(OfflineNotifyItem item) {
        if (item == null || item.getNotifyBody() == null) return;
        if (item.getMsgType() == 14) {
            JSONObject content = item.getNotifyBody();
            // optInt gives 0 when group_id is absent, and the request is still sent with that
            // value.
            int groupId = content.optInt("group_id");
            // The user id is read from SimpleImManager.getInstance(), not from the imManager
            // passed to the constructor.
            GroupAnnouncementManager.getInstance().requestAnnouncement(SimpleImManager.getInstance().getImUserId(), groupId, chatListener);
        } else {
            super.process(item);
        }
    }

    @Override
    protected List<Integer> getTypes() {
        return types;
    }

    @Override
    protected int mapType(int msgType) {
        return msgType;
    }
}
