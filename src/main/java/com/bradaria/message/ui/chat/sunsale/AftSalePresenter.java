/*
 * Refund-chat presenter built on ChatPresenter. Outgoing messages are built here or received from
 * the activity, and each one is sent through sendMessage4 to ConsultManager.sendMessage. Each
 * outcome is reported to the base onMessageSent. setMsgIdAndTime doubles as the history loader,
 * starting the refund consult session with the inherited pageIndex and pageSize and returning
 * pages to the view's showHistoryMessages. isConsultActive decides which new messages get status
 * 5, and setSession must run before buildMessage if messages are to carry the teacher name.
 */
package com.bradaria.message.ui.chat.sunsale;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.imentity.ConsultSessionEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.SessionEntity;
import com.bradaria.core.ui.base.BasePresenter;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.im.consult.ConsultManager;
import com.bradaria.message.im.consult.ConsultType;
import com.bradaria.message.im.consult.model.ConsultInfoModel;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.ui.chat.base.ChatPresenter;
import com.bradaria.message.ui.chat.base.ChatView;

import java.util.ArrayList;
import java.util.List;

public class AftSalePresenter<V extends ChatView> extends ChatPresenter<V> {

    /**
     * Set by the activity and used only for the recipient name in buildMessage; when null, the
     * name stays unset.
     */
    private ConsultSessionEntity session2;

    public AftSalePresenter(Context context, SessionEntity session) {
        super(context, session);
    }

