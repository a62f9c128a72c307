/*
 * Each run snapshots every consult session's queue under that queue's lock. It then offers each
 * copied message to ConsultManager.sendIfConsultReady outside the lock, and removes a message by
 * identity only when the manager accepts it. Send outcomes arrive through sendCallback, which
 * forwards the message to the weakly held watcher. The running flag covers exactly one run, so
 * isRunning tells whether a pass is in progress.
 */
package com.bradaria.message.handler;

import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.im.consult.ConsultManager;
import com.bradaria.message.im.consult.ConsultSessionKey;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Sends the consult messages that were queued while no consult was ready. Each message that the
 * ready consult accepts leaves the queue; the watcher hears of every message whose state changes.
 */
public class PendingMsgsSendTask implements Runnable {

    private final WeakReference<ConsultManager.NewConsultMessageWatcher> watcher;
    /**
     * Volatile, so isRunning called on another thread sees the value run sets. It is cleared in
     * the finally block, so an exception from the manager also resets it.
     */
    private volatile boolean running;

    public PendingMsgsSendTask(WeakReference<ConsultManager.NewConsultMessageWatcher> watcher) {
        this.watcher = watcher;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        running = true;
        try {
            ConsultManager manager = ConsultManager.getInstance();
            for (Map.Entry<ConsultSessionKey, Map<Integer, MessageEntity>> session : manager.getSessionMessages().entrySet()) {
                Map<Integer, MessageEntity> messages = session.getValue();
                List<MessageEntity> pending;
                synchronized (messages) {
                    // The values are copied so that sending, done outside the lock, never iterates
                    // a map another thread may change. Messages queued after the copy wait for a
                    // later run.
                    pending = new ArrayList<>(messages.values());
                }
                for (MessageEntity message : pending) {
                    if (manager.sendIfConsultReady(message, sendCallback)) {
                        // A message stays queued when sendIfConsultReady returns false, so a later
                        // run offers it again.
                        removeMessage(messages, message);
                    }
                }
            }
        } finally {
            running = false;
        }
    }

    /**
     * Entries are matched by reference, not by key, so an entry replaced under the same key after
     * the snapshot survives. Every value identical to message is removed.
     */
    private static void removeMessage(Map<Integer, MessageEntity> messages, MessageEntity message) {
        synchronized (messages) {
            Iterator<MessageEntity> iterator = messages.values().iterator();
            while (iterator.hasNext()) {
                if (iterator.next() == message) {
                    iterator.remove();
                }
            }
        }
    }

    private void notifyWatcher(MessageEntity message) {
        // A null reference or a collected watcher means the notice is dropped.
        ConsultManager.NewConsultMessageWatcher current = watcher == null ? null : watcher.get();
        if (current != null) {
            current.onNewConsultMessage(message);
        }
    }

    private final ConsultManager.ConsultSendCallback sendCallback = new ConsultManager.ConsultSendCallback() {
        @Override
        public void onSendSuccess(MessageEntity msg) {
            notifyWatcher(msg);
        }

        @Override
        public void onSendFailed(MessageEntity msg, int errType, String errMsg) {
            ImLog.logWarn(PendingMsgsSendTask.class, "onSendFailed", "errType=" + errType + ", errMsg=" + errMsg);
            // A failure is logged and still reported, so the watcher hears of the message on
            // either outcome.
            notifyWatcher(msg);
        }

        @Override
        public void onProgress(float percent) {
        }
    };
}
