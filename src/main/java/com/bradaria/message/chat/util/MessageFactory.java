/*
 * Builds MessageEntity objects on the device instead of parsing them from server data. Every
 * builder reads the clock once, uses the formatted string as the create time (and usually as the
 * message time), and uses TimeUtils.toSeconds of the same instant as the message id. Builders
 * differ in chat type, content type 1 or 6, and send status 2 or 4, and in whether sender,
 * receiver and session come from the caller or from SimpleImManager's current IM user. Four text
 * builders return null for null or empty content, and only createDecoratedMessage also writes to
 * the database, through ChatDbHelper.
 */
package com.bradaria.message.chat.util;

import android.content.Context;
import android.text.TextUtils;

import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.imentity.ConsultFaqExtraEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.R;
import com.bradaria.message.handler.MessageUtils;
import com.bradaria.message.im.manager.SimpleImManager;

import com.facebook.common.util.UriUtil;

public class MessageFactory {

    /**
     * Content and sender name come from string resources, and the avatar is the URI string that
     * Fresco's UriUtil builds for a drawable resource id. The receiver is the current IM user and
     * the sender id is -1, the same value createSessionMessage uses for non-single chats. Nothing
     * is checked, so this builder never returns null.
     */
    public static MessageEntity createWelcomeMessage(Context context, int objectId) {
        MessageEntity message = new MessageEntity();
        message.setContent(context.getResources().getString(R.string.ai_welcome));
        message.setSenderName(context.getResources().getString(R.string.ai_robot_name));
        // now is read once so that the formatted create time and the seconds-based message id
        // describe the same instant.
        long now = System.currentTimeMillis();
        String dateStr = TimeUtils.formatTime(now);
        int tsSec = TimeUtils.toSeconds(now);
        message.setMessageId(tsSec);
        message.setSendStatus(4);
        message.setChatType(ChatType.TEACHER.ordinal());
        message.setCreateTime(dateStr);
        message.setReceiverId(SimpleImManager.getInstance().getImUserId());
        message.setSessionId(objectId);
        message.setContentType(1);
        message.setSenderId(-1);
        message.setFromIdentity(6);
        message.setSenderAvatar(UriUtil.getUriForResourceId(R.drawable.robot_icon_sxd).toString());
        return message;
    }


    /**
     * Builds the entity with createSessionMessage, stores the message and then the session row
     * through ChatDbHelper, and returns the same entity it stored.
     */
    public static MessageEntity createDecoratedMessage(Context context, ChatType dest, long objectId, String content) {
        MessageEntity message = createSessionMessage(context, dest, objectId, content);
        ChatDbHelper.updateMessage(context, message);
        ChatDbHelper.saveSessionWithMessage(context, message);
        return message;
    }


    /**
     * Builds an outgoing FAQ entry from the current user to objectId, which also serves as the
     * session id. Send status is 2 here, rather than the 4 the other builders use.
     */
    public static MessageEntity createConsultFaqMessage(Context context, int objectId, String content, int contentType) {
        MessageEntity message = new MessageEntity();
        long now = System.currentTimeMillis();
        String dateStr = TimeUtils.formatTime(now);
        int tsSec = TimeUtils.toSeconds(now);
        message.setMessageId(tsSec);
        message.setMessageTime(dateStr);
        message.setSenderId(SimpleImManager.getInstance().getImUserId());
        message.setReceiverId(objectId);
        message.setCreateTime(dateStr);
        message.setSenderName(UserUtils.getUserName(context));
        message.setContent(content);
        message.setChatType(ChatType.TEACHER.ordinal());
        message.setSendStatus(2);

        message.setContentType(1);
        message.setSessionId(objectId);

        message.setUserId(UserUtils.getIntUserId(context));
        message.setSenderAvatar(UserUtils.getHeadImg(context));

        // The caller's contentType is not applied to the message, whose own content type stays 1;
        // it is kept only in this extra, next to extra type 100.
        ConsultFaqExtraEntity extra = new ConsultFaqExtraEntity();
        extra.setType(100);
        extra.setContentType(contentType);
        message.setFaqExtra(extra);
        return message;
    }


