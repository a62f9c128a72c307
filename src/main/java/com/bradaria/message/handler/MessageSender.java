/*
 * Fills the hooks of MessageSendHandler: it turns a MessageEntity into a TextMessageModel for the
 * IM server and reports each stage of a send to the caller. Every hook that talks to the caller
 * does so only when the callback is a SimpleImManager.MessageSendCallback; any other
 * MessageSendBase is passed over without notice. The failure hooks set send status 1 and store it
 * through the manager before notifying, so the stored message and session already show the failure
 * when the listener runs. Revokes use the same model builder as ordinary sends and differ only in
 * the message type.
 */
package com.bradaria.message.handler;

import android.content.Context;

import chat.model.BaseMessageModel;
import chat.model.TextMessageModel;
import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.message.R;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.chat.util.MessageFactory;
import com.bradaria.message.im.manager.SimpleImManager;

public class MessageSender extends MessageSendHandler {
    /**
     * The manager is used both to store messages and sessions and to inject locally built notices
     * as if they were received.
     */
    private SimpleImManager imManager;

    public MessageSender(SimpleImManager manager) {
        ImLog.logWarn(MessageSender.class, "MessageSender", "constructor");
        this.imManager = manager;
        // context is inherited, not declared in this class; it starts as the manager's context and
        // setAppContext may replace it later.
        this.context = imManager.getContext();
    }

    public void setAppContext(Context context) {
        ImLog.logWarn(MessageSender.class, "setAppContext", "");
        this.context = context;
    }

    @Override
    protected void onSendFailed(MessageEntity msg, BaseMessageModel baseMessage, int errCode, String errMsg, SimpleImManager.MessageSendBase callback) {
        ImLog.logWarn(MessageSender.class, "sendMessage", "onSendFailed errCode=" + errCode + ", errMsg=" + errMsg);
        // Status 1 is set before storing, so the session refresh that follows sees the failed
        // state.
        msg.setSendStatus(1);
        setSendingState(msg, true);

        // Error code 22 also injects a local decorated notice into the single chat with the
        // recipient, so the shield tip appears in that conversation.
        if (errCode == 22) {
            MessageEntity messageEntity = MessageFactory.createDecoratedMessage(context, ChatType.SINGLE, baseMessage.getToId(), context.getString(R.string.tip_single_shield));
            imManager.checkAndNotifyNewMessageReceived(messageEntity);
        }

        // The failure is then reported through onUploadFailed with errCode and errMsg unchanged.
        onUploadFailed(msg, errCode, errMsg, callback);
    }

    @Override
    protected int getUploadType(MessageEntity msg) {
        // The upload type is simply the entity's send status, or 0 when there is no entity.
        int type = 0;
        if (msg == null) {
            return type;
        }
        type = msg.getSendStatus();
        return type;
    }

    @Override
    protected void onUploadFailed(MessageEntity msg, int errCode, String errMsg, SimpleImManager.MessageSendBase callback) {
        ImLog.logError(MessageSender.class, "handleSendFailed", "");
        if (callback instanceof SimpleImManager.MessageSendCallback) {
            ((SimpleImManager.MessageSendCallback) callback).onFailed(msg, errCode, errMsg);
        }
    }

    @Override
    protected void setSendingState(MessageEntity msg, boolean isDb) {
        // The manager is always told to refresh the session (true); isDb only controls the
        // database write.
        imManager.saveAndUpdateSession(msg, true, isDb);
    }

    @Override
    protected void onUploadImageFailed(MessageEntity msg, SimpleImManager.MessageSendBase callback) {
        ImLog.logError(MessageSender.class, "handleUploadImageFailed", "");
        // Image upload failures report code -6, and audio failures at the matching step below
        // report -8, so callers can tell them apart from server error codes.
        msg.setSendStatus(1);
        setSendingState(msg, true);
        if (callback instanceof SimpleImManager.MessageSendCallback) {
            ((SimpleImManager.MessageSendCallback) callback).onFailed(msg, -6, "upload image to server failed!");
        }
    }

    @Override
    protected void updateUploadProgress(float percent, SimpleImManager.MessageSendBase callback) {
        if (callback instanceof SimpleImManager.MessageSendCallback) {
            ((SimpleImManager.MessageSendCallback) callback).onProgress(percent);
        }
    }

    @Override
    protected BaseMessageModel buildSendModel(MessageEntity msg) {
        BaseMessageModel baseMessage;
        // The content type is mapped by chat type, e.g. content type 5 becomes 2 in a single chat
        // and 18 in a group chat.
        baseMessage = buildIMMessageModel(msg, MessageUtils.convertMessageType(msg.getContentType(), msg.getChatType()));
        return baseMessage;
    }

    private TextMessageModel buildIMMessageModel(MessageEntity msg, int imMessageType) {
        ImLog.logWarn(MessageSender.class, "buildIMMessageModel", "");
        // Every outgoing model, including revokes, is a TextMessageModel; the content type travels
        // as displayType and the mapped code as msgType.
        TextMessageModel imBaseMessage = new TextMessageModel();
        imBaseMessage.setFromId(msg.getFromImId());
        imBaseMessage.setFromAppUserId(msg.getFromAppUserId());
        // Null name, portrait and real-name fields become empty strings; ids and content are
        // copied as they are.
        imBaseMessage.setFromName(msg.getSenderName() == null ? "" : msg.getSenderName());
        imBaseMessage.setToId(msg.getToImId());
        imBaseMessage.setToName(msg.getToName() == null ? "" : msg.getToName());
        // Created is the build time in whole seconds since the epoch, cast to int, not the
        // entity's own createTime.
        imBaseMessage.setCreated((int) (System.currentTimeMillis() / 1000));
        imBaseMessage.setDisplayType(msg.getContentType());
        imBaseMessage.setMsgType(imMessageType);
        imBaseMessage.setStatus(1);
        imBaseMessage.setContent(msg.getContent());
        imBaseMessage.setCommunityIdentity(getNetworkType());
        imBaseMessage.setSingleChatType(msg.getSingleChatType());

        imBaseMessage.setPortrait(msg.getSenderAvatar() == null ? "" : msg.getSenderAvatar());
        imBaseMessage.setRealName(msg.getRealName() == null ? "" : msg.getRealName());
        imBaseMessage.setGroupIdentity(msg.getGroupIdentity());
        return imBaseMessage;
    }

    @Override
    protected void onSendComplete(MessageEntity msg, SimpleImManager.MessageSendBase callback) {
        if (callback instanceof SimpleImManager.MessageSendCallback) {
            ((SimpleImManager.MessageSendCallback) callback).onSuccess(msg);
        }
    }

    @Override
    protected BaseMessageModel buildRevokeModel(MessageEntity msg) {
        // A revoke uses local type 13: in a group chat it becomes 32, while in single, teacher or
        // refund chats toProtocolType leaves 13 unchanged. All other fields, content included,
        // come from the message being revoked.
        int imMessageType = MessageUtils.convertMessageType(13, msg.getChatType());
        return buildIMMessageModel(msg, imMessageType);
    }

    @Override
    protected void onUploadAudioFailed(MessageEntity msg, SimpleImManager.MessageSendBase callback) {
        ImLog.logError(MessageSender.class, "handleUploadAudioFailed", "");
        msg.setSendStatus(1);
        setSendingState(msg, true);
        if (callback instanceof SimpleImManager.MessageSendCallback) {
            ((SimpleImManager.MessageSendCallback) callback).onFailed(msg, -8, "upload file to server failed!");
        }
    }
}
