/*
 * Base processor. Each subclass lists the type codes it accepts, translates a code with mapType,
 * and builds a typed message with createItem. process() then passes that message to the manager's
 * handleNotify with the flag true.
 */
package com.bradaria.message.offline.processor;

import com.bradaria.message.group.model.GroupInfoMessage;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.offline.model.OfflineNotifyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线消息通知Handler
 */

public abstract class NotifyProcessor<T extends GroupInfoMessage> {
    /**
     * Filled by subclass constructors. accepts() reads it through getTypes().
     */
    protected final List<Integer> types = new ArrayList<>();
    protected final SimpleImManager imManager;

    /**
     * Package-private, so subclasses must live in this package.
     */
    NotifyProcessor(SimpleImManager imManager) {
        this.imManager = imManager;
    }

    public void process(OfflineNotifyItem item) {
        if (item == null || item.getNotifyBody() == null) return;
        // The mapped value is used both to build the item and as the handleNotify type, so the two
        // always agree.
        int type = mapType(item.getMsgType());
        imManager.handleNotify(type, createItem(type, item), true);
    }

    public boolean accepts(int msgType) {
        return getTypes().contains(msgType);
    }

    protected abstract int mapType(int msgType);

    protected abstract T createItem(int type, OfflineNotifyItem item);

    protected abstract List<Integer> getTypes();
}
