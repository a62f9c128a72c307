/*
 * Static helpers shared by the message handlers: mapping between local content and session types
 * and the IM server's numbering, marking messages as revoked, repairing a session after a message
 * is deleted, building JSON message content, and small lookups in the local database through
 * ChatDbHelper. Many helpers read the SimpleImManager singleton for the current IM user id or its
 * context, so they depend on that manager being set up first. Outgoing content types go through
 * convertMessageType and incoming server types come back through fromImMessageType. ChatType
 * values are compared by ordinal throughout.
 */
package com.bradaria.message.handler;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.imentity.GroupEntity;
import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.MessageExtraEntity;
import com.bradaria.core.greendao.imentity.OffLineEntity;
import com.bradaria.core.greendao.imentity.SessionEntity;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.R;
import com.bradaria.message.audio.model.AudioLink;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.chat.util.MessageParser;
import com.bradaria.message.im.manager.SimpleImManager;
import common.lib.android.base.utils.CollectionUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息处理工具类
 * 提供消息类型转换、格式化等功能
 */
public class MessageUtils {

    /**
     * Single, teacher and refund chats share one numbering and group chats another; any other chat
     * type returns the value unchanged. Example: content type 2 becomes 3 in a single chat and 19
     * in a group chat.
     */
    public static int convertMessageType(int localMessageType, int sessionType) {
        if (sessionType == ChatType.SINGLE.ordinal() || sessionType == ChatType.TEACHER.ordinal()
                || sessionType == ChatType.REFUND.ordinal()) {
            localMessageType = toProtocolType(localMessageType);
        } else if (sessionType == ChatType.GROUP.ordinal()) {
            localMessageType = toLocalMessageType(localMessageType);
        }
        return localMessageType;
    }

    /**
     * 群聊时本地消息类型转IM服务器的类型
     */
    private static int toLocalMessageType(int imMessageType) {
        // Values outside the table pass through, and 64 maps to itself; fromImMessageType maps 17,
        // 19, 18, 21, 20, 22, 23, 32, 33 and 112 back to the local values used here.
        int localMessageType = imMessageType;
        if (imMessageType == 1) {
            localMessageType = 17;
        } else if (imMessageType == 2) {
            localMessageType = 19;
        } else if (imMessageType == 5) {
            localMessageType = 18;
        } else if (imMessageType == 8) {
            localMessageType = 21;
        } else if (imMessageType == 4) {
            localMessageType = 20;
        } else if (imMessageType == 11) {
            localMessageType = 22;
        } else if (imMessageType == 12) {
            localMessageType = 23;
        } else if (imMessageType == 13) {
            localMessageType = 32;
        } else if (imMessageType == 14) {
            localMessageType = 33;
        } else if (imMessageType == 64) {
            localMessageType = 64;
        } else if (imMessageType == 16) {
            localMessageType = 112;
        }
        return localMessageType;
    }

    /**
     * 本地消息类型转IM服务器的类型
     */
    private static int toProtocolType(int localMessageType) {
        // Only 2, 5, 8, 11 and 16 change value; 1 and 4 are the same on both sides, and anything
        // else, such as revoke type 13, passes through.
        int ret = localMessageType;
        if (localMessageType == 1) {
            ret = 1;
        } else if (localMessageType == 2) {
            ret = 3;
        } else if (localMessageType == 5) {
            ret = 2;
        } else if (localMessageType == 8) {
            ret = 5;
        } else if (localMessageType == 4) {
            ret = 4;
        } else if (localMessageType == 11) {
            ret = 6;
        } else if (localMessageType == 16) {
            ret = 7;
        }
        return ret;
    }

    /**
     * 获取会话类型的业务类型
     */
    public static int getServiceBySessionType(int chatType) {
        // Teacher gives 0 and refund gives 1; every other chat type gives the teacher ordinal, so
        // only these two chat types have a service of their own.
        ImLog.logWarn(MessageUtils.class, "getServiceBySessionType", "chatType=" + chatType);
        int serviceId = 0;
        if (chatType == ChatType.TEACHER.ordinal()) {
            serviceId = 0;
        } else if (chatType == ChatType.REFUND.ordinal()) {
            serviceId = 1;
        } else {
            serviceId = ChatType.TEACHER.ordinal();
        }
        return serviceId;
    }

