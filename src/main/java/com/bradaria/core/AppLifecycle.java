package com.bradaria.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the app as a whole comes to the foreground or goes to the background.
 * {@link LifecycleHandler} drives it from the activity callbacks.
 */
public final class AppLifecycle {

    public interface VisibilityListener {
        void onAppVisible();

        void onAppInVisible();
    }

    private static final List<VisibilityListener> listeners = new CopyOnWriteArrayList<>();
    private static volatile boolean visible;

    private AppLifecycle() {
    }

    public static void addVisibilityListener(VisibilityListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeVisibilityListener(VisibilityListener listener) {
        listeners.remove(listener);
    }

    public static boolean isVisible() {
        return visible;
    }

    static void setVisible(boolean nowVisible) {
        if (visible == nowVisible) {
            return;
        }
        visible = nowVisible;
        for (VisibilityListener listener : listeners) {
            if (nowVisible) {
                listener.onAppVisible();
            } else {
                listener.onAppInVisible();
            }
        }
    }
}
