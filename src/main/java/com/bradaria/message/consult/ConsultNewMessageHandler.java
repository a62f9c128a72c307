/*
 * Receives incoming consult messages from the IM SDK and stores each one as a SKYNET_CONSULT chat
 * message. It then updates the session, then the offline info, then the manager's new-message
 * notification, in that order.
 */
package com.bradaria.message.consult;

import android.content.Context;

import chat.model.BaseConsultMsgModel;
import lib.im.android.sdk.chat.receiver.ConsultMessageReceiver;

import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.message.handler.BaseNewMessageHandler;
import com.bradaria.message.handler.OfflineInfoHandler;
import com.bradaria.message.chat.util.ConsultSessionRepository;
import com.bradaria.message.chat.util.ImLog;

public class ConsultNewMessageHandler extends BaseNewMessageHandler implements ConsultMessageReceiver {
    private SkynetConsultManager consultManager;

    public ConsultNewMessageHandler(Context context, SkynetConsultManager manager, OfflineInfoHandler offlineHandler) {
        super(context, offlineHandler);
        ImLog.logWarn(ConsultNewMessageHandler.class, "ConsultNewMessageHandler", "constructor");
        this.consultManager = manager;
    }

    @Override
    public void onReceiveConsultMsg(BaseConsultMsgModel msgModel) {
        ImLog.logWarn(ConsultNewMessageHandler.class, "onReceiveConsultMsg", "msgModel=" + (msgModel == null ? "" : msgModel.toString()));
        if (msgModel == null) {
            return;
        }
        // The chance id is copied into the order id before saving, so the stored message carries
        // the same value in both.
        msgModel.setOrderId(msgModel.getChanceId());
        MessageEntity entity = saveNewMessage(msgModel, ChatType.SKYNET_CONSULT.ordinal());
        // If saving produces no entity, the session, offline info and listeners are left
        // untouched.
        if (entity != null) {
            ConsultSessionRepository.updateSessionFromMessage(context, entity);
            updateOfflineInfo(entity);
            consultManager.checkAndNotifyNewConsultMessage(entity);
        }
    }
}
