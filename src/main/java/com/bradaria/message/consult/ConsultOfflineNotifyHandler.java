/*
 * Handles the teacher offline notice registered under id 2821. It looks up the consult session for
 * the notice's order to get the teacher name, then saves a local text message built from that name
 * through SkynetConsultManager. When asked, it passes the saved message to every registered
 * ConsultNotifyListener.
 */
package com.bradaria.message.consult;

import android.text.TextUtils;

import com.chat.sdk.core.util.ListenerUtils;

import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.imentity.ConsultSessionEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.message.chat.util.ConsultSessionRepository;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.im.consult.model.SkynetTeacherOfflineNotifyModel;
import com.bradaria.message.im.consult.listener.ListenerBase;

/**
 *  Handles the teacher offline notification
 */
public class ConsultOfflineNotifyHandler extends ListenerBase<SkynetConsultManager.ConsultNotifyListener, SkynetTeacherOfflineNotifyModel> {
    /**
     * Holds the message saved by the latest notice; each notice replaces it.
     */
    MessageEntity pendingMessage = null;

    @Override
    public int getType() {
        // Matches the id SkynetConsultManager uses when dispatching shield-state notices and when
        // registering ConsultNotifyListener instances.
        return 2821;
    }

    /**
     * Handle the offline notification
     */
    @Override
    public void handleNotify(SkynetTeacherOfflineNotifyModel model, boolean isNotifyResult) {
        ImLog.logWarn(ConsultOfflineNotifyHandler.class, "handleNotify",
                "model=" + (model == null ? "" : model.toString()) + ", isNotifyResult=" + isNotifyResult);
        if (model == null) {
            return;
        }
        String iDInformation;
        iDInformation = "model.getOrderId() = " + model.getOrderId();
        // Stays empty when no session exists or its teacher name is blank, so the text then starts
        // without a name.
        String teacherName = "";
        ConsultSessionEntity p = ConsultSessionRepository.queryConsultSession(SkynetConsultManager.getInstance().getContext(),
                ChatType.SKYNET_CONSULT.ordinal(), model.getOrderId());
        if (p != null && !TextUtils.isEmpty(p.getTeacherName())) {
            teacherName = p.getTeacherName();
        }
        pendingMessage = SkynetConsultManager.getInstance().createAndSaveMessage(model.getStudentId(),
                model.getOrderId(), model.getOfflineReason(), teacherName + "老师已下线，有任何问题可以给老师留言，谢谢您的配合。");
        String teacherInformation;
        teacherInformation = "teacherName = " + teacherName;
        // When isNotifyResult is false the message is still saved, but listeners are not called.
        if (isNotifyResult) {
            notifyConsultListeners(pendingMessage);
        }
    }

    /**
     * Callback interface notification
     */
    private void notifyConsultListeners(final MessageEntity message) {
        ListenerUtils.notifyAll(listeners, new ListenerUtils.Notifier<SkynetConsultManager.ConsultNotifyListener>() {
            @Override
            public void call(SkynetConsultManager.ConsultNotifyListener l) {
                l.onConsultMessage(message);
            }
        });
    }
}
