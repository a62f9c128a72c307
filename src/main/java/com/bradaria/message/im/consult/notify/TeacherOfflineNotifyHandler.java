/*
 * Forwards a teacher-offline push to registered listeners without touching ConsultManager state,
 * unlike the create, transfer and close handlers. When notifyFlag is false the push is only
 * logged. Listeners are held by weak reference and removed once they are found cleared.
 */
package com.bradaria.message.im.consult.notify;

import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.im.consult.ConsultManager;
import com.bradaria.message.im.consult.listener.ListenerBase;
import com.bradaria.message.im.consult.model.TeacherOfflineNotifyModel;

import java.lang.ref.WeakReference;

/**
 * 老师掉线的通知handler
 *
 */
public class TeacherOfflineNotifyHandler extends ListenerBase<ConsultManager.TeacherOfflineNotifyListener, TeacherOfflineNotifyModel> {

    @Override
    public int getType() {
        return 2063;
    }

    @Override
    public void handleNotify(TeacherOfflineNotifyModel model, boolean notifyFlag) {

        ImLog.logWarn(TeacherOfflineNotifyHandler.class, "handleNotify", String.format("model=%s, isNotifyResult=%s", model == null ? "" : model.toString(), notifyFlag));

        // A null model stops here, after logging.
        if (model == null) {
            return;
        }
        if (notifyFlag) {
            notifyListeners(model);
        }
    }

    /**
     * Removing a cleared entry shifts later entries left, so i is decremented to revisit the slot;
     * for [cleared, A], A is reached at index 0 after the removal.
     */
    private void notifyListeners(TeacherOfflineNotifyModel model) {

        if (null == listeners || listeners.size() == 0) {
            return;
        }

        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                WeakReference<ConsultManager.TeacherOfflineNotifyListener> listener = listeners.get(i);
                ConsultManager.TeacherOfflineNotifyListener notifyListener = listener == null ? null : listener.get();
                if (notifyListener == null) {
                    listeners.remove(i);
                    i--;
                    continue;
                }
                // Called under the list's lock with the model unchanged, offline reason included.
                notifyListener.onTeacherOffline(model);
            }
        }
    }
}
