/*
 * Adapts MessageSendHandler to consults. Every outgoing message is built as a TextConsultMsgModel
 * and sent through ConsultMessageManager, whose ack or error is mapped onto the inherited success
 * and failure hooks. Each failure path sets send status 1, then stores the entity through
 * ConsultManager.saveAndUpdateSession, and only then reports to the callback. Callbacks of any
 * other type than ConsultSendCallback are passed over without a call. The context comes from the
 * manager at construction and can be replaced with setAppContext.
 */
package com.bradaria.message.im.consult;

import android.content.Context;

import im.manager.ConsultMessageManager;
import chat.model.BaseConsultMsgModel;
import chat.model.BaseMessageModel;
import chat.model.TextConsultMsgModel;

import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.handler.MessageSendHandler;
import com.bradaria.message.handler.MessageUtils;
import com.bradaria.message.im.manager.SimpleImManager;

/**
 * Sends the messages of a teacher or refund consult through ConsultMessageManager. Only a
 * ConsultManager.ConsultSendCallback is told the outcome.
 */
public class ConsultSendHandler extends MessageSendHandler {
    private final ConsultManager consultManager;

    public ConsultSendHandler(ConsultManager manager) {
        ImLog.logWarn(ConsultSendHandler.class, "ConsultSendHandler", "constructor");
        this.consultManager = manager;
        // Assigns the inherited context field, so sends work from the manager's context until
        // setAppContext replaces it.
        this.context = manager.getContext();
    }

    public void setAppContext(Context appContext) {
        this.context = appContext;
    }

    /**
     * Audio: the file is uploaded first, then the message is sent.
     */
    public void sendMessage(MessageEntity message, ConsultManager.ConsultSendCallback callback) {
        sendAudioMessage(message, callback);
    }

    /**
     * Image whose file is not uploaded yet: the file is uploaded first, then the message is sent.
     */
    public void sendWithRetry(MessageEntity message, ConsultManager.ConsultSendCallback callback) {
        sendImageMessage(message, callback);
    }

    /**
     * Any message whose content is ready is sent as it is.
     */
    public void sendQueued(MessageEntity message, ConsultManager.ConsultSendCallback callback) {
        sendTextMessage(message, callback);
    }

    @Override
    protected BaseMessageModel buildSendModel(MessageEntity message) {
        // A text model is used for every content type. The content type picks msgType through
        // toServiceType and is also sent unchanged as displayType.
        TextConsultMsgModel textMsg = new TextConsultMsgModel();
        textMsg.setFromId(message.getFromImId());
        textMsg.setToId(message.getToImId());
        textMsg.setOrderId(message.getOrderId());
        textMsg.setConsultId(message.getConsultId());
        // Seconds since the epoch, narrowed to int and taken when the model is built, not when the
        // message was created.
        textMsg.setCreated((int) (System.currentTimeMillis() / 1000));
        textMsg.setMsgType(MessageUtils.toServiceType(message.getContentType()));
        textMsg.setContent(message.getContent());
        textMsg.setFromSource(message.getFromSource());
        textMsg.setDisplayType(message.getContentType());
        textMsg.setPortrait(message.getSenderAvatar());
        textMsg.setFromIdentity(message.getFromIdentity());
        textMsg.setToIdentity(message.getToIdentity());
        // The service is derived from the chat type, the reverse of getSessionTypeByService, which
        // the receiving side uses.
        textMsg.setService(MessageUtils.getServiceBySessionType(message.getChatType()));
        textMsg.setResult(0);
        textMsg.setStatus(0);
        return textMsg;
    }

    @Override
    public void sendMessage(BaseMessageModel msgModel, final MessageEntity message, final SimpleImManager.MessageSendBase callback) {
        ImLog.logWarn(ConsultSendHandler.class, "sendMessage", "msgModel=" + (msgModel == null ? "" : msgModel.toString()));
        // A model of any other type returns here without any callback, so the caller is never told
        // an outcome.
        if (!(msgModel instanceof BaseConsultMsgModel)) {
            return;
        }
        ConsultMessageManager.getInstance().sendConsultMsg((BaseConsultMsgModel) msgModel, new ConsultMessageManager.ConsultMessageListener() {
            @Override
            public void onMessageAck(BaseConsultMsgModel msg) {
                // The entity is first updated from the server's acknowledged model, and only then
                // is success reported.
                handleSendMessageSuccess(message, msg);
                onSendComplete(message, callback);
            }

            @Override
            public void onMessageError(BaseConsultMsgModel msg, int code, String errMsg) {
                onSendFailed(message, msg, code, errMsg, callback);
            }
        });
    }

    @Override
    protected int getUploadType(MessageEntity message) {
        // The upload type is the content type. A null message gives 0.
        return message == null ? 0 : message.getContentType();
    }

    @Override
    protected void setSendingState(MessageEntity message, boolean isDb) {
        // Every state change goes through the consult manager, which stores the message and
        // refreshes its session. isDb is passed on unchanged.
        consultManager.saveAndUpdateSession(message, true, isDb);
    }

    @Override
    protected void updateUploadProgress(float progress, SimpleImManager.MessageSendBase callback) {
        if (callback instanceof ConsultManager.ConsultSendCallback) {
            ((ConsultManager.ConsultSendCallback) callback).onProgress(progress);
        }
    }

    @Override
    protected void onUploadFailed(MessageEntity message, int errorCode, String errorMsg, SimpleImManager.MessageSendBase callback) {
        if (callback instanceof ConsultManager.ConsultSendCallback) {
            ((ConsultManager.ConsultSendCallback) callback).onSendFailed(message, errorCode, errorMsg);
        }
    }

    @Override
    protected void onSendFailed(MessageEntity message, BaseMessageModel msgModel, int errorCode, String errorMsg, SimpleImManager.MessageSendBase callback) {
        // The status is set before saving, so the stored entity already carries 1 when the
        // callback hears of the failure. The server's code and text are passed on as they came.
        message.setSendStatus(1);
        setSendingState(message, true);
        onUploadFailed(message, errorCode, errorMsg, callback);
    }

    @Override
    protected void onUploadAudioFailed(MessageEntity message, SimpleImManager.MessageSendBase callback) {
        message.setSendStatus(1);
        setSendingState(message, true);
        // Audio upload failures report code -8, and image upload failures report -6 below, so the
        // two can be told apart.
        onUploadFailed(message, -8, "upload file to server failed!", callback);
    }

    @Override
    protected void onUploadImageFailed(MessageEntity message, SimpleImManager.MessageSendBase callback) {
        message.setSendStatus(1);
        setSendingState(message, true);
        onUploadFailed(message, -6, "upload image to server failed!", callback);
    }

    @Override
    protected void onSendComplete(MessageEntity message, SimpleImManager.MessageSendBase callback) {
        // Success reaches only a ConsultSendCallback. Other callback types get nothing.
        if (callback instanceof ConsultManager.ConsultSendCallback) {
            ((ConsultManager.ConsultSendCallback) callback).onSendSuccess(message);
        }
    }
}