    /**
     * Returns null for null or empty content; otherwise content type is 6 and send status 4.
     * Unlike the other builders, no session id is set here, and the receiver id and the to-IM id
     * both carry objectId.
     */
    public static MessageEntity createSessionMessage(Context context, ChatType dest, long objectId, String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        MessageEntity message = new MessageEntity();
        message.setContentType(6);
        message.setContent(content);
        long now = System.currentTimeMillis();
        String dateStr = TimeUtils.formatTime(now);
        int tsSec = TimeUtils.toSeconds(now);
        message.setMessageId(tsSec);
        // Only SINGLE chats are sent as the current IM user; every other ChatType, such as GROUP,
        // gets sender id -1.
        if (dest == ChatType.SINGLE) {
            message.setSenderId(SimpleImManager.getInstance().getImUserId());
        } else {
            message.setSenderId(-1);
        }
        message.setChatType(dest.ordinal());
        message.setMessageTime(dateStr);
        message.setSendStatus(4);

        message.setCreateTime(dateStr);
        // objectId is narrowed to int, so callers must keep it within int range or the receiver id
        // wraps. The conversation of the message is looked up by its to id.
        message.setReceiverId((int) objectId);
        message.setToImId((int) objectId);
        return message;
    }

    /**
     * Chat type comes from MessageUtils.getSessionTypeByService(displayMode) rather than a fixed
     * ChatType. The current IM user is the sender, objectId is both receiver and session, and null
     * or empty content yields null.
     */
    public static MessageEntity createTypedTextMessage(Context context, int displayMode, int objectId, String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        MessageEntity message = new MessageEntity();
        message.setChatType(MessageUtils.getSessionTypeByService(displayMode));
        message.setContentType(6);
        message.setContent(content);
        long now = System.currentTimeMillis();
        String dateStr = TimeUtils.formatTime(now);
        int tsSec = TimeUtils.toSeconds(now);
        message.setMessageId(tsSec);
        message.setSenderId(SimpleImManager.getInstance().getImUserId());
        message.setMessageTime(dateStr);
        message.setSendStatus(4);

        message.setCreateTime(dateStr);
        message.setReceiverId(objectId);
        message.setSessionId(objectId);
        return message;
    }

    /**
     * The caller's senderId, name and avatar become the sender and the current IM user is the
     * receiver. Chat type is fixed to SKYNET_CONSULT and content type to 1; text is not checked
     * for emptiness.
     */
    public static MessageEntity createSkynetConsultMessage(int sessionId, String text, int senderId, String name, String avatar) {
        MessageEntity message = new MessageEntity();
        message.setChatType(ChatType.SKYNET_CONSULT.ordinal());
        message.setContentType(1);
        message.setContent(text);
        long now = System.currentTimeMillis();
        String dateStr = TimeUtils.formatTime(now);
        int tsSec = TimeUtils.toSeconds(now);
        message.setMessageId(tsSec);
        message.setSenderId(senderId);
        message.setMessageTime(dateStr);
        message.setSendStatus(4);

        message.setCreateTime(dateStr);
        message.setReceiverId(SimpleImManager.getInstance().getImUserId());
        message.setSessionId(sessionId);

        message.setSenderName(name);
        message.setSenderAvatar(avatar);
        return message;
    }


    /**
     * Every party field comes from the caller, including the sender identity. Chat type is mapped
     * from displayMode, content type is 1, and null or empty text returns null.
     */
    public static MessageEntity createFullMessage(Context context, int displayMode,
                                                  int senderId, int senderIdentity, String sendName, String avatar,
                                                  int receiverId, int sessionId, String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        MessageEntity message = new MessageEntity();
        message.setChatType(MessageUtils.getSessionTypeByService(displayMode));
        message.setContentType(1);
        message.setContent(text);
        long now = System.currentTimeMillis();
        String dateStr = TimeUtils.formatTime(now);
        int tsSec = TimeUtils.toSeconds(now);
        message.setMessageId(tsSec);
        message.setSenderId(senderId);
        message.setFromIdentity(senderIdentity);
        message.setMessageTime(dateStr);
        message.setSendStatus(4);

        message.setCreateTime(dateStr);
        message.setReceiverId(receiverId);
        message.setSessionId(sessionId);

        message.setSenderName(sendName);
        message.setSenderAvatar(avatar);
        return message;
    }

    /**
     * Like createSkynetConsultMessage, but with content type 6, a receiver given by the caller, no
     * sender name or avatar, and a null return for empty content.
     */
    public static MessageEntity createSkynetTextMessage(int receiverId, int sessionId, int senderId, String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        MessageEntity message = new MessageEntity();
        message.setChatType(ChatType.SKYNET_CONSULT.ordinal());
        message.setContentType(6);
        message.setContent(content);
        long now = System.currentTimeMillis();
        String dateStr = TimeUtils.formatTime(now);
        int tsSec = TimeUtils.toSeconds(now);
        message.setMessageId(tsSec);
        message.setSenderId(senderId);
        message.setMessageTime(dateStr);
        message.setSendStatus(4);

        message.setCreateTime(dateStr);
        message.setReceiverId(receiverId);
        message.setSessionId(sessionId);
        return message;
    }
}