    /**
     * 获取业务类型的聊天类型
     */
    public static int getSessionTypeByService(int serviceType) {
        ImLog.logWarn(MessageUtils.class, "getSessionTypeByService", "serviceType=" + serviceType);
        // The starting value 1 is always overwritten: 0 maps to teacher, 1 to refund, and every
        // other service, unknown ones included, to teacher.
        int chatType = 1;
        if (serviceType == 0) {
            chatType = ChatType.TEACHER.ordinal();
        } else if (serviceType == 1) {
            chatType = ChatType.REFUND.ordinal();
        } else {
            chatType = ChatType.TEACHER.ordinal();
        }
        return chatType;
    }

    /**
     * 根据消息类型修改数据
     */
    public static MessageEntity applyRevokeIfNeeded(int type, MessageEntity msg) {
        // Only type 3 changes the message, and it does so in place; any other type returns the
        // same entity untouched.
        int key = type;
        if (key == 3) {
            markAsRevoked(msg);
        }
        return msg;
    }

    /**
     * 仅保留自己发送的消息，其他人发送的返回null
     */
    private static MessageEntity filterOwnMessage(@NonNull MessageEntity msg) {
        // Ownership is decided by comparing the sender's IM id with the current IM user id.
        if (msg.getFromImId() != SimpleImManager.getInstance().getImUserId()) {
            return null;
        }
        return msg;
    }

    /**
     * 获取当前用户名称，为空时取其群成员名称
     */
    public static String getSenderName(Context context, int uid) {
        if (context == null) {
            return "";
        }
        // The user's own name wins; the group member nickname, looked up by uid and the current IM
        // user, is used only when that name is empty. If no member row exists, the result can stay
        // empty or null.
        String senderName = UserUtils.getUserName(context);
        if (TextUtils.isEmpty(senderName)) {
            GroupMemberEntity groupMember = ChatDbHelper.queryGroupMember(context, uid, SimpleImManager.getInstance().getImUserId());
            if (groupMember != null) {
                senderName = groupMember.getNickName();
            }

        }
        return senderName;
    }

    /**
     * The digest defaults to loginUserName, which is kept for display types other than 4, 5, 8 and
     * 13 and whenever context is null.
     */
    public static String getMessageDigest(Context context, int senderUserId, int displayType, String loginUserName, String senderName) {
        String digest = loginUserName;
        if (displayType == 5) {
            digest = context != null ? context.getResources().getString(R.string.format_audio_msg_tip) : loginUserName;
        } else if (displayType == 4) {
            digest = context != null ? context.getResources().getString(R.string.format_file_msg_tip) : loginUserName;
        } else if (displayType == 8) {
            digest = context != null ? context.getResources().getString(R.string.format_video_msg_tip) : loginUserName;
        } else if (displayType == 13) {
            // For a revoke, the current user's own message gets the fixed tip, while another
            // sender's gets the formatted tip with the sender name, or an empty name when none is
            // given.
            if (senderUserId == SimpleImManager.getInstance().getImUserId()) {
                digest = context != null ? context.getResources().getString(R.string.txt_tip_revoke_message) : loginUserName;
            } else if (context != null) {
                digest = context.getResources().getString(R.string.format_msg_revoke, TextUtils.isEmpty(senderName) ? "" : senderName);
            }
        }
        return digest;
    }

