/*
 * Handles a teacher-transfer push by letting ConsultManager.transferConsultInfo update the current
 * consult and then, if notifyFlag is set, passing the same model to each live registered listener.
 * The update runs whether or not listeners are notified. ConsultInfoModel has a constructor that
 * maps this model's manager fields onto teacher fields.
 */
package com.bradaria.message.im.consult.notify;

import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.im.consult.ConsultManager;
import com.bradaria.message.im.consult.listener.ListenerBase;
import com.bradaria.message.im.consult.model.ConsultTransferNotifyModel;

import java.lang.ref.WeakReference;

/**
 * 转发会话老师的通知
 *
 */
public class ConsultTransferNotifyHandler extends ListenerBase<ConsultManager.ConsultTransferNotifyListener, ConsultTransferNotifyModel> {

    @Override
    public int getType() {
        // Fixed code for this handler, distinct from the other three shown.
        return 2079;
    }

    @Override
    public void handleNotify(ConsultTransferNotifyModel model, boolean notifyFlag) {

        ImLog.logWarn(ConsultTransferNotifyHandler.class, "handleNotify", String.format("model=%s, isNotifyResult=%s", model == null ? "" : model.toString(), notifyFlag));

        // A null model is logged and dropped before any state changes.
        if (model == null) {
            return;
        }

        //更新会话数据
        ConsultManager.getInstance().transferConsultInfo(model);
        if (notifyFlag) {
            notifyListeners(model);
        }
    }

    /**
     * Iterates under the list's lock; cleared weak references are removed in place, and i is
     * stepped back so the entry that moves into slot i is still visited.
     */
    private void notifyListeners(ConsultTransferNotifyModel model) {

        if (null == listeners || listeners.size() == 0) {
            return;
        }

        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                WeakReference<ConsultManager.ConsultTransferNotifyListener> listener = listeners.get(i);
                ConsultManager.ConsultTransferNotifyListener notifyListener = listener == null ? null : listener.get();
                if (notifyListener == null) {
                    listeners.remove(i);
                    i--;
                    continue;
                }
                // The callback runs with the lock held, before the next entry is examined.
                notifyListener.onConsultTransfer(model);
            }
        }
    }

}
