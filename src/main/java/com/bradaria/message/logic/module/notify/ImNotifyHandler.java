package com.bradaria.message.logic.module.notify;

import com.bradaria.message.im.listener.GroupNotifierBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the notify handlers of the IM manager and routes to them by notify type: listeners are
 * registered with, and notifies handled by, every handler whose type matches.
 */
public class ImNotifyHandler {

    private final List<GroupNotifierBase> handlers = new ArrayList<>();

    /**
     * A null handler is ignored.
     */
    public void add(GroupNotifierBase handler) {
        if (handler == null) {
            return;
        }
        synchronized (handlers) {
            handlers.add(handler);
        }
    }

    public void register(int type, Object listener) {
        if (listener == null) {
            return;
        }
        for (GroupNotifierBase handler : snapshot()) {
            if (handler.matchesType(type)) {
                handler.register(listener);
            }
        }
    }

    public void handle(int type, Object content, boolean notify) {
        for (GroupNotifierBase handler : snapshot()) {
            if (handler.matchesType(type)) {
                handler.handle(content, notify);
            }
        }
    }

    private List<GroupNotifierBase> snapshot() {
        synchronized (handlers) {
            return new ArrayList<>(handlers);
        }
    }
}
