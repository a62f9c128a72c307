package com.bradaria.message.ui.chat.groupchat;

import android.content.Context;

import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.im.manager.SimpleImManager;

/**
 * The message a chat screen is about to send: from the current user, stamped now, in the sending
 * state (2). Its id is the time in seconds until the server gives it one.
 */
public class ChatMessageFactory {

    private ChatMessageFactory() {
    }

    public static MessageEntity createMessage(Context context, int sessionId) {
        long now = System.currentTimeMillis();
        String time = TimeUtils.formatTime(now);
        MessageEntity message = new MessageEntity();
        message.setMessageId(TimeUtils.toSeconds(now));
        message.setSenderId(SimpleImManager.getInstance().getImUserId());
        message.setFromImId(SimpleImManager.getInstance().getImUserId());
        message.setUserId(UserUtils.getIntUserId(context));
        message.setSenderName(UserUtils.getNickName(context));
        message.setSessionId(sessionId);
        message.setMessageTime(time);
        message.setCreateTime(time);
        message.setContentType(1);
        message.setSendStatus(2);
        return message;
    }
}
