package com.bradaria.core;

import android.content.Context;

import com.bradaria.core.service.UnReadMessageCountEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the unread message count to the views that show a "new message" mark. Once started it
 * follows the {@link UnReadMessageCountEvent}s on the default EventBus; a listener added later gets
 * the current count at once.
 */
public final class MessageManager {

    public interface NewMsgListener {
        void onNewMessageCount(int count);
    }

    private static volatile MessageManager instance;

    private final List<NewMsgListener> listeners = new CopyOnWriteArrayList<>();
    private volatile int unreadCount;
    private boolean started;

    private MessageManager() {
    }

    public static MessageManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MessageManager.class) {
                if (instance == null) {
                    instance = new MessageManager();
                }
            }
        }
        return instance;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        EventBus.getDefault().register(this);
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        EventBus.getDefault().unregister(this);
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void addNewMsgListener(NewMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            listener.onNewMessageCount(unreadCount);
        }
    }

    public void removeNewMsgListener(NewMsgListener listener) {
        listeners.remove(listener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUnreadCount(UnReadMessageCountEvent event) {
        unreadCount = event.getUnreadMessageCount();
        for (NewMsgListener listener : listeners) {
            listener.onNewMessageCount(unreadCount);
        }
    }
}
