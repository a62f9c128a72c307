package com.bradaria.message.im.consult.listener;

import android.util.SparseArray;

import chat.model.BaseModel;

/**
 * Routes notifies to the handler registered for their type, and listeners to the handler of the
 * type they are registered under. Types without a handler are ignored.
 */
public class ListenerDispatcher {

    private final SparseArray<ListenerBase> handlers = new SparseArray<>();

    /**
     * A null handler is ignored; a second handler for the same type replaces the first.
     */
    public void addListener(ListenerBase handler) {
        if (handler == null) {
            return;
        }
        synchronized (handlers) {
            handlers.put(handler.getType(), handler);
        }
    }

    public void registerListener(int type, Object listener) {
        ListenerBase handler = getHandler(type);
        if (handler != null && listener != null) {
            handler.register(listener);
        }
    }

    public void dispatch(int type, BaseModel model, boolean notifyFlag) {
        ListenerBase handler = getHandler(type);
        if (handler != null) {
            handler.dispatch(model, notifyFlag);
        }
    }

    private ListenerBase getHandler(int type) {
        synchronized (handlers) {
            return handlers.get(type);
        }
    }
}
