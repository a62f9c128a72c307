/*
 * Handles a consult-create push by storing the model as the current consult in ConsultManager and
 * then, when notifyFlag is set, passing it to each live registered listener. The store happens
 * before notifying, and it happens even when notifyFlag is false. ConsultCloseNotifyHandler later
 * compares close pushes against this stored consult.
 */
package com.bradaria.message.im.consult.notify;

import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.im.consult.ConsultManager;
import com.bradaria.message.im.consult.listener.ListenerBase;
import com.bradaria.message.im.consult.model.ConsultCreateNotifyModel;

import java.lang.ref.WeakReference;

/**
 * 创建会话的通知
 *
 */
public class ConsultCreateNotifyHandler extends ListenerBase<ConsultManager.ConsultCreateNotifyListener, ConsultCreateNotifyModel> {

    /**
     * Fixed code for this handler; the close, transfer and offline handlers each return a
     * different one.
     */
    @Override
    public int getType() {
        return 2059;
    }

    @Override
    public void handleNotify(ConsultCreateNotifyModel model, boolean notifyFlag) {

        // Logs at warn level; a null model logs an empty string and is then ignored.
        ImLog.logWarn(ConsultCreateNotifyHandler.class, "handleNotify", String.format("model=%s, isNotifyResult=%s", model == null ? "" : model.toString(), notifyFlag));

        if (model == null) {
            return;
        }

        //更新会话数据
        ConsultManager.getInstance().setConsultInfo(model);
        if (notifyFlag) {
            notifyListeners(model);
        }

    }

    /**
     * Iterates under the list's lock, drops entries whose referent is gone and steps i back so the
     * shifted next entry is not skipped.
     */
    private void notifyListeners(ConsultCreateNotifyModel model) {

        if (null == listeners || listeners.size() == 0) {
            return;
        }

        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                WeakReference<ConsultManager.ConsultCreateNotifyListener> listener = listeners.get(i);
                ConsultManager.ConsultCreateNotifyListener notifyListener = listener == null ? null : listener.get();
                if (notifyListener == null) {
                    listeners.remove(i);
                    i--;
                    continue;
                }
                // The listener callback runs while the list's lock is held.
                notifyListener.onConsultCreate(model);
            }
        }
    }
}