    public void sendMessage4(MessageEntity message) {
        // Overwrites any session id already on the message with the base session's id, cast to
        // int; a refund session's id is its order's, which ties the message to the consult.
        message.setSessionId((int) session.getSessionId());
        message.setOrderId((int) session.getSessionId());

        // Success reports error code 0 and failure passes the server code, both through
        // onMessageSent; progress updates are ignored.
        ConsultManager.getInstance().sendMessage(message, new ConsultManager.ConsultSendCallback() {
            @Override
            public void onSendSuccess(MessageEntity message) {
                String str = "send aftsale msg response: " + message;
                onMessageSent(message, true, 0);
            }

            @Override
            public void onSendFailed(MessageEntity message, int errorCode, String msg) {
                String str = "send aftsale msg failure: " + msg;
                onMessageSent(message, false, errorCode);
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }

    public void sendText(String txt) {
        // Built with isCamera true, index 0 and an empty path, so it is marked original; the
        // content type and content are then overwritten for text.
        MessageEntity messageEntity = buildMessage(true, 0, "");
        messageEntity.setContentType(1);
        messageEntity.setContent(txt);
        if (!isConsultActive()) {
            messageEntity.setSendStatus(5);
        }

        //send text
        sendMessage4(messageEntity);

        try {
            checkViewAttached();

            if (getView() != null) {
                getView().onMessageDeleted(messageEntity);
            }
        } catch (BasePresenter.ViewNotAttachedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Active only for the normal or offline-message consult types; no consult info means inactive.
     */
    public boolean isConsultActive() {
        ConsultInfoModel consultInfo = ConsultManager.getInstance().getConsultInfo();
        return consultInfo != null
                && (consultInfo.getType() == ConsultType.CONSULT_NORMAL.ordinal()
                    || consultInfo.getType() == ConsultType.CONSULT_OFFLINE_MESSAGE.ordinal());
    }


    public void setSession(ConsultSessionEntity session) {
        this.session2 = session;
    }

    @Override
    public void setMsgIdAndTime(int msgId, String msgTime) {
        super.setMsgIdAndTime(msgId, msgTime);
        String str = "loadHistoryMessages curMessageId: " + msgId + " msgTime: " + msgTime;

        // Every call also starts the refund consult session with the current pageIndex and
        // pageSize. Both outcomes clear loading and report to showHistoryMessages.
        ConsultManager.getInstance().startConsultSession(ChatType.REFUND, (int) session.getSessionId(), msgId, msgTime, -1, "", pageIndex, pageSize,
                new SimpleImManager.MessagesResultCallback() {
                    @Override
                    public void onGetMessageFailed(int errorCode, String errorMsg) {
                        String str = "loadHistoryMessages onGetMessageFailed: " + errorMsg;
                        // Loading is cleared before the view call; if there is no view, the result
                        // is dropped.
                        loading = false;
                        if (getView() != null) {
                            getView().showHistoryMessages(null, false);
                        }
                    }

                    @Override
                    public void onGetMessageSuccess(List<MessageEntity> list) {
                        String str = "onGetMessageSuccess list size is: " + list;
                        loading = false;
                        if (getView() != null) {
                            getView().showHistoryMessages(list, true);
                        }
                    }
                });
    }

    /**
     * One message is built per photo, and each is shown in the view before any is sent. After the
     * loop, all of them go out through resendMessages.
     */
    public void sendPhotos(List<PhotoInfo> photos, boolean isCamera) {
        List<MessageEntity> resendMessages = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            MessageEntity message = buildMessage(isCamera, i, photos.get(i).getPhotoPath());
            resendMessages.add(message);

            try {
                checkViewAttached();
                getView().onMessageDeleted(message);
            } catch (BasePresenter.ViewNotAttachedException e) {
                e.printStackTrace();
            }
        }

        resendMessages(resendMessages);
    }

    @NonNull
    private MessageEntity buildMessage(boolean isCamera, int i, String photoPath) {
        MessageEntity message = new MessageEntity();
        long now = System.currentTimeMillis();
        String curTime = TimeUtils.formatDateTime(now);

        // Subtracting the photo index keeps ids distinct within one batch; for a time index T,
        // three photos get T, T-1 and T-2.
        int time = TimeUtils.getTimeIndex(now) - i;

        message.setMessageId(time);
        // The message id and the consult id share the same value.
        message.setConsultId(time);
        message.setReceiverId(SimpleImManager.getInstance().getImUserId());
        message.setTargetId(sessionId);
        message.setContent("");
        message.setFilePath(photoPath);
        message.setCreateTime(curTime);
        message.setContentType(2);
        message.setSendStatus(2);
        message.setChatType(ChatType.REFUND.ordinal());
        message.setSenderId(SimpleImManager.getInstance().getUserId());
        message.setOriginal(isCamera ? 1 : 0);
        message.setSessionId((int) session.getSessionId());
        message.setSenderAvatar(UserUtils.getUserAvatar(context));
        message.setSenderName(UserUtils.getUserNickname(context));
        // The initial send status 2 is also recorded as the previous status.
        message.setPrevSendStatus(message.getSendStatus());
        if (session2 != null) {
            message.setToName(session2.getTeacherName());
        }
        return message;
    }

    @Override
    public void resendMessages(List<MessageEntity> messages) {
        // Each message is sent in turn without waiting for the previous result.
        for (MessageEntity messageEntity : messages) {
            sendMessage4(messageEntity);
        }
    }

    public void updateMessage(MessageEntity oldMessage, boolean add) {
        if (context == null) {
            return;
        }

        // The untouched copy is what the view replaces; the original object receives the new time
        // and status and is re-sent.
        MessageEntity newEntity = new MessageEntity(oldMessage);
        long now = System.currentTimeMillis();
        String curTime = TimeUtils.formatDateTime(now);

        oldMessage.setCreateTime(curTime);
        oldMessage.setSendStatus(2);
        if (!isConsultActive()) {
            oldMessage.setSendStatus(5);
        }

        // With no view attached, neither the replace nor the send happens, though the original's
        // time and status were already changed.
        try {
            checkViewAttached();
            getView().replaceMessage(newEntity, oldMessage, add);
            sendMessage4(oldMessage);
        } catch (BasePresenter.ViewNotAttachedException e) {
            e.printStackTrace();
        }
    }
}
