/*
 * Drives the sending of chat messages, with subclasses supplying the wire models, the upload type
 * and every state, progress, failure and completion hook. Audio and image messages are uploaded
 * first. On success their link becomes the content, and they go out through sendTextMessage like
 * any text. Every send goes through MessageSender. On success, the local entity takes the server's
 * id and time before onSendComplete runs, and failures go to onSendFailed. A revoke uses the same
 * sender and, on success, turns the stored message into a revoke notice.
 */
package com.bradaria.message.handler;

import android.content.Context;
import android.text.TextUtils;
import android.util.TimeFormatException;

import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.entity.ImageLink;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.MessageExtraEntity;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.R;
import com.bradaria.message.audio.upload.AmrUploadTask;
import com.bradaria.message.audio.model.AudioLink;
import com.bradaria.message.upload.image.ImageUploadTask;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.chat.util.MessageParser;
import com.bradaria.message.chat.util.ToastUtil;
import com.bradaria.message.im.manager.BackgroundTaskExecutor;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.im.manager.SingleTaskExecutor;

import im.client.sdk.core.message.manager.MessageSender;
import chat.model.BaseMessageModel;
import common.infra.android.app.util.NetworkUtils;

/**
 * 消息发送
 *
 */
public abstract class MessageSendHandler {

    /**
     * Never assigned here, so a subclass must set it before any send. The network check, resources
     * and database calls all dereference it.
     */
    protected Context context;

    /**
     * The default gives null, so sendRevokeMessage does nothing unless a subclass overrides this.
     */
    protected BaseMessageModel buildRevokeModel(MessageEntity entity) {
        return null;
    }

    protected abstract BaseMessageModel buildSendModel(MessageEntity entity);

    protected abstract void onUploadAudioFailed(MessageEntity entity, SimpleImManager.MessageSendBase callback);

    protected abstract void updateUploadProgress(float progress, SimpleImManager.MessageSendBase callback);

    protected abstract void onUploadFailed(MessageEntity entity, int errorCode, String errorMsg, SimpleImManager.MessageSendBase callback);

    protected abstract void onSendFailed(MessageEntity entity, BaseMessageModel msgModel, int errCode, String errMsg, SimpleImManager.MessageSendBase callback);

    protected abstract void onSendComplete(MessageEntity entity, SimpleImManager.MessageSendBase callback);

    protected abstract void onUploadImageFailed(MessageEntity entity, SimpleImManager.MessageSendBase callback);

    protected abstract void setSendingState(MessageEntity entity, boolean sending);

    // 获取图片上传类型
    protected abstract int getUploadType(MessageEntity entity);

    // 验证消息是否有效
    private boolean verifyMessage(MessageEntity entity, SimpleImManager.MessageSendBase callback) {
        // Returns false to stop the caller from uploading, either after reporting a failure or
        // after sending directly.
        ImLog.logWarn(getClass(), "verifyMessage", "");
        // 验证文件路径
        if(entity == null || TextUtils.isEmpty(entity.getFilePath())) {
            // Error code -7 is reported even when entity is null, so onUploadFailed must accept a
            // null entity.
            onUploadFailed(entity, -7, "File Not Exists", callback);
            return false;
        }
        // Non-empty content means the link is already in place, since the upload-success handlers
        // put it there. The message is then sent as text with no new upload.
        if(!TextUtils.isEmpty(entity.getContent())) {
            sendTextMessage(entity, callback);
            return false;
        }
        return true;
    }

    // 处理发送音频消息
    public void sendAudioMessage(MessageEntity entity, SimpleImManager.MessageSendBase callback) {
        // entity may be null here, and verifyMessage rejects it.
        String audioPath = entity == null ? "" : entity.getFilePath();
        ImLog.logWarn(getClass(), "sendAudioMessage", "audioPath=" + audioPath);

        // 验证发送音频消息
        if(!verifyMessage(entity, callback)) return;

        setSendingState(entity, true);
        // The sending state is set before the upload starts. UploadAudioCallbackImpl carries the
        // entity and callback to the upload result handlers.
        SingleTaskExecutor.getInstance().execute(new AmrUploadTask(entity.getFilePath(), new UploadAudioCallbackImpl(entity, this, callback)));
    }

