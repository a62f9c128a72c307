/*
 * Accepts type 16 only, and wraps each item in a MentionData that is passed to the manager under
 * the same code.
 */
package com.bradaria.message.offline.processor;

import com.bradaria.message.group.mention.model.MentionData;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.offline.model.OfflineNotifyItem;

import java.util.List;

public class ReadReceiptNotifyProcessor extends NotifyProcessor<MentionData> {
    public ReadReceiptNotifyProcessor(SimpleImManager imManager) {
        super(imManager);
        types.add(16);
    }

    @Override
    protected MentionData createItem(int type, OfflineNotifyItem item) {
        return new MentionData(type, item);
    }

    @Override
    protected List<Integer> getTypes() {
        return types;
    }

    @Override
    protected int mapType(int msgType) {
        // Returns the code unchanged, so a type 16 item is handed on as 16.
        return msgType;
    }
}
