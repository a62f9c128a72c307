package com.bradaria.message.handler;

import android.content.Context;

import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.im.manager.SimpleImManager;

import chat.model.BaseMessageModel;
import com.chat.sdk.core.im.callback.MessageListener;

/**
 * Receives the single and group chat messages pushed by the IM server, stores them and hands them
 * to SimpleImManager, which updates the session and notifies its listeners.
 */
public class NewMessageHandler extends BaseNewMessageHandler implements MessageListener {

    /** Group chat protocol message types start here; lower values are single chat types. */
    private static final int FIRST_GROUP_MESSAGE_TYPE = 17;

    private final SimpleImManager imManager;

    public NewMessageHandler(Context context, SimpleImManager manager, OfflineInfoHandler offlineInfoHandler) {
        super(context, offlineInfoHandler);
        this.imManager = manager;
    }

    @Override
    public void onMessage(BaseMessageModel message) {
        ImLog.logWarn(NewMessageHandler.class, "onMessage", "message=" + (message == null ? "" : message.toString()));
        if (message == null) {
            return;
        }
        ChatType chatType = message.getMsgType() >= FIRST_GROUP_MESSAGE_TYPE ? ChatType.GROUP : ChatType.SINGLE;
        MessageEntity entity = saveNewMessage(message, chatType.ordinal());
        if (entity != null) {
            imManager.saveAndUpdateSession(entity, false, false);
        }
    }
}
