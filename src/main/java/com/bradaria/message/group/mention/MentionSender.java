/*
 * Sends group mention messages through the SDK GroupManager and forwards incoming mention
 * notifications to SimpleImManager. register must be called to attach the notification listener;
 * each incoming non-null message is wrapped in MentionData and passed to handleNotify with notify
 * set to true. sendMention hands its arguments to GroupManager.sendAt and maps the SDK callback
 * onto the caller's MentionResultCallback.
 */
package com.bradaria.message.group.mention;

import client.im.android.sdk.protocol.AtNotifyMessage;
import com.chat.sdk.core.im.callback.ErrorCallback;
import chat.im.sdk.base.api.manager.GroupManager;
import chat.model.BaseModel;
import chat.model.ResultModel;

import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.chat.util.StoreBase;
import com.bradaria.message.group.mention.callback.MentionResultCallback;
import com.bradaria.message.group.mention.model.MentionData;

import java.util.List;

/**
 * 提醒消息处理类
 */
public class MentionSender extends StoreBase {

    private final SimpleImManager imManager;

    public MentionSender(SimpleImManager imManager) {
        this.imManager = imManager;
    }

    /**
     * Returns this for chaining; until it runs, this instance receives no mention notifications.
     */
    public MentionSender register() {
        GroupManager.getInstance().addAtListener(this.listener);
        return this;
    }


    /**
     * The type passed to handleNotify is taken from the message itself, not fixed here.
     */
    private final GroupManager.AtNotifyListener listener = new GroupManager.AtNotifyListener() {
        @Override
        public void onAtNotify(AtNotifyMessage message) {
            if (message == null) {
                return;
            }
            MentionSender.this.imManager.handleNotify(message.getType(), new MentionData(message), true);
        }
    };

    /**
     * 消息发送
     */
    public void sendMention(int groupId, String sendValue, int logicalValue, List<Integer> mentionedIds, int mentionId, int creatorId, String creatorName, MentionResultCallback resultCallback) {
        // onSuccess fires only for a ResultModel that reports success. Any other result reaches
        // onFailure, and a null resultCallback is never called.
        GroupManager.getInstance().sendAt(groupId, sendValue, logicalValue, mentionedIds, mentionId, creatorId, creatorName, new ErrorCallback() {
            @Override
            public void onSuccess(BaseModel model) {
                if (model instanceof ResultModel && ((ResultModel) model).isSucceed()) {
                    if (resultCallback != null) {
                        resultCallback.onSuccess();
                    }
                } else if (resultCallback != null) {
                    resultCallback.onFailure(-1, "send mention failed");
                }
            }

            @Override
            public void onError(int result, String desc) {
                // SDK errors pass their own code and description through unchanged.
                if (resultCallback != null) {
                    resultCallback.onFailure(result, desc);
                }
            }
        });
    }

}
