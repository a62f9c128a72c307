/*
 * Accepts types 7, 8 and 9, and wraps each item in a GroupUserMessage that is passed to the
 * manager under its original type code.
 */
package com.bradaria.message.offline.processor;

import com.bradaria.message.group.model.GroupUserMessage;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.offline.model.OfflineNotifyItem;

import java.util.List;

public class FriendNotifyProcessor extends NotifyProcessor<GroupUserMessage> {
    public FriendNotifyProcessor(SimpleImManager imManager) {
        super(imManager);
        types.add(7);
        types.add(8);
        types.add(9);
    }

    @Override
    protected GroupUserMessage createItem(int type, OfflineNotifyItem item) {
        return new GroupUserMessage(type, item);
    }

    @Override
    protected List<Integer> getTypes() {
        return types;
    }

    @Override
    protected int mapType(int msgType) {
        // Returns the code unchanged, so accepts() and handleNotify see the same number.
        return msgType;
    }
}
