// Stand-in for the in-house IM SDK: weakly held listener lists.
package com.chat.sdk.core.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for lists of weakly held listeners. Adding the same listener twice keeps one entry;
 * entries whose listener has been collected are dropped while notifying. The add, remove and
 * notify operations are offered under the names the SDK's callers use.
 */
public final class ListenerUtils {

    private ListenerUtils() {
    }

    public interface Notifier<T> {
        void call(T listener);
    }

    public interface Action<T> {
        void call(T listener);
    }

    public static <T> void addListener(List<WeakReference<T>> listeners, T listener) {
        if (listeners == null || listener == null) {
            return;
        }
        synchronized (listeners) {
            for (WeakReference<T> reference : listeners) {
                if (reference != null && reference.get() == listener) {
                    return;
                }
            }
            listeners.add(new WeakReference<>(listener));
        }
    }

    public static <T> void add(List<WeakReference<T>> listeners, T listener) {
        addListener(listeners, listener);
    }

    public static <T> void register(List<WeakReference<T>> listeners, T listener) {
        addListener(listeners, listener);
    }

    public static <T> void addWeakReference(List<WeakReference<T>> listeners, T listener) {
        addListener(listeners, listener);
    }

    public static <T> void removeListener(List<WeakReference<T>> listeners, T listener) {
        if (listeners == null || listener == null) {
            return;
        }
        synchronized (listeners) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                WeakReference<T> reference = listeners.get(i);
                if (reference == null || reference.get() == null || reference.get() == listener) {
                    listeners.remove(i);
                }
            }
        }
    }

    public static <T> void remove(List<WeakReference<T>> listeners, T listener) {
        removeListener(listeners, listener);
    }

    public static <T> void unregister(List<WeakReference<T>> listeners, T listener) {
        removeListener(listeners, listener);
    }

    /**
     * Calls the notifier for every live listener and returns whether there was one.
     */
    public static <T> boolean notifyListeners(List<WeakReference<T>> listeners, Notifier<T> notifier) {
        if (listeners == null || notifier == null) {
            return false;
        }
        boolean notified = false;
        for (T listener : snapshot(listeners)) {
            notifier.call(listener);
            notified = true;
        }
        return notified;
    }

    public static <T> boolean notifyAll(List<WeakReference<T>> listeners, Notifier<T> notifier) {
        return notifyListeners(listeners, notifier);
    }

    public static <T> boolean dispatch(List<WeakReference<T>> listeners, Notifier<T> notifier) {
        return notifyListeners(listeners, notifier);
    }

    public static <T> void forEach(List<WeakReference<T>> listeners, Action<T> action) {
        if (listeners == null || action == null) {
            return;
        }
        for (T listener : snapshot(listeners)) {
            action.call(listener);
        }
    }

    /**
     * Live listeners at this moment; collected entries are removed from the list.
     */
    private static <T> List<T> snapshot(List<WeakReference<T>> listeners) {
        List<T> live = new ArrayList<>();
        synchronized (listeners) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                WeakReference<T> reference = listeners.get(i);
                T listener = reference == null ? null : reference.get();
                if (listener == null) {
                    listeners.remove(i);
                } else {
                    live.add(0, listener);
                }
            }
        }
        return live;
    }
}
