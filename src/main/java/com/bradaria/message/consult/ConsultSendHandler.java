/*
 * Sends consult messages over the IM consult channel as a MessageSendHandler subclass.
 * buildSendModel turns a stored MessageEntity into a TextConsultMsgModel, and sendMessage hands a
 * built model to ConsultMessageManager, whose ack or error comes back into the success, complete
 * and failure hooks here. The send-failure and image-upload-failure hooks persist state through
 * SkynetConsultManager.saveAndUpdateSession. Reports reach the caller only when the callback is a
 * SkynetConsultManager.SendCallback.
 */
package com.bradaria.message.consult;

import android.content.Context;

import im.manager.ConsultMessageManager;
import chat.model.BaseConsultMsgModel;
import chat.model.BaseMessageModel;
import chat.model.TextConsultMsgModel;

import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.message.handler.MessageSendHandler;
import com.bradaria.message.handler.MessageUtils;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.im.manager.SimpleImManager;

public class ConsultSendHandler extends MessageSendHandler {
    private SkynetConsultManager consultManager;

    public ConsultSendHandler(SkynetConsultManager manager) {
        ImLog.logWarn(ConsultSendHandler.class, "ConsultMessageSendHandler", "constructor");
        this.consultManager = manager;
        // The context comes from the manager at construction; setAppContext can replace it later.
        this.context = manager.getContext();
    }

    @Override
    protected BaseMessageModel buildSendModel(MessageEntity message) {
        return buildTextMessage(message);
    }

    /**
     * Build the text message model to send
     */
    private TextConsultMsgModel buildTextMessage(MessageEntity message) {
        ImLog.logWarn(ConsultSendHandler.class, "buildSendTextMessage", "");
        TextConsultMsgModel textMsg = new TextConsultMsgModel();
        long current = System.currentTimeMillis();
        // created is in whole seconds: 12345 ms gives 12 after the division.
        int time = (int) (current / 1000);
        textMsg.setFromId(message.getFromImId());
        textMsg.setToId(message.getToImId());
        textMsg.setChanceId(message.getChanceId());
        textMsg.setCreated(time);
        // msgType carries the service-side code from MessageUtils, while displayType keeps the raw
        // content type.
        textMsg.setMsgType(MessageUtils.toServiceType(message.getContentType()));
        textMsg.setContent(message.getContent());
        textMsg.setFromSource(message.getFromSource());
        textMsg.setDisplayType(message.getContentType());
        textMsg.setPortrait(message.getSenderAvatar());
        textMsg.setFromIdentity(message.getFromIdentity());
        textMsg.setToIdentity(message.getToIdentity());

        // These four fields are always sent as 0 for a new outgoing message.
        textMsg.setResult(0);
        textMsg.setConsultId(0);
        textMsg.setStatus(0);
        textMsg.setService(0);
        return textMsg;
    }

    public void setAppContext(Context appContext) {
        ImLog.logWarn(ConsultSendHandler.class, "setAppContext", "");
        this.context = appContext;
    }

    /**
     * To send
     */
    @Override
    public void sendMessage(BaseMessageModel msgModel, final MessageEntity message, final SimpleImManager.MessageSendBase callback) {
        ImLog.logWarn(ConsultSendHandler.class, "sendMessage", "msgModel=" + (msgModel == null ? "" : msgModel.toString()));
        // A null model or any non-consult model is dropped without calling the callback.
        if (!(msgModel instanceof BaseConsultMsgModel)) {
            return;
        }
        // The listener is created per call, so each send reports only to its own message and
        // callback.
        ConsultMessageManager.getInstance().sendConsultMsg((BaseConsultMsgModel) msgModel, new ConsultMessageManager.ConsultMessageListener() {
            @Override
            public void onMessageAck(BaseConsultMsgModel msg) {
                ImLog.logWarn(ConsultSendHandler.class, "sendMessage", "onSendSuccess");
                // handleSendMessageSuccess runs first, then onSendComplete reports success to the
                // caller.
                handleSendMessageSuccess(message, msg);
                onSendComplete(message, callback);
            }

            @Override
            public void onMessageError(BaseConsultMsgModel msg, int code, String errMsg) {
                ImLog.logWarn(ConsultSendHandler.class, "sendMessage", "onSendFailed errCode="
                        + code + ", errMsg=" + errMsg);
                onSendFailed(message, msg, code, errMsg, callback);
            }
        });
    }

    @Override
    protected void setSendingState(MessageEntity message, boolean result) {
        // isOfflineMessage is always true here, so saving never triggers
        // checkAndNotifyNewConsultMessage; result is passed as the update flag.
        consultManager.saveAndUpdateSession(message, true, result);
    }

    @Override
    protected void updateUploadProgress(float progress, SimpleImManager.MessageSendBase callback) {
        // Progress reaches only SendCallback callers; other callback types get none.
        if (callback instanceof SkynetConsultManager.SendCallback) {
            ((SkynetConsultManager.SendCallback) callback).onSendProgress(progress);
        }
    }

    @Override
    protected int getUploadType(MessageEntity message) {
        // A null message maps to upload type 0.
        return message == null ? 0 : message.getContentType();
    }

    @Override
    protected void onUploadFailed(MessageEntity message, int statusCode, String errInfo, SimpleImManager.MessageSendBase callback) {
        ImLog.logError(ConsultSendHandler.class, "handleSendFailed", "");
        if (callback instanceof SkynetConsultManager.SendCallback) {
            ((SkynetConsultManager.SendCallback) callback).onSendFailure(message, statusCode, errInfo);
        }
    }

    @Override
    protected void onSendFailed(MessageEntity message, BaseMessageModel msgModel, int errorCode, String errorMsg, SimpleImManager.MessageSendBase callback) {
        ImLog.logError(ConsultSendHandler.class, "notifySendFailed", "");
        // For other callback types the method returns at once and the message's send status is
        // left unchanged.
        if (!(callback instanceof SkynetConsultManager.SendCallback)) {
            return;
        }
        SkynetConsultManager.SendCallback sendCallback = (SkynetConsultManager.SendCallback) callback;
        // Status 1 is written and saved before the callback fires, so the listener reads the
        // stored state.
        message.setSendStatus(1);
        setSendingState(message, true);
        sendCallback.onSendFailure(message, errorCode, errorMsg);
    }

    @Override
    protected void onUploadAudioFailed(MessageEntity message, SimpleImManager.MessageSendBase callback) {
    }

    @Override
    protected void onUploadImageFailed(MessageEntity message, SimpleImManager.MessageSendBase callback) {
        ImLog.logError(ConsultSendHandler.class, "handleUploadImageFailed", "");
        // Same order as onSendFailed, but the caller gets error code -6 with a fixed text.
        message.setSendStatus(1);
        setSendingState(message, true);
        if (callback instanceof SkynetConsultManager.SendCallback) {
            ((SkynetConsultManager.SendCallback) callback).onSendFailure(message, -6, "upload image to server failed!");
        }
    }

    @Override
    protected void onSendComplete(MessageEntity message, SimpleImManager.MessageSendBase callback) {
        // This success report is the only one sent on an ack.
        if (callback instanceof SkynetConsultManager.SendCallback) {
            ((SkynetConsultManager.SendCallback) callback).onSendSuccess(message);
        }
    }
}