    /**
     * 删除他人发送的消息并更新会话信息
     */
    public static void deleteMessageAndUpdateSession(Context ctx, MessageEntity msg) {
        if (msg == null) {
            return;
        }
        // Only messages from other users are deleted; the current user's own messages leave the
        // database and session untouched.
        if (msg.getFromImId() != SimpleImManager.getInstance().getImUserId()) {
            //删除数据库
            ChatDbHelper.deleteMessage(ctx, msg);
            SessionEntity sessionEntity = ChatDbHelper.querySessionById(ctx, msg.getToImId());
            // The unread count is decremented only when it is above zero, so it never goes
            // negative.
            if (sessionEntity != null && sessionEntity.getUnreadCount() > 0) {
                //更新数据库
                sessionEntity.setUnreadCount(sessionEntity.getUnreadCount() - 1);
                ChatDbHelper.updateSession(ctx, sessionEntity);
            }


            //被删除的消息是会话记录的消息时，需要重新确定会话信息
            if (sessionEntity != null && sessionEntity.getLastMessageId() == msg.getMessageId()) {
                // The offline-gap record is looked up as a group chat regardless of the message's
                // chat type. If its start id equals the session's last message id, the last
                // message is cleared and the method returns without searching for a replacement.
                List<OffLineEntity> offLineList = ChatDbHelper.queryOffLineMessages(ctx, ChatType.GROUP, msg.getToImId());
                if (!CollectionUtils.isEmpty(offLineList)) {
                    OffLineEntity entity = offLineList.get(0);
                    if (entity != null && entity.getStartMsgId() == sessionEntity.getLastMessageId()) {
                        sessionEntity.setLastMessageId(0);
                        ChatDbHelper.updateSession(ctx, sessionEntity);
                        return;
                    }
                }
                // Otherwise a replacement is looked up from the session id and the deleted
                // message's create time. A hit becomes the session's last message, and a miss
                // resets lastMessageId to 0.
                MessageEntity lastMessage = ChatDbHelper.queryMessagesPage(ctx, ChatType.GROUP, (int) sessionEntity.getSessionId(), msg.getCreateTime());
                if (lastMessage != null) {
                    ChatDbHelper.saveSessionWithMessage(ctx, lastMessage);
                } else {
                    sessionEntity.setLastMessageId(0);
                    ChatDbHelper.updateSession(ctx, sessionEntity);
                }
            }
        }
    }

    public static MessageExtraEntity buildMessageExtra(Context context, String jsonContent, int messageId, int displayType, boolean syncDb) {
        // Only file (4), audio (5) and video (8) messages carry extra data; every other type
        // returns null without parsing.
        if (displayType != 4 && displayType != 5 && displayType != 8) {
            return null;
        }
        MessageExtraEntity extra = MessageParser.parseMessageExtra(jsonContent, messageId);
        // When syncDb is true, the parsed extra is stored before it is returned.
        if (syncDb) {
            ChatDbHelper.saveMessageExtra(context, extra);
        }
        return extra;
    }

