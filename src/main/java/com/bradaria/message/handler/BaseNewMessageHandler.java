/*
 * Base for handlers of incoming messages. It keeps a Context and an optional OfflineInfoHandler.
 * It builds a MessageEntity from a received model through ChatDbHelper. After a new message, it
 * passes that message's chat type, conversation id and message id to the offline-info handler.
 */
package com.bradaria.message.handler;

import android.content.Context;

import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.chat.util.StoreBase;

import chat.model.BaseMessageModel;

public class BaseNewMessageHandler extends StoreBase {

    /**
     * May be null, and then updateOfflineInfo does nothing beyond logging.
     */
    protected OfflineInfoHandler offlineInfoHandler;
    protected Context context;

    public BaseNewMessageHandler(Context context, OfflineInfoHandler offlineInfoHandler) {
        ImLog.logWarn(getClass(), "BaseNewMessageHandler", "Constructor");
        this.offlineInfoHandler = offlineInfoHandler;
        this.context = context;
    }

    // 添加新消息
    protected MessageEntity saveNewMessage(BaseMessageModel msgModel, int localMsgType) {
        String str = "localMsgType=" + localMsgType + ", msgModel=" + (msgModel == null ? "" : msgModel.toString());
        ImLog.logWarn(getClass(), "saveNewMessage", str);
        return ChatDbHelper.buildMessageEntity(context, msgModel, localMsgType);
    }

    // 更新离线消息
    protected void updateOfflineInfo(MessageEntity entity) {
        ImLog.logWarn(getClass(), "updateOfflineInfo", "");
        if (entity == null) return;
        // 新消息后，更新离线消息
        if(offlineInfoHandler != null) {
            // getChatType holds an ordinal, so it must be a valid ChatType index for values() to
            // map it back.
            offlineInfoHandler.updateOfflineInfoByMsgId(ChatType.values()[entity.getChatType()], MessageUtils.getConversationId(entity), entity.getMessageId());
        }
    }
}
