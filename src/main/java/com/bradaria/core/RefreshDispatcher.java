package com.bradaria.core;

import java.lang.ref.WeakReference;

/**
 * Remembers the page that is visible now, so that a tap on the current tab can refresh it.
 */
public final class RefreshDispatcher {

    public interface Refreshable {
        void refreshPage();
    }

    private static final RefreshDispatcher INSTANCE = new RefreshDispatcher();
    private WeakReference<Refreshable> current = new WeakReference<>(null);

    private RefreshDispatcher() {
    }

    public static RefreshDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(Refreshable refreshable) {
        current = new WeakReference<>(refreshable);
    }

    public void unregister(Refreshable refreshable) {
        if (current.get() == refreshable) {
            current = new WeakReference<>(null);
        }
    }

    /** Refreshes the registered page; returns false when there is none. */
    public boolean dispatch() {
        Refreshable r = current.get();
        if (r == null) {
            return false;
        }
        r.refreshPage();
        return true;
    }
}