    public static String buildShareMessageJson(String title, String content, int type, String groupId, String logo, String remark) {
        ImLog.logWarn(MessageUtils.class, "getShareMessageContent", "title=" + title + ", content=" + content + ", shareType=" + type + ", params=" + groupId + ", logo=" + logo + ", remark=" + remark);
        JSONObject json = new JSONObject();
        try {
            // The fixed tip is always written, as is "type"; the other keys are added only for
            // non-empty values, and groupId is stored under the key "params".
            json.put("tip", "\u6b64\u7248\u672c\u4e0d\u652f\u6301\u8be5\u7c7b\u578b\u6d88\u606f\uff0c\u8bf7\u4e0b\u8f7d\u6700\u65b0\u7248\u672cApp\u67e5\u770b");
            if (!TextUtils.isEmpty(title)) {
                json.put("title", title);
            }
            if (!TextUtils.isEmpty(content)) {
                json.put("content", content);
            }
            json.put("type", type);
            if (!TextUtils.isEmpty(groupId)) {
                json.put("params", groupId);
            }
            if (!TextUtils.isEmpty(logo)) {
                json.put("logo", logo);
            }
            if (!TextUtils.isEmpty(remark)) {
                json.put("remark", remark);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static String buildAudioContent(AudioLink audio) {
        ImLog.logWarn(MessageUtils.class, "buildAudioContent", "");
        JSONObject jsonUrl = new JSONObject();
        try {
            jsonUrl.put("tip", "\u6b64\u7248\u672c\u4e0d\u652f\u6301\u8be5\u7c7b\u578b\u6d88\u606f\uff0c\u8bf7\u4e0b\u8f7d\u6700\u65b0\u7248\u672cApp\u67e5\u770b");
            jsonUrl.put("fileName", audio.getFileName());
            jsonUrl.put("fileSize", audio.getSize());
            // fileUrl and mp3FileUrl both carry the MP3 link; the AMR link goes only into
            // amrFileUrl.
            jsonUrl.put("fileUrl", audio.getMp3LinkUrl());
            jsonUrl.put("amrFileUrl", audio.getAmrLinkUrl());
            jsonUrl.put("mp3FileUrl", audio.getMp3LinkUrl());
            // A zero duration is written as 1, so stored audio never shows a length of 0.
            jsonUrl.put("duration", audio.getDuration() == 0 ? 1 : audio.getDuration());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonUrl.toString();
    }

    public static MessageEntity processMessageByType(int displayType, MessageEntity message) {
        int key = displayType;
        // Display type 3 marks the message revoked in place. Display type 4 gives null for a
        // message from another sender; otherwise the same instance is returned.
        if (key == 3) {
            markAsRevoked(message);
        } else if (key == 4) {
            message = filterOwnMessage(message);
        }
        return message;
    }

    /**
     * Called only with a non-null message; the content type becomes 13 even when the context is
     * missing, but content and send status then stay as they were.
     */
    private static MessageEntity markAsRevoked(@NonNull MessageEntity msg) {

        msg.setContentType(13);
        Context context = SimpleImManager.getInstance().getContext();
        if (context == null) {
            return msg;
        }

        // The current user's own message gets the fixed revoke tip, and another sender's gets the
        // formatted tip built from its senderName.
        msg.setContent(msg.getFromImId() == SimpleImManager.getInstance().getImUserId() ? context.getResources().getString(R.string.txt_tip_revoke_message) : context.getResources().getString(R.string.format_msg_revoke, msg.getSenderName()));
        msg.setSendStatus(4);
        return msg;
    }

    public static int getIMSessionType(int localSessionType) {
        ImLog.logWarn(MessageUtils.class, "getIMSessionType", "localSessionType=" + localSessionType);
        int sessionType = 1;
        // The argument is used as an index into ChatType.values(), so a value outside that range
        // throws instead of returning -1.
        switch (ChatType.values()[localSessionType]) {
            // Only single (1) and group (2) have server session types; every other ChatType
            // returns -1.
            case SINGLE:
                sessionType = 1;
                break;
            case GROUP:
                sessionType = 2;
                break;
            default:
                return -1;
        }

        return sessionType;
    }

    /**
     * The inverse of getIMSessionType: server type 1 maps to single, 2 to group, and anything else
     * to -1.
     */
    public static int toLocalSessionType(int imSessionType) {
        int sessionType = ChatType.SINGLE.ordinal();
        switch (imSessionType) {
            case 1:
                sessionType = ChatType.SINGLE.ordinal();
                break;
            case 2:
                sessionType = ChatType.GROUP.ordinal();
                break;
            default:
                return -1;
        }

        return sessionType;
    }

    /**
     * IM服务器的消息类型转本地消息类型
     */
    public static int fromImMessageType(int messageType) {
        // Several server types share one local type: 2 and 18 both give 5, 3 and 19 give 2, and 7
        // and 112 give 16. Values 1 and 4, and any type not listed, pass through unchanged.
        int localMessageType = messageType;
        if (messageType == 32) {
            localMessageType = 13;
        } else if (messageType == 33) {
            localMessageType = 14;
        } else if (messageType == 112) {
            localMessageType = 16;
        } else if (messageType == 2) {
            localMessageType = 5;
        } else if (messageType == 3) {
            localMessageType = 2;
        } else if (messageType == 5) {
            localMessageType = 8;
        } else if (messageType == 6) {
            localMessageType = 11;
        } else if (messageType == 7) {
            localMessageType = 16;
        } else if (messageType == 17) {
            localMessageType = 1;
        } else if (messageType == 18) {
            localMessageType = 5;
        } else if (messageType == 19) {
            localMessageType = 2;
        } else if (messageType == 20) {
            localMessageType = 4;
        } else if (messageType == 21) {
            localMessageType = 8;
        } else if (messageType == 22) {
            localMessageType = 11;
        } else if (messageType == 23) {
            localMessageType = 12;
        }
        return localMessageType;
    }

    public static int toServiceType(int sessionType) {
        // Only 2 changes, becoming 3; 1 stays 1 and any other value passes through.
        int ret = sessionType;
        if (ret == 1) {
            ret = 1;
        } else if (ret == 2) {
            ret = 3;
        }
        return ret;
    }

    public static long getConversationId(MessageEntity message) {
        long conversationId = -1;
        if (message == null) {
            return conversationId;
        }
        // An incoming single-chat message is keyed by its sender, teacher and refund messages by
        // order id, and everything else (group messages and outgoing single messages) by the
        // recipient. A null message gives -1.
        if (message.getChatType() == ChatType.SINGLE.ordinal() && message.getToImId() == SimpleImManager.getInstance().getImUserId()) {
            return message.getFromImId();
        } else if (message.getChatType() == ChatType.TEACHER.ordinal() || message.getChatType() == ChatType.REFUND.ordinal()) {
            return message.getOrderId();
        } else {
            return message.getToImId();
        }
    }

    /**
     * 获取群身份标签
     */
    public static String getLabelByDegree(Context context, int degree) {
        ImLog.logWarn(MessageUtils.class, "getLabelByDegree", "degree=" + degree);
        if (context == null) {
            return "";
        }

        String label = "";
        String[] degreeLables = context.getResources().getStringArray(R.array.array_label_group_identity);

        // Degree 1 takes entry 0 and degrees 4 to 13 take entries 1 to 10 (degree 4 gives 1,
        // degree 13 gives 10). Degrees 2, 3 and all others give an empty label, and degree 13
        // needs at least 11 entries in the array.
        if (degree == 1) {
            label = degreeLables[0];
        } else if (degree >= 4 && degree <= 13) {
            label = degreeLables[degree - 3];
        }

        return label;
    }

    /**
     * 由消息id获取消息
     */
    public static MessageEntity getMessageById(Context context, String msgId) {
        if (context == null) {
            return null;
        }
        int id;
        MessageEntity message = null;
        try {
            // A null or non-numeric id is caught here and returns null; an id of zero or below
            // skips the query and also returns null.
            id = Integer.parseInt(msgId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (id > 0) {
            message = ChatDbHelper.queryMessageById(context, id);
        }
        return message;
    }

    /**
     * 群会话对应的群状态是否为1
     */
    public static boolean isGroupRestricted(Context context, SessionEntity sessionEntity) {
        if (context == null || sessionEntity == null) {
            return false;
        }
        // True only for a group session whose stored group row exists and has status 1; a missing
        // group row gives false.
        if (sessionEntity.getChatType() != ChatType.GROUP.ordinal()) {
            return false;
        }
        GroupEntity groupEntity = ChatDbHelper.queryGroupById(context, sessionEntity.getSessionId());
        if (groupEntity != null) {
            return groupEntity.getGroupStatus() == 1;
        }
        return false;
    }

    /**
     * 修改消息状态为撤回，并保存入库
     */
    public static void revokeAndSave(Context context, MessageEntity message) {
        if (null == message)
            return;
        // Unlike markAsRevoked, this always uses the other-sender format, even for the current
        // user's own message, and writes the change to the database. With a null context the old
        // content is kept.
        message.setContentType(13);
        message.setSendStatus(4);
        message.setContent(context == null ? message.getContent() : context.getResources().getString(R.string.format_msg_revoke, message.getSenderName()));
        ChatDbHelper.updateMessage(context, message);
    }

    public static void sortMessagesByTime(List<MessageEntity> messages) {

        // The sort is done in place; a null or empty list is left as it is.
        if (CollectionUtils.isEmpty(messages)) {
            return;
        }

        Collections.sort(messages, new Comparator<MessageEntity>() {
            @Override
            public int compare(MessageEntity o1, MessageEntity o2) {
                // Null entries and entries with an empty createTime sort first and count as equal
                // to each other.
                if (o1 == null && o2 == null) {
                    return 0;
                }
                if (o1 == null || TextUtils.isEmpty(o1.getCreateTime())) {
                    return (o2 == null || TextUtils.isEmpty(o2.getCreateTime())) ? 0 : -1;
                }
                if (o2 == null || TextUtils.isEmpty(o2.getCreateTime())) {
                    return 1;
                }

                // Equal time strings are ordered by ascending message id, so ties keep a fixed
                // order.
                if (o1.getCreateTime().equals(o2.getCreateTime())) {
                    if (o1.getMessageId() == o2.getMessageId()) {
                        return 0;
                    }
                    return o1.getMessageId() > o2.getMessageId() ? 1 : -1;
                } else {
                    if (TextUtils.isEmpty(o1.getCreateTime()) && TextUtils.isEmpty(o2.getCreateTime())) {
                        return 0;
                    }
                    // Times are compared as strings, which matches time order only for fixed-width
                    // formats that put the most significant field first.
                    return o1.getCreateTime().compareTo(o2.getCreateTime());
                }
            }
        });
    }
}
