/*
 * Accepts type 5 only, and wraps each item in a GroupMembersMessage that is passed to the manager
 * under the same code.
 */
package com.bradaria.message.offline.processor;

import com.bradaria.message.group.model.GroupMembersMessage;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.offline.model.OfflineNotifyItem;

import java.util.List;

/**
 * 离线消息通知Handler
 */

public class GroupInfoNotifyProcessor extends NotifyProcessor<GroupMembersMessage> {
    public GroupInfoNotifyProcessor(SimpleImManager imManager) {
        super(imManager);
        types.add(5);
    }

    @Override
    protected GroupMembersMessage createItem(int type, OfflineNotifyItem item) {
        return new GroupMembersMessage(type, item);
    }

    @Override
    protected List<Integer> getTypes() {
        return types;
    }

    @Override
    protected int mapType(int msgType) {
        // Returns the code unchanged, so a type 5 item is handed on as type 5.
        return msgType;
    }
}
