/*
 * Records the current user's forbidden state from an incoming id pair and passes it to registered
 * listeners. dispatch drops pairs whose first id is not the current user, stores the second id in
 * the manager's preferences, then notifies listeners with that same value; isNotify is not
 * consulted here.
 */
package com.bradaria.message.im.listener;

import com.bradaria.message.im.manager.SimpleImManager;
import chat.model.IdPairModel;

import java.lang.ref.WeakReference;

/**
 * Deals with forbidden state
 */
public class ForbiddenStateHandler
        extends GroupNotifierBase<SimpleImManager.UserForbiddenNotifyListener, IdPairModel> {

    private final SimpleImManager imManager;

    public ForbiddenStateHandler(SimpleImManager imManager) {
        this.imManager = imManager;
    }

    /**
     * Walks the inherited weak-reference listener list under its lock; cleared references are
     * removed and i is stepped back so the entry that slides into slot i is not skipped.
     */
    private void notifyListeners(int state) {
        if (listeners == null || listeners.size() == 0) return;
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                WeakReference<SimpleImManager.UserForbiddenNotifyListener> weakRef = listeners.get(i);
                SimpleImManager.UserForbiddenNotifyListener listener = weakRef == null ? null : weakRef.get();
                if (listener != null) {
                    listener.onUserForbidden(state);
                } else {
                    listeners.remove(i);
                    i--;
                }
            }
        }
    }

    @Override
    protected void dispatch(IdPairModel data, boolean isNotify) {
        if (data == null || imManager == null) return;
        // Only the state of the current user is handled
        if (SimpleImManager.getInstance().getImUserId() != data.getFirstId()) return;
        try {
            // commit writes synchronously; a failure is only printed, so listeners are still
            // notified with the new state.
            imManager.getPreferences().edit().putInt("forbiddenState", data.getSecondId()).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyListeners(data.getSecondId());
    }

    @Override
    protected int getType() {
        // Notification type handled here
        return 1858;
    }
}
