/*
 * Base class for the group event handlers. Each subclass names one type code and turns one content
 * type into local changes and callbacks. Listeners are kept as weak references in one list, which
 * the subclasses lock while they notify.
 */
package com.bradaria.message.im.listener;

import com.chat.sdk.core.util.ListenerUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class GroupNotifierBase<L, T> {
    protected final List<WeakReference<L>> listeners = new ArrayList<>();

    protected void addListener(L listener) {
        if (listener != null) {
            ListenerUtils.addWeakReference(listeners, listener);
        }
    }

    /**
     * Registries route an event to a handler when the event's type code equals that handler's
     * getType.
     */
    public boolean matchesType(int type) {
        return getType() == type;
    }

    /**
     * Registers a listener of this handler's kind; any other object fails with a
     * ClassCastException when it is notified.
     */
    @SuppressWarnings("unchecked")
    public void register(Object listener) {
        addListener((L) listener);
    }

    @SuppressWarnings("unchecked")
    public void handle(Object content, boolean isApprove) {
        // The cast is unchecked, so content of the wrong class fails with a ClassCastException
        // when it reaches the subclass's dispatch.
        dispatch((T) content, isApprove);
    }

    protected abstract int getType();

    protected abstract void dispatch(T content, boolean isApprove);
}