    // 处理发送图片消息
    public void sendImageMessage(MessageEntity entity, SimpleImManager.MessageSendBase callback) {
        String imagePath = entity == null ? "" : entity.getFilePath();
        ImLog.logWarn(getClass(), "sendImageMessage", "imagePath=" + imagePath);

        // 验证发送图片消息
        if(!verifyMessage(entity, callback)) return;

        setSendingState(entity, true);
        // getUploadType is passed as ImageUploadTask's compress mode, where 0 compresses the image
        // before upload.
        BackgroundTaskExecutor.getInstance().execute(new ImageUploadTask(getUploadType(entity), entity.getFilePath(), new UploadImageCallbackImpl(entity, this, callback)));
    }

    // 处理撤回消息
    public void sendRevokeMessage(MessageEntity entity, SimpleImManager.MessageSendBase callback) {
        String entityStr = entity == null ? "" : entity.toString();
        ImLog.logWarn(getClass(), "sendRevokeMessage", "entity=" + entityStr);
        if(entity == null) return;

        // 构造撤回消息实体
        BaseMessageModel msgModel = buildRevokeModel(entity);
        // A null revoke model ends the call with no callback.
        if(msgModel == null) return;

        // 设置撤回消息实体的消息id
        msgModel.setMsgId((int)entity.getMessageId());

        // 发送撤回消息实体
        MessageSender.getInstance().send(msgModel, new MessageSender.SendCallback() {
            @Override
            public void onSuccess(BaseMessageModel msgModel) {
                ImLog.logWarn(MessageSendHandler.class, "sendRevokeMessage", "onSendSuccess");
                handleRevokeSuccess(entity);
                onSendComplete(entity, callback);
            }

            @Override
            public void onFailed(BaseMessageModel msgModel, int errCode, String errMsg) {
                ImLog.logWarn(MessageSendHandler.class, "sendRevokeMessage", "onSendFailed errCode=" + errCode + ", errMsg=" + errMsg);
                // A failed revoke is reported through onUploadFailed, not onSendFailed.
                onUploadFailed(entity, errCode, errMsg, callback);
            }
        });
    }

    /**
     * A null entity returns without any callback. The model from buildSendModel goes to
     * sendMessage, which also returns silently when it is null.
     */
    public void sendTextMessage(MessageEntity entity, SimpleImManager.MessageSendBase callback) {
        String entityStr = entity == null ? "" : entity.toString();
        ImLog.logWarn(getClass(), "sendTextMessage", "entity=" + entityStr);
        if(entity == null) return;

        // 设置发送状态
        setSendingState(entity, true);

        // 构造消息实体
        BaseMessageModel msgModel = buildSendModel(entity);

        // 发送消息实体
        sendMessage(msgModel, entity, callback);
    }

    // 处理上传图片成功
    protected void handleUploadImageSuccess(MessageEntity entity, ImageLink link, SimpleImManager.MessageSendBase callback) {
        ImLog.logWarn(getClass(), "handleUploadImageSuccess", "");
        // A null link returns with no callback, so the sending state set before the upload stays
        // on.
        if(link == null) return;

        // 设置消息链接
        entity.setContent(link.getLinkUrl());
        // ImageUploadTask sets image type 1 when it finds a barcode or QR code. Only in group
        // chats does that make the content type 12.
        if(link.getImageType() == 1 && entity.getChatType() == ChatType.GROUP.ordinal()) {
            entity.setContentType(12);
        }
        // 发送消息
        sendTextMessage(entity, callback);
    }

    // 处理上传音频消息成功
    protected void handleUploadAudioSuccess(MessageEntity entity, AudioLink link, SimpleImManager.MessageSendBase callback) {
        ImLog.logWarn(getClass(), "handleUploadAudioSuccess", "");
        if(link == null) return;

        // 设置消息内容
        String audioContent = MessageUtils.buildAudioContent(link);
        // The audio link is encoded into the content by MessageUtils before the text send.
        entity.setContent(audioContent);

        // 发送消息
        sendTextMessage(entity, callback);
    }

