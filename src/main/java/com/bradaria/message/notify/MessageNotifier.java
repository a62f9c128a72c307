/*
 * A thin facade over one NotifierRegistry that forwards handler registration, listener attachment
 * and event dispatch unchanged.
 */
package com.bradaria.message.notify;

import chat.model.BaseModel;

import com.bradaria.message.im.listener.GroupNotifierBase;
import com.bradaria.message.im.listener.NotifierRegistry;
import com.bradaria.message.chat.util.StoreMarker;

public class MessageNotifier {
    /**
     * The field is not final, so each call checks it for null before delegating.
     */
    private NotifierRegistry registry = new NotifierRegistry();

    public void addListener(GroupNotifierBase groupNotifierBase) {
        if (registry != null) registry.register(groupNotifierBase);
    }

    public void dispatchMessage(int playerId, StoreMarker storeMarker) {
        if (registry != null) registry.dispatchMessage(playerId, storeMarker);
    }

    public void dispatchEvent(int playerId, BaseModel baseModel, boolean isApprove) {
        if (registry != null) registry.dispatchEvent(playerId, baseModel, isApprove);
    }

}
