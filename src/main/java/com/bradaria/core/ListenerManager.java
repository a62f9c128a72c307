package com.bradaria.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes "refresh the task list" signals to the screens that show the user's tasks.
 */
public final class ListenerManager {

    public interface Listener {
        void onRefreshTask(String data);
    }

    private static final ListenerManager INSTANCE = new ListenerManager();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private ListenerManager() {
    }

    public static ListenerManager getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void sendBroadCast(String data) {
        for (Listener listener : listeners) {
            listener.onRefreshTask(data);
        }
    }
}
