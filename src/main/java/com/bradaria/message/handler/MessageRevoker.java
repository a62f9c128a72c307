/*
 * Static helpers that decide whether a message may be revoked and send a revoke through the shared
 * SimpleImManager singleton, passing the outcome on to a caller-supplied callback. canRevoke only
 * reads the entity, the current IM user id and the clock. revokeMessage does not call canRevoke,
 * so any eligibility check has to happen before it is called, and the entity it receives is handed
 * to sendMessage unchanged.
 */
package com.bradaria.message.handler;

import android.content.Context;

import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.message.R;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.chat.util.ToastUtil;
import com.bradaria.message.im.manager.SimpleImManager;

/**
 * 消息撤回器
 * 负责处理消息的撤回逻辑
 */
public class MessageRevoker {

    /**
     * 撤回消息
     */
    public static void revokeMessage(Context context, MessageEntity messageEntity, SimpleImManager.MessageSendCallback listener) {
        ImLog.logWarn(MessageRevoker.class, "revokeMessage", "msg=" + (messageEntity == null ? "" : messageEntity.toString()));
        // A null listener stops the method before anything is sent, so a revoke with no callback
        // is dropped.
        if (listener == null) {
            return;
        }
        // A null message is reported to the listener with error code -1 and nothing is sent.
        if (messageEntity == null) {
            listener.onFailed(null, -1, "Message is Empty");
            return;
        }

        // The revoke goes out through sendMessage with the given entity. Progress is ignored,
        // and on failure a toast is shown before the listener hears of it.
        SimpleImManager.getInstance().sendMessage(messageEntity, new SimpleImManager.MessageSendCallback() {
            @Override
            public void onProgress(float percent) {

            }

            @Override
            public void onSuccess(MessageEntity messageEntity) {
                ImLog.logWarn(MessageRevoker.class, "revokeMessage", "onSendSuccess");
                // The listener receives the entity passed back by sendMessage, not the one given
                // to revokeMessage.
                listener.onSuccess(messageEntity);
            }

            @Override
            public void onFailed(MessageEntity messageEntity, int errorCode, String errMsg) {
                ImLog.logWarn(MessageRevoker.class, "revokeMessage", "onSendFailed errMsg=" + errMsg);
                ToastUtil.showToastRes(R.string.txt_tip_revoke_failed);
                listener.onFailed(messageEntity, errorCode, errMsg);
            }
        });
    }

    /**
     * 判断是否可撤回：自己在群聊中发送、状态为3且发送不超过120秒
     */
    public static boolean canRevoke(MessageEntity message) {
        ImLog.logWarn(MessageRevoker.class, "canRevoke", "msg=" + (message == null ? "" : message.toString()));
        // A null message short-circuits to false before any getter runs. The age check subtracts
        // the parsed createTime from now, so a message created 119 s ago passes and one created
        // 121 s ago fails. A createTime in the future gives a negative difference, which passes.
        return message != null && message.getSendStatus() == 3
                && message.getFromImId() == SimpleImManager.getInstance().getImUserId()
                && message.getChatType() == ChatType.GROUP.ordinal()
                && (System.currentTimeMillis() - TimeUtils.getTimeMillis(message.getCreateTime()) <= 120000L);
    }
}
