/*
 * Routes group events to handlers by type code and creates handlers lazily. The first event of a
 * type that has no handler asks HandlerFactory for one, registers it and dispatches to it. Only
 * the first handler whose type matches is used.
 */
package com.bradaria.message.im.listener;

import chat.model.BaseModel;

import com.bradaria.message.chat.util.HandlerFactory;
import com.bradaria.message.chat.util.StoreMarker;
import com.bradaria.message.im.manager.SimpleImManager;

import java.util.ArrayList;
import java.util.List;

public class NotifierRegistry {
    private final List<GroupNotifierBase> notifiers = new ArrayList<>();

    public void register(GroupNotifierBase notifier) {
        if (notifier == null) {
            return;
        }
        synchronized (notifiers) {
            for (GroupNotifierBase existing : notifiers) {
                // Duplicates are rejected by equals. None of the handler classes shown override
                // it, so a duplicate means the same instance.
                if (existing.equals(notifier)) {
                    return;
                }
            }
            notifiers.add(notifier);
        }
    }

    public void dispatchEvent(int playerId, BaseModel baseModel, boolean isApprove) {
        if (baseModel == null) {
            return;
        }
        try {
            boolean matched = false;
            for (GroupNotifierBase notifier : notifiers) {
                // playerId is the type code that is compared with each handler's getType.
                if (notifier.matchesType(playerId)) {
                    matched = true;
                    notifier.dispatch(baseModel, isApprove);
                    break;
                }
            }
            if (!matched) {
                // No notifier for this type yet: create one, register it and dispatch to it
                GroupNotifierBase handler = HandlerFactory.createReceiveHandler(
                        SimpleImManager.getInstance(), playerId);
                if (handler != null) {
                    register(handler);
                    handler.dispatch(baseModel, isApprove);
                }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, including a ClassCastException from content
            // of the wrong model class, so the caller never sees a failure.
            e.printStackTrace();
        }
    }

    /**
     * Attaches storeMarker as a listener to the handler for that type. If no handler exists for
     * the type yet, nothing is attached.
     */
    public void dispatchMessage(int playerId, StoreMarker storeMarker) {
        if (storeMarker == null) {
            return;
        }
        try {
            for (GroupNotifierBase notifier : notifiers) {
                if (notifier.matchesType(playerId)) {
                    notifier.addListener(storeMarker);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
