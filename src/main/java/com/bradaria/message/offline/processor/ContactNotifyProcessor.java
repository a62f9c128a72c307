/*
 * Accepts type 15 only, and wraps each item in a ManagerChangeMessage that is passed to the
 * manager under the same type code.
 */
package com.bradaria.message.offline.processor;

import com.bradaria.message.group.model.ManagerChangeMessage;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.offline.model.OfflineNotifyItem;

import java.util.List;

public class ContactNotifyProcessor extends NotifyProcessor<ManagerChangeMessage> {
    public ContactNotifyProcessor(SimpleImManager imManager) {
        super(imManager);
        types.add(15);
    }

    @Override
    protected ManagerChangeMessage createItem(int type, OfflineNotifyItem item) {
        return new ManagerChangeMessage(type, item);
    }

    @Override
    protected List<Integer> getTypes() {
        return types;
    }

    @Override
    protected int mapType(int msgType) {
        // Returns the code unchanged, so a type 15 item reaches handleNotify as 15.
        return msgType;
    }
}
