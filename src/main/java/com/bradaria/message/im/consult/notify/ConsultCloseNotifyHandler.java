/*
 * Reacts to a consult-close push by possibly adding a local message through ConsultManager and,
 * when the push matches the stored current consult, clearing that consult and telling listeners.
 * The close reason decides how the message is added: reason 33 depends on a database lookup,
 * reason 32 on the order matching and the chat page being in front, and any other reason always
 * adds it. A match needs order id, consult id and wait seconds all equal to the stored
 * ConsultInfoModel. Notifying listeners also needs notifyFlag to be set.
 */
package com.bradaria.message.im.consult.notify;

import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.im.consult.ConsultManager;
import com.bradaria.message.im.consult.listener.ListenerBase;
import com.bradaria.message.im.consult.model.ConsultCloseNotifyModel;
import com.bradaria.message.im.consult.model.ConsultInfoModel;

import im.sdk.core.common.util.AppActivity;

import java.lang.ref.WeakReference;

/**
 * 结束会话通知handler
 *
 */
public class ConsultCloseNotifyHandler extends ListenerBase<ConsultManager.ConsultCloseNotifyListener, ConsultCloseNotifyModel> {
    /** The consult chat page; the close notice with reason 32 is shown only while it is in front. */
    private static final String CONSULT_CHAT_ACTIVITY = "com.bradaria.message.ui.chat.sunconsult.ConsultChatActivityrv";


    /**
     * Each of the four handlers returns its own fixed code here.
     */
    @Override
    public int getType() {
        return 2060;
    }

    @Override
    public void handleNotify(ConsultCloseNotifyModel model, boolean notifyFlag) {

        // Logs at warn level, with an empty model string for null.
        ImLog.logWarn(ConsultCloseNotifyHandler.class, "handleNotify", String.format("model=%s, isNotifyResult=%s", model == null ? "" : model.toString(), notifyFlag));

        if (model == null) {
            return;
        }

        // 本地数据
        ConsultInfoModel consultInfoModel = ConsultManager.getInstance().getConsultInfo();
        // Without a stored consult the push is dropped entirely, even for reasons whose message
        // does not depend on the stored consult.
        if (consultInfoModel == null) {
            return;
        }

        boolean isBanReason = model.getCloseReason() == 33;
        if (isBanReason) {
            // 校验数据库中的会话数据
            Object message = ChatDbHelper.queryConsultMessage(ConsultManager.getInstance().getContext(), model.getOrderId(), model.getConsultId());
            // The message is added, with the last flag false, only when the database holds a
            // message for this order and consult; a null result skips it.
            if (message != null) {
                ConsultManager.getInstance().addLocalMessage(model.getWaitSeconds(), model.getOrderId(), model.getScript(), false);
            }
        } else if (model.getCloseReason() == 32) {
            // 只有在当前会话页面才展示
            if (model.getOrderId() == consultInfoModel.getOrderId()) {
                // If the foreground check throws, the message is still added, so a failed check
                // behaves as if the page were in front.
                try {
                    boolean onForeground = AppActivity.isForeground(ConsultManager.getInstance().getContext(), CONSULT_CHAT_ACTIVITY);
                    if (onForeground) {
                        ConsultManager.getInstance().addLocalMessage(model.getWaitSeconds(), model.getOrderId(), model.getScript(), true);
                    }
                } catch (Exception e) {
                    // 抓不到activity异常页展示 case
                    ConsultManager.getInstance().addLocalMessage(model.getWaitSeconds(), model.getOrderId(), model.getScript(), true);
                }
            }
        } else {
            // 其他原因直接添加本地消息
            ConsultManager.getInstance().addLocalMessage(model.getWaitSeconds(), model.getOrderId(), model.getScript(), true);
        }


        // Example: stored order 5, consult 9, wait 30; a close for order 5, consult 9, wait 60
        // adds its message according to its reason but neither resets the stored consult nor
        // notifies listeners.
        if (model.getOrderId() == consultInfoModel.getOrderId()
                && model.getConsultId() == consultInfoModel.getConsultId()
                && model.getWaitSeconds() == consultInfoModel.getWaitSeconds()) {
            ConsultManager.getInstance().resetConsultInfo();
            if (notifyFlag) {
                // Listeners receive null, not the incoming model.
                notifyListeners(null);
            }
        }
    }

    /**
     * Walks the weak-reference list under its own lock and prunes cleared entries as it goes.
     */
    private void notifyListeners(ConsultCloseNotifyModel model) {

        // A null or empty list returns early, without taking the lock.
        if (null == listeners || listeners.size() == 0) {
            return;
        }

        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                WeakReference<ConsultManager.ConsultCloseNotifyListener> listener = listeners.get(i);
                ConsultManager.ConsultCloseNotifyListener notifyListener = listener == null ? null : listener.get();
                if (notifyListener == null) {
                    // After index i is removed the next entry shifts into i, so i is stepped back
                    // to test it; for [A, cleared, B], B is still reached.
                    listeners.remove(i);
                    i--;
                    continue;
                }
                notifyListener.onConsultClose(model);
            }
        }
    }

}
