/*
 * Converts server JSON objects into the local entity classes for sessions, groups, members, users,
 * messages and attachment extras. Each parser returns null for a null object and reads fields with
 * org.json opt methods, so a missing key becomes 0 or an empty string rather than an error. Server
 * timestamps are in seconds and are multiplied by 1000 before TimeUtils.formatTime, and several
 * parsers replace a zero or negative timestamp with the current time. Key names vary between
 * payloads: a group id arrives as object_id or group_id, and a consult session id as order_id or
 * chance_id.
 */
package com.bradaria.message.chat.util;

import android.text.TextUtils;

import com.bradaria.core.ChatType;
import com.bradaria.core.converter.TopState;
import com.bradaria.core.greendao.imentity.ConsultSessionEntity;
import com.bradaria.core.greendao.imentity.GroupEntity;
import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.MessageExtraEntity;
import com.bradaria.core.greendao.imentity.SessionEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.message.handler.MessageUtils;
import com.bradaria.message.im.manager.SimpleImManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageParser {

    /**
     * Reads the session id from order_id and always sets the current allotted IM id to 0, whatever
     * the JSON holds.
     */
    public static ConsultSessionEntity parseConsultSession(JSONObject json) {
        if (json == null) {
            return null;
        }
        ConsultSessionEntity session = new ConsultSessionEntity();
        session.setSessionId(json.optInt("order_id"));
        session.setSecProjName(json.optString("secProjName"));
        session.setFamilyId(json.optInt("familyId"));
        session.setFamilyName(json.optString("familyName"));

        session.setLastMessageId(json.optInt("last_message_id"));
        session.setUnreadCount(json.optInt("unread"));
        session.setTeacherName(json.optString("teacherName"));

        session.setCurrentAllotImId(0);

        return session;
    }

    /**
     * List form of a group, with the id under object_id and the disturb flag under group_disturb.
     * be_kicked becomes true only for exactly 1, so 2 or a missing key both give false.
     */
    public static GroupEntity parseGroup(JSONObject json) {
        if (json == null) {
            return null;
        }
        GroupEntity group = new GroupEntity();
        group.setGroupId(json.optInt("object_id"));
        group.setCreatorId(json.optInt("creator_id"));
        group.setGroupName(json.optString("group_name"));
        group.setGroupStatus(json.optInt("group_status"));
        group.setAvatarUrl(json.optString("group_portrait"));
        group.setGroupType(json.optInt("group_type"));

        group.setDisturbState(json.optInt("group_disturb"));
        group.setBeKicked(json.optInt("be_kicked") == 1);
        return group;
    }

    /**
     * Detail form of a group, using group_id and allow_disturb where parseGroup uses object_id and
     * group_disturb. on_top maps to ON_TOP only when it equals TopState.ON_TOP's id; any other
     * value gives CANCEL_ON_TOP.
     */
    public static GroupEntity parseGroupDetail(JSONObject json) {
        if (json == null) {
            return null;
        }
        GroupEntity group = new GroupEntity();
        group.setCreatorId(json.optInt("creator_id"));
        group.setDisturbState(json.optInt("allow_disturb"));
        group.setGroupDesc(json.optString("group_descrp"));
        group.setGroupId(json.optInt("group_id"));
        group.setGroupName(json.optString("group_name"));
        group.setAvatarUrl(json.optString("group_portrait"));
        group.setGroupType(json.optInt("group_type"));
        group.setGroupStatus(json.optInt("group_status"));
        group.setForbiddenState(json.optInt("group_forbidden"));
        group.setTopState(json.optInt("on_top") == TopState.ON_TOP.getId() ? TopState.ON_TOP : TopState.CANCEL_ON_TOP);
        return group;
    }


    /**
     * Builds the member who sent a session's last message: the IM id comes from
     * last_message_user_id and the group from object_id, the same keys parseLastMessage reads.
     */
    public static GroupMemberEntity parseGroupMember(JSONObject json) {
        if (json == null) {
            return null;
        }
        GroupMemberEntity member = new GroupMemberEntity();
        member.setUserImId(json.optInt("last_message_user_id"));

        member.setGroupId(json.optInt("object_id"));
        member.setMemberDegree(json.optInt("sender_degree"));
        member.setNickName(json.optString("sender_name"));

        member.setUserName(json.optString("lastUserName"));
        member.setHeadImg(json.optString("lastUserheadImg"));
        return member;
    }

    /**
     * Builds a session row's last message in steps: base fields with send status 3, then create
     * time, then fields specific to the chat type, then the attachment extra, and finally the
     * revoke step. receiverId starts as object_id and may be rewritten for single chats below.
     */
    public static MessageEntity parseLastMessage(JSONObject json) {
        if (json == null) {
            return null;
        }
        MessageEntity message = new MessageEntity();
        message.setMessageId(json.optInt("last_message_id"));
        message.setReceiverId(json.optInt("object_id"));
        message.setContent(json.optString("last_message_content"));
        message.setContentType(MessageUtils.fromImMessageType(json.optInt("last_message_type")));
        message.setSendStatus(3);

        message.setSenderName(json.optString("lastNickName"));
        message.setSenderId(json.optInt("last_message_user_id"));
        message.setUserId(json.optInt("lastUserId"));
        message.setChatType(MessageUtils.toLocalSessionType(json.optInt("session_type")));
        long lastMessageTime = json.optLong("last_message_ts");
        // A zero, negative or missing timestamp falls back to now; otherwise the seconds are
        // scaled, so 120 becomes 120000 ms.
        if (lastMessageTime <= 0) {
            String dateTime = TimeUtils.formatTime(System.currentTimeMillis());
            message.setCreateTime(dateTime);
        } else {
            // the server sends seconds
            String dateTime = TimeUtils.formatTime(lastMessageTime * 1000);
            message.setCreateTime(dateTime);
        }
        // The check uses the local chat type already mapped above. For groups, sender_name
        // replaces the name set from lastNickName, and lastUserIsVip fills the sender identity.
        if (message.getChatType() == ChatType.GROUP.ordinal()) {
            message.setSessionName(json.optString("group_name"));
            message.setSenderName(json.optString("sender_name"));
            message.setSenderDegree(json.optInt("sender_degree"));
            message.setFromIdentity(json.optInt("lastUserIsVip"));
        } else if (message.getChatType() == ChatType.SINGLE.ordinal()) {
            message.setSessionName(json.optString("objectNickName"));
            message.setObjectUserId(json.optInt("objectUserId"));
            message.setToIdentity(json.optInt("objectIsVip"));
            // the last message came from the other side, so the current user is the receiver
            if (message.getSenderId() == message.getReceiverId()) {
                message.setReceiverId(SimpleImManager.getInstance().getImUserId());
            }
        }

        // Reads content, id and content type from the message, so these must already be set; the
        // id is narrowed to int for the call. A null result leaves the extra unset.
        MessageExtraEntity extra = MessageUtils.buildMessageExtra(
                SimpleImManager.getInstance().getContext(),
                message.getContent(), (int) message.getMessageId(), message.getContentType(), false);
        if (extra != null) {
            message.setMessageExtra(extra);
        }

        message.setUserName(json.optString("lastUserName"));
        message.setSenderAvatar(json.optString("lastUserheadImg"));
        // Runs last, so the display mode is applied to a message whose fields, including the
        // extra, are already complete.
        MessageUtils.applyRevokeIfNeeded(json.optInt("last_message_display_mode"), message);
        return message;
    }

    /**
     * Skynet row: the session id comes from chance_id, the content from last_message_data and the
     * time from last_message_create_ts, with chat type fixed to SKYNET_CONSULT. No receiver id is
     * set, and sender id and identity are filled after the extra is built.
     */
    public static MessageEntity parseSkynetMessage(JSONObject json) {
        if (json == null) {
            return null;
        }
        MessageEntity message = new MessageEntity();

        message.setSessionId(json.optInt("chance_id"));

        message.setMessageId(json.optInt("last_message_id"));
        message.setContent(json.optString("last_message_data"));
        message.setContentType(MessageUtils.fromImMessageType(json.optInt("last_message_type")));
        message.setSendStatus(3);
        message.setChatType(ChatType.SKYNET_CONSULT.ordinal());
        long lastMessageTime = json.optLong("last_message_create_ts");
        if (lastMessageTime <= 0) {
            String dateTime = TimeUtils.formatTime(System.currentTimeMillis());
            message.setCreateTime(dateTime);
        } else {
            String dateTime = TimeUtils.formatTime(lastMessageTime * 1000);
            message.setCreateTime(dateTime);
        }

        MessageExtraEntity extra = MessageUtils.buildMessageExtra(
                SimpleImManager.getInstance().getContext(),
                message.getContent(), (int) message.getMessageId(), message.getContentType(), false);
        if (extra != null) {
            message.setMessageExtra(extra);
        }

        message.setUserName(json.optString("lastUserName"));
        message.setSenderAvatar(json.optString("lastUserheadImg"));

        message.setSenderId(json.optInt("last_message_sender_id"));
        message.setFromIdentity(json.optInt("last_message_sender_identity"));
        return message;
    }

    /**
     * Returns null for a null object and also for a row whose last_message_id is missing or not
     * positive, so an id of 0 yields no entity. The session id comes from order_id and chat type
     * is fixed to TEACHER.
     */
    public static MessageEntity parseConsultLastMessage(JSONObject json) {
        if (json == null) {
            return null;
        }
        int messageId = json.optInt("last_message_id");
        if (messageId <= 0) {
            return null;
        }
        MessageEntity message = new MessageEntity();
        message.setMessageId(messageId);
        message.setSessionId(json.optInt("order_id"));

        message.setConsultId(json.optInt("consult_id"));

        message.setSenderId(json.optInt("last_message_sender_id"));
        message.setFromIdentity(json.optInt("last_message_sender_identity"));

        message.setContent(json.optString("last_message_data"));
        message.setContentType(MessageUtils.fromImMessageType(json.optInt("last_message_type")));
        message.setSendStatus(3);
        message.setChatType(ChatType.TEACHER.ordinal());
        long lastMessageTime = json.optLong("last_message_create_ts");
        if (lastMessageTime <= 0) {
            String dateTime = TimeUtils.formatTime(System.currentTimeMillis());
            message.setCreateTime(dateTime);
        } else {
            String dateTime = TimeUtils.formatTime(lastMessageTime * 1000);
            message.setCreateTime(dateTime);
        }

        MessageExtraEntity extra = MessageUtils.buildMessageExtra(
                SimpleImManager.getInstance().getContext(),
                message.getContent(), (int) message.getMessageId(), message.getContentType(), false);
        if (extra != null) {
            message.setMessageExtra(extra);
        }

        message.setUserName(json.optString("lastUserName"));
        message.setSenderAvatar(json.optString("lastUserheadImg"));
        return message;
    }

    /**
     * object_id fills both the object id and the session id, and the chat type copies the mapped
     * session type. Groups take name and avatar from group_name and group_portrait; every other
     * type takes only objectNickName, for the name. Unread count is read from unread_cnt, not the
     * unread key the consult parsers use.
     */
    public static SessionEntity parseSession(JSONObject json) {
        if (json == null) {
            return null;
        }

        SessionEntity session = new SessionEntity();
        session.setObjectId(json.optInt("object_id"));
        session.setSessionId(json.optInt("object_id"));
        session.setSessionType(MessageUtils.toLocalSessionType(json.optInt("session_type")));
        session.setChatType(session.getSessionType());
        session.setLastContent(json.optString("last_message_content"));
        if (session.getChatType() == ChatType.GROUP.ordinal()) {
            session.setSessionName(json.optString("group_name"));
            session.setSessionAvatar(json.optString("group_portrait"));
        } else {
            session.setSessionName(json.optString("objectNickName"));
        }

        session.setLastMessageId(json.optInt("last_message_id"));
        long lastMessageTime = json.optLong("last_message_ts");
        // Same fallback as in parseLastMessage: a timestamp of 0 or less becomes the current time.
        if (lastMessageTime <= 0) {
            String dateTime = TimeUtils.formatTime(System.currentTimeMillis());
            session.setLastMessageTime(dateTime);
        } else {
            String dateTime = TimeUtils.formatTime(lastMessageTime * 1000);
            session.setLastMessageTime(dateTime);
        }
        session.setUnreadCount(json.optInt("unread_cnt"));

        session.setTopState(json.optInt("on_top") == TopState.ON_TOP.getId() ? TopState.ON_TOP : TopState.CANCEL_ON_TOP);
        return session;
    }

    /**
     * Full user profile: userId and imUserId are separate ids and both are stored, and missing
     * string fields become empty strings.
     */
    public static UserInfoEntity parseUserInfo(JSONObject json) {
        if (json == null) {
            return null;
        }
        UserInfoEntity user = new UserInfoEntity();
        user.setUserId(json.optInt("userId"));
        user.setNickName(json.optString("nickName"));
        user.setHeadImg(json.optString("imageUrl"));
        user.setIsVip(json.optInt("isVip"));
        user.setUserImId(json.optInt("imUserId"));
        user.setBirthday(json.optString("birthday"));
        user.setUserName(json.optString("userName"));
        user.setAddress(json.optString("address"));
        return user;
    }

    /**
     * Detail form of a consult session: unlike parseConsultSession, it keys the session on
     * chance_id and reads currentAllotImid, teacherUrl and welcome.
     */
    public static ConsultSessionEntity parseConsultSessionDetail(JSONObject json) {
        if (json == null) {
            return null;
        }
        ConsultSessionEntity session = new ConsultSessionEntity();
        session.setSessionId(json.optInt("chance_id"));
        session.setSecProjName(json.optString("secProjName"));
        session.setFamilyId(json.optInt("familyId"));
        session.setFamilyName(json.optString("familyName"));

        session.setLastMessageId(json.optInt("last_message_id"));
        session.setUnreadCount(json.optInt("unread"));
        session.setTeacherName(json.optString("teacherName"));
        session.setTeacherUrl(json.optString("teacherUrl"));
        session.setCurrentAllotImId(json.optInt("currentAllotImid"));
        session.setWelcome(json.optString("welcome"));
        return session;
    }

    /**
     * Compact user form: here the key id holds the IM id and the nickname comes from userNickName,
     * unlike parseUserInfo's imUserId and nickName.
     */
    public static UserInfoEntity parseUserInfoSimple(JSONObject json) {
        if (json == null) {
            return null;
        }
        UserInfoEntity user = new UserInfoEntity();
        user.setUserImId(json.optInt("id"));
        user.setHeadImg(json.optString("headImg"));
        user.setUserId(json.optInt("userId"));
        user.setNickName(json.optString("userNickName"));
        user.setIsVip(json.optInt("isVip"));
        return user;
    }

    /**
     * The user behind a session's last message, read from the last-prefixed keys, with the IM id
     * taken from last_message_user_id.
     */
    public static UserInfoEntity parseLastUserInfo(JSONObject json) {
        if (json == null) {
            return null;
        }
        UserInfoEntity user = new UserInfoEntity();
        user.setUserId(json.optInt("lastUserId"));
        user.setHeadImg(json.optString("lastUserheadImg"));
        user.setIsVip(json.optInt("lastUserIsVip"));
        user.setNickName(json.optString("lastNickName"));
        user.setUserImId(json.optInt("last_message_user_id"));
        return user;
    }

    /**
     * The receiver id is group_id only when destId is GROUP, and receiver_id for every other
     * ChatType. create_ts has no fallback, so a missing value gives 0, which is formatted as time
     * 0. Chat type and session id are not set here, and display_mode is applied last through
     * MessageUtils.processMessageByType.
     */
    public static MessageEntity parseChatMessage(JSONObject json, ChatType destId) {
        if (json == null) {
            return null;
        }
        MessageEntity message = new MessageEntity();
        message.setSenderId(json.optInt("sender_id"));
        if (destId == ChatType.GROUP) {
            message.setReceiverId(json.optInt("group_id"));
        } else {
            message.setReceiverId(json.optInt("receiver_id"));
        }
        message.setCreateTime(TimeUtils.formatTime(json.optLong("create_ts") * 1000));
        message.setContent(json.optString("message_data"));
        message.setContentType(MessageUtils.fromImMessageType(json.optInt("message_type")));
        message.setMessageId(json.optInt("message_id"));
        message.setSendStatus(3);
        message.setSenderName(json.optString("sender_name"));
        message.setSenderDegree(json.optInt("sender_degree"));
        MessageUtils.processMessageByType(json.optInt("display_mode"), message);
        return message;
    }

    /**
     * The session id comes from the argument, not the JSON. message_datetime is kept as text with
     * ":000" appended, so a value s is stored as s followed by ":000", and an empty or missing
     * value stores an empty string. Sender name and avatar always come from the teacher fields,
     * whichever side from_identity names.
     */
    public static MessageEntity parseConsultMessage(JSONObject json, int sessionId) {
        if (json == null) {
            return null;
        }
        MessageEntity message = new MessageEntity();
        message.setSessionId(sessionId);
        message.setConsultId(json.optInt("consult_id"));
        message.setSenderId(json.optInt("from_id"));
        message.setFromIdentity(json.optInt("from_identity"));
        message.setContent(json.optString("message_data"));
        String sendTime = json.optString("message_datetime");
        message.setCreateTime(TextUtils.isEmpty(sendTime) ? "" : sendTime + ":000");
        message.setMessageId(json.optInt("message_id"));
        message.setContentType(MessageUtils.fromImMessageType(json.optInt("message_type")));
        message.setSenderAvatar(json.optString("teacherHeadImage"));
        message.setSenderName(json.optString("teacherName"));
        message.setReceiverId(json.optInt("to_id"));
        message.setToIdentity(json.optInt("to_identity"));
        message.setSendStatus(3);
        return message;
    }

    /**
     * Only strings starting with "{" are parsed, so null, empty or plain text such as "hello"
     * returns null without reaching the parser. fileSize and duration default to 0, and the string
     * fields default to empty.
     */
    public static MessageExtraEntity parseMessageExtra(String data, int messageId) {
        if (TextUtils.isEmpty(data) || !data.startsWith("{")) {
            return null;
        }
        MessageExtraEntity extra = new MessageExtraEntity();
        // If parsing fails, the exception is printed and null is returned.
        try {
            JSONObject json = new JSONObject(data);
            // The message id is taken from the argument, not from the JSON, and links the extra to
            // its message.
            extra.setMessageId(messageId);
            extra.setFileName(json.optString("fileName"));
            extra.setFileUrl(json.optString("fileUrl"));
            extra.setFileSize(json.optInt("fileSize", 0));
            extra.setDuration(json.optInt("duration", 0));
            extra.setImgUrl(json.optString("imgUrl"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return extra;
    }

    /**
     * The group id is taken from the argument and the member's IM id from id, while forbidden,
     * member_degree and member_type fill the forbidden state, degree and type.
     */
    public static GroupMemberEntity parseGroupMemberForGroup(int groupId, JSONObject json) {
        if (json == null) {
            return null;
        }
        GroupMemberEntity groupMember = new GroupMemberEntity();

        groupMember.setForbiddenState(json.optInt("forbidden"));
        groupMember.setUserImId(json.optInt("id"));
        groupMember.setGroupId(groupId);
        groupMember.setMemberDegree(json.optInt("member_degree"));
        groupMember.setMemberType(json.optInt("member_type"));
        groupMember.setNickName(json.optString("name"));
        groupMember.setUserName(json.optString("userName"));
        groupMember.setHeadImg(json.optString("headImg"));
        return groupMember;
    }
}
