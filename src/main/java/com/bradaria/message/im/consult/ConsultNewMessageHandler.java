package com.bradaria.message.im.consult;

import android.content.Context;

import chat.model.BaseConsultMsgModel;
import lib.im.android.sdk.chat.receiver.ConsultMessageReceiver;

import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.handler.BaseNewMessageHandler;
import com.bradaria.message.handler.MessageUtils;
import com.bradaria.message.handler.OfflineInfoHandler;

/**
 * Receives teacher and refund consult messages from ConsultSdk, stores them under the chat type of
 * their service and hands them to ConsultManager.
 */
public class ConsultNewMessageHandler extends BaseNewMessageHandler implements ConsultMessageReceiver {
    private final ConsultManager consultManager;

    public ConsultNewMessageHandler(Context context, ConsultManager manager, OfflineInfoHandler offlineHandler) {
        super(context, offlineHandler);
        this.consultManager = manager;
    }

    @Override
    public void onReceiveConsultMsg(BaseConsultMsgModel msgModel) {
        ImLog.logWarn(ConsultNewMessageHandler.class, "onReceiveConsultMsg", "msgModel=" + (msgModel == null ? "" : msgModel.toString()));
        if (msgModel == null) {
            return;
        }
        MessageEntity entity = saveNewMessage(msgModel, MessageUtils.getSessionTypeByService(msgModel.getService()));
        if (entity != null) {
            // a consult's session is its order, as on the messages the chat sends
            entity.setSessionId(entity.getOrderId());
            consultManager.saveAndUpdateSession(entity, false, false);
        }
    }
}
