/*
 * Accepts types 10 and 6. For type 6, process() does not build a message. It asks the manager to
 * fetch the group named by group_id in the body and refreshes the stored chat sessions when the
 * fetch succeeds. Type 10 follows the base path and is handed to the manager as a
 * GroupDetailMessage with the same code.
 */
package com.bradaria.message.offline.processor;

import com.bradaria.core.greendao.imentity.GroupEntity;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.group.model.GroupDetailMessage;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.im.manager.SimpleImManager.GroupInfoCallback;
import com.bradaria.message.offline.model.OfflineNotifyItem;

import java.util.List;

import org.json.JSONObject;

/**
 * 群组信息解析
 */
public class GroupNotifyProcessor extends NotifyProcessor<GroupDetailMessage> {
    /**
     * Only success has an effect: it refreshes sessions using the manager's context. Failures are
     * ignored, so nothing is updated.
     */
    private GroupInfoCallback groupListener = new GroupInfoCallback() {
        @Override
        public void onSuccess(GroupEntity group) {
            ChatDbHelper.refreshSessions(imManager.getContext());
        }

        @Override
        public void onFailed(int code, String error) {
        }
    };

    public GroupNotifyProcessor(SimpleImManager imManager) {
        super(imManager);
        types.add(10);
        types.add(6);
    }

    @Override
    public void process(OfflineNotifyItem item) {
        if (item == null || item.getNotifyBody() == null) return;
        if (item.getMsgType() == 6) {
            JSONObject content = item.getNotifyBody();
            // optInt yields 0 when group_id is missing, and the group request is still issued with
            // 0.
            int groupId = content.optInt("group_id");
            imManager.requestGroupInfo(groupId, groupListener);
        } else {
            super.process(item);
        }
    }

    @Override
    protected GroupDetailMessage createItem(int type, OfflineNotifyItem item) {
        return new GroupDetailMessage(type, item);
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
