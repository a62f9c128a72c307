/*
 * Accepts types 11, 12 and 13, and translates each into a different dispatch code before the base
 * process() builds a GroupMembersMessage and calls the manager.
 */
package com.bradaria.message.offline.processor;

import com.bradaria.message.group.model.GroupMembersMessage;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.offline.model.OfflineNotifyItem;

import java.util.List;

public class GroupSettingNotifyProcessor extends NotifyProcessor<GroupMembersMessage> {
    public GroupSettingNotifyProcessor(SimpleImManager imManager) {
        super(imManager);
        types.add(11);
        types.add(12);
        types.add(13);
    }

    @Override
    protected GroupMembersMessage createItem(int type, OfflineNotifyItem item) {
        return new GroupMembersMessage(type, item);
    }

    @Override
    protected List<Integer> getTypes() {
        return types;
    }

    // 离线通知类型转换为分发用的类型，未知类型返回 -1
    @Override
    protected int mapType(int msgType) {
        // For example, an item of type 12 maps to 1, so both the GroupMembersMessage and
        // handleNotify receive 1. Through the handler, -1 can only occur if process() is called
        // with a type accepts() would reject.
        switch (msgType) {
            case 11:
                return 0;
            case 12:
                return 1;
            case 13:
                return 4;
        }
        return -1;
    }
}
