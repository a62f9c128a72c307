/*
 * Thin wrapper over a ListenerDispatcher: handlers are added, listeners are registered by notify
 * id, and notify models are routed by id to the dispatcher.
 */
package com.bradaria.message.consult;

import chat.model.BaseModel;

import com.bradaria.message.chat.util.StoreMarker;
import com.bradaria.message.im.consult.listener.ListenerBase;
import com.bradaria.message.im.consult.listener.ListenerDispatcher;

public class NotifyHandlers {
    private ListenerDispatcher dispatcher = new ListenerDispatcher();

    /**
     * Despite the name, this only adds the handler to the dispatcher; nothing is dispatched.
     */
    public void dispatchConsultEvent(ListenerBase consultSimpleListener) {
        if (dispatcher != null) {
            dispatcher.addListener(consultSimpleListener);
        }
    }

    public void registerNotifyListener(int notifyId, StoreMarker listener) {
        if (dispatcher != null) {
            dispatcher.registerListener(notifyId, listener);
        }
    }

    public void dispatchNotify(int notifyId, BaseModel model, boolean isFromRequest) {
        if (dispatcher != null) {
            dispatcher.dispatch(notifyId, model, isFromRequest);
        }
    }
}