    // 发送撤回消息成功后处理消息实体
    protected void handleRevokeSuccess(MessageEntity entity) {
        // The stored row is deleted first. The same entity then gets the revoke tip text and
        // content type 13, and is saved again along with its session.
        ImLog.logWarn(getClass(), "handleRevokeSuccess", "");
        // 删除原消息
        ChatDbHelper.deleteMessage(context, entity);
        // 修改新消息
        entity.setContent(context.getResources().getString(R.string.txt_tip_revoke_message));
        entity.setContentType(13);
        // 保持新消息
        ChatDbHelper.updateMessage(context, entity);
        // 会话
        ChatDbHelper.saveSessionWithMessage(context, entity);
    }

    // 发送消息实体
    public void sendMessage(BaseMessageModel msgModel, MessageEntity entity, SimpleImManager.MessageSendBase callback) {
        String entityStr = entity == null ? "" : entity.toString();
        ImLog.logWarn(getClass(), "sendMessage", "entity=" + entityStr);
        // A null model returns with no callback.
        if(msgModel == null) return;

        // 验证网络情况
        if(!NetworkUtils.isNetworkAvailable(context)) {
            ImLog.logWarn(getClass(), "sendMessage", "network is not available!");
            ToastUtil.showToastRes(R.string.txt_network_not_available);
            // With no network, a toast is shown and the failure goes out with code -4 and an empty
            // message, without calling the sender.
            onSendFailed(entity, msgModel, -4, "", callback);
            return;
        }
        MessageSender.getInstance().send(msgModel, new MessageSender.SendCallback() {
            @Override
            public void onSuccess(BaseMessageModel msgModel) {
                ImLog.logWarn(MessageSendHandler.class, "sendMessage", "onSendSuccess");
                handleSendMessageSuccess(entity, msgModel);
                onSendComplete(entity, callback);
            }

            @Override
            public void onFailed(BaseMessageModel msgModel, int errCode, String errMsg) {
                ImLog.logWarn(MessageSendHandler.class, "sendMessage", "onSendFailed errCode=" + errCode + ", errMsg=" + errMsg);
                onSendFailed(entity, msgModel, errCode, errMsg, callback);
            }
        });
    }

    // 处理上发送消息成功
    protected void handleSendMessageSuccess(MessageEntity entity, BaseMessageModel msgModel) {
        ImLog.logWarn(getClass(), "handleSendMessageSuccess", "");
        // 删除旧消息
        ChatDbHelper.deleteMessage(context, entity);
        // 修改消息实体属性
        entity.setSendStatus(3);
        // The old row is deleted under the local id before the entity takes the server's id, so no
        // copy under the old id is left.
        entity.setMessageId(msgModel.getMsgId());
        try {
            // The created time is in seconds and is scaled to milliseconds: 5 becomes 5000.
            String timeStr = TimeUtils.formatDateTime(msgModel.getCreated() * 1000L);
            // An empty formatted string or a TimeFormatException keeps the previous display time.
            if(!TextUtils.isEmpty(timeStr)) {
                entity.setDisplayTime(timeStr);
            }
        }catch (TimeFormatException e){
        }
        // 重置发送状态
        setSendingState(entity, true);
        // 对信令消息进行处理
        if(entity.getContentType() == 5) {
            // 解析消息信息
            MessageExtraEntity extra = MessageParser.parseMessageExtra(entity.getContent(), (int)entity.getMessageId());
            // 设置通话编号
            if(extra != null) {
                // 获取先前额外信息
                MessageExtraEntity prevExtra = entity.getMessageExtra();
                // For content type 5, a non-empty call number and a positive call degree from the
                // old extra data override the newly parsed values before saving.
                if(prevExtra != null) {
                    // 首先保留通话编号
                    if(!TextUtils.isEmpty(prevExtra.getRemark())) {
                        extra.setRemark(prevExtra.getRemark());
                    }
                    // 首先保留通话等级
                    if(prevExtra.getDegree() > 0) {
                        extra.setDegree(prevExtra.getDegree());
                    }
                }
                // 保存新的消息额外信息
                ChatDbHelper.saveMessageExtra(context, extra);
            }
        }
    }

    /**
     * Returns 3 for Wi-Fi, 2 for mobile and 1 otherwise. Wi-Fi is checked first, so a device with
     * both gives 3.
     */
    protected int getNetworkType() {
        if(UserUtils.isWifiConnected(context)) {
            return 3;
        }
        if(UserUtils.isMobileConnected(context)) {
            return 2;
        }
        return 1;
    }
}
