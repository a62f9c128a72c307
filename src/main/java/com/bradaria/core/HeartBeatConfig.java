package com.bradaria.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Heart-beat interval of the IM connection, in seconds. The value arrives with the server
 * configuration; until then {@link #isLoaded()} is false and the default applies.
 */
public final class HeartBeatConfig {

    public interface LoadListener {
        void onLoaded();
    }

    public static final int DEFAULT_INTERVAL = 30;
    private static final HeartBeatConfig INSTANCE = new HeartBeatConfig();

    private final List<LoadListener> listeners = new CopyOnWriteArrayList<>();
    private volatile int interval = DEFAULT_INTERVAL;
    private volatile boolean loaded;

    private HeartBeatConfig() {
    }

    public static HeartBeatConfig getInstance() {
        return INSTANCE;
    }

    public int getInterval() {
        return interval;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void addLoadListener(LoadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeLoadListener(LoadListener listener) {
        listeners.remove(listener);
    }

    /** Stores the interval from the server configuration; values of 0 or less keep the default. */
    public void setInterval(int seconds) {
        interval = seconds > 0 ? seconds : DEFAULT_INTERVAL;
        loaded = true;
        while (!listeners.isEmpty()) {
            for (LoadListener l : listeners) {
                if (listeners.remove(l)) {
                    l.onLoaded();
                }
            }
        }
    }
}
