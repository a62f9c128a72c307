/*
 * Builds outgoing share messages for a group or a friend and sends them through the IM manager,
 * turning its send callback into the simpler MessageCallback; it also records the analytics event
 * for the share dialog's buttons. Each share method checks its target, calls buildShareMessage to
 * validate the text and fill the common fields, adds per-target fields, then calls sendMessage.
 * The hidden variants differ only by setting content type 16 instead of 11.
 */
package com.bradaria.message.chat.util;

import android.content.Context;
import android.text.TextUtils;

import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.entity.Friend;
import com.bradaria.core.greendao.imentity.GroupEntity;
import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.handler.MessageUtils;
import com.bradaria.message.im.manager.SimpleImManager;

public class MessageSender {

    public static void shareToGroup(Context context, GroupEntity group, String message, MessageCallback callback) {
        if (group == null || context == null) {
            return;
        }
        // The sender's own membership row supplies the nickname and group role; if it is missing
        // the message goes out with an empty name and role 0.
        GroupMemberEntity groupMember = ChatDbHelper.queryGroupMember(context, (int) group.getGroupId(), SimpleImManager.getInstance().getImUserId());
        int role = 0;
        String displayName = "";
        if (groupMember != null) {
            displayName = groupMember.getNickName();
            role = groupMember.getGroupRole();
        }
        // For groups the group id is passed as peerId and -1 as the groupId argument, so toImId is
        // the group and receiverId is -1.
        MessageEntity item = buildShareMessage(context, ChatType.GROUP, displayName, (int) group.getGroupId(), -1, group.getGroupName(), message);
        if (item != null) {
            item.setRealName(MessageUtils.getSenderName(context, (int) group.getGroupId()));
            item.setGroupIdentity(role);
            item.setSenderAvatar(UserUtils.getAvatarUrl(context));
            sendMessage(item, callback);
        }
    }

    public static void shareToGroupHidden(Context context, GroupEntity group, String message, MessageCallback callback) {
        if (group == null || context == null) {
            return;
        }
        GroupMemberEntity groupMember = ChatDbHelper.queryGroupMember(context, (int) group.getGroupId(), SimpleImManager.getInstance().getImUserId());
        int role = 0;
        String displayName = "";
        if (groupMember != null) {
            displayName = groupMember.getNickName();
            role = groupMember.getGroupRole();
        }
        MessageEntity item = buildShareMessage(context, ChatType.GROUP, displayName, (int) group.getGroupId(), -1, group.getGroupName(), message);
        if (item != null) {
            item.setContentType(16);
            item.setRealName(MessageUtils.getSenderName(context, (int) group.getGroupId()));
            item.setGroupIdentity(role);
            item.setSenderAvatar(UserUtils.getAvatarUrl(context));
            sendMessage(item, callback);
        }
    }

    public static void shareToFriend(Context context, Friend account, String message, MessageCallback callback) {
        if (account == null || context == null) {
            return;
        }
        // For friends the IM id becomes toImId and the friend's user id fills the groupId
        // argument, which ends up in receiverId.
        MessageEntity item = buildShareMessage(context, ChatType.SINGLE, UserUtils.getNickName(context), account.getImId(), account.getUserId(), account.getUserNickName(), message);
        if (item != null) {
            sendMessage(item, callback);
        }
    }

    public static void shareToFriendHidden(Context context, Friend account, String message, MessageCallback callback) {
        if (account == null || context == null) {
            return;
        }
        MessageEntity item = buildShareMessage(context, ChatType.SINGLE, UserUtils.getNickName(context), account.getImId(), account.getUserId(), account.getUserNickName(), message);
        if (item != null) {
            item.setContentType(16);
            sendMessage(item, callback);
        }
    }

    public static MessageEntity buildShareMessage(Context context, ChatType chatType, String account, int peerId, int groupId, String userName, String content) {
        // The checks use the trimmed text but the untrimmed content is stored, so "  hi  " passes
        // and is sent with its spaces. Text that is empty after trimming or longer than 500
        // characters shows a toast and returns null, which every caller here treats as nothing to
        // send.
        String message = content.trim();
        if (TextUtils.isEmpty(message)) {
            ToastUtils.show(context, "分享内容为空，请检查！");
            return null;
        }
        if (message.length() > 500) {
            ToastUtils.show(context, "分享内容太多，请检查！");
            return null;
        }

        MessageEntity item = new MessageEntity();
        int imUserId = SimpleImManager.getInstance().getImUserId();
        long curTime = System.currentTimeMillis();
        // One formatted timestamp fills message, create and display time, so the three always
        // agree.
        String time = TimeUtils.formatTime(curTime);
        item.setMessageTime(time);
        item.setCreateTime(time);
        item.setFromImId(imUserId);
        item.setToImId(peerId);
        item.setContent(content);
        item.setDisplayTime(time);
        // These are the initial send status, direction and display type; the hidden variants
        // overwrite only the type.
        item.setSendStatus(2);
        // Stores the enum ordinal, so reordering ChatType changes the stored value.
        item.setChatType(chatType.ordinal());
        item.setDirection(1);
        item.setContentType(11);
        item.setSenderId(SimpleImManager.getInstance().getUserId());
        item.setSenderName(account);
        item.setReceiverId(groupId);
        item.setToName(userName);
        return item;
    }

    public static void sendMessage(MessageEntity message, final MessageCallback callback) {
        if (message == null) {
            return;
        }
        // Success maps to onComplete and failure to onError with the manager's code and text;
        // progress is ignored, and with a null callback the message is sent without notice.
        SimpleImManager.getInstance().sendTextMessage(message, new SimpleImManager.MessageSendCallback() {
            @Override
            public void onSuccess(MessageEntity shortMessage) {
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onFailed(MessageEntity shortMessage, int errorCode, String s1) {
                if (callback != null) {
                    callback.onError(errorCode, s1);
                }
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }

    public static void openSharePage(Context context, ChatType chatType, int type, String btnName) {
        if (context == null) {
            return;
        }
        // The event name is a base chosen by chat type plus a suffix chosen by message type; for
        // example GROUP with ANSWER gives mygroupchatpage_answer, and TIKU or an unlisted type
        // keeps the bare base. The event is tracked only if the resulting name is non-empty.
        String pageName = "";
        if (chatType == ChatType.SINGLE) {
            pageName = "myfriendpage";
        } else if (chatType == ChatType.GROUP) {
            pageName = "mygroupchatpage";
        }
        if (type == MessageType.QUESTION.getValue()) {
            pageName = pageName + "_" + "question";
        } else if (type == MessageType.ANSWER.getValue()) {
            pageName = pageName + "_" + "answer";
        } else if (type == MessageType.MEDAL.getValue()) {
            pageName = pageName + "_" + "medal";
        } else if (type == MessageType.TOPIC.getValue()) {
            pageName = pageName + "_" + "topic";
        } else if (type == MessageType.POST.getValue()) {
            pageName = pageName + "_" + "post";
        } else if (type == MessageType.FORK_SCHOOL.getValue()) {
            pageName = pageName + "_" + "school";
        } else if (type == MessageType.TIKU.getValue()) {

        }
        if (!TextUtils.isEmpty(pageName)) {
            EventTracker.trackEvent(context, btnName, pageName);
        }
    }
}
