/*
 * Presenter for the consult chat. It sends messages and fetches history through
 * SkynetConsultManager for the session given to the constructor, and reports results to its view.
 * Every send goes through sendMessage2, which sets the session target and passes the outcome to
 * onMessageSent. setMsgIdAndTime stores the cursor in the base class and starts a page request,
 * whose result goes to showHistoryMessages. setConsultSession must be called before buildMessage
 * runs, because it reads the consult session's id.
 */
package com.bradaria.message.ui.chat.skynetconsult;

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
import com.bradaria.message.consult.SkynetConsultManager;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.ui.chat.base.ChatPresenter;

import java.util.ArrayList;
import java.util.List;

public class SkynetConsultPresenter<V extends SkynetConsultView> extends ChatPresenter<V> implements ConsultPresenterContract<V> {
    /**
     * The local consult record, set by the activity; outgoing messages take their session id and
     * last message id from it.
     */
    private ConsultSessionEntity consultSession;

    public SkynetConsultPresenter(Context context, SessionEntity sessionEntity) {
        super(context, sessionEntity);
    }

    /**
     * The message's target is always overwritten with the session target, cast to int, whatever
     * the caller set. Success reports error 0, failure passes the manager's error code, and
     * progress is ignored.
     */
    public void sendMessage2(MessageEntity message) {
        message.setTargetId((int) session.getTargetId());
        SkynetConsultManager.getInstance().sendMessage(message, new SkynetConsultManager.SendCallback() {
            @Override
            public void onSendSuccess(MessageEntity message) {
                String sendLog = "send aftsale msg response: " + message;
                onMessageSent(message, true, 0);
            }

            @Override
            public void onSendFailure(MessageEntity message, int error, String errMsg) {
                String sendErrorLog = "send aftsale msg failure: " + errMsg;
                onMessageSent(message, false, error);
            }

            @Override
            public void onSendProgress(float progress) {

            }
        });
    }

    /**
     * The text is built with index 0 and no file path and sent before the view hears of it. If the
     * view is detached, ApiException is printed, but the send has already started.
     */
    public void sendTextMessage(String inputText) {
        MessageEntity textMessage = buildMessage(true, 0, "");
        textMessage.setContentType(1);
        textMessage.setContent(inputText);

        sendMessage2(textMessage);
        try {
            checkViewAttached();
            if (getView() != null) {
                getView().onMessageDeleted(textMessage);
            }
        } catch (BasePresenter.ApiException e) {
            e.printStackTrace();
        }
    }

    public void setConsultSession(ConsultSessionEntity consultSession) {
        this.consultSession = consultSession;
    }

    /**
     * The base class stores the cursor first. Then a page of pageSize messages at pageIndex is
     * requested from curMsgId and msgTime. Both outcomes clear loading: success passes the list
     * with true, failure passes null with false. With no view attached the result is dropped.
     */
    @Override
    public void setMsgIdAndTime(int curMsgId, String msgTime) {
        super.setMsgIdAndTime(curMsgId, msgTime);

        String curMsgIdLog = "loadHistoryMessages curMessageId: " + curMsgId + " msgTime: " + msgTime;
        SkynetConsultManager.getInstance().startImMessage(ChatType.SKYNET_CONSULT, (int) session.getTargetId(),
            curMsgId, msgTime, -1, "", pageIndex, pageSize,
            new SimpleImManager.MessagesResultCallback() {
                @Override
                public void onGetMessageSuccess(List<MessageEntity> messages) {
                    String successLog = "onGetMessageSuccess list size is: " + messages;
                    loading = false;
                    if (getView() != null) {
                        getView().showHistoryMessages(messages, true);
                    }
                }

                @Override
                public void onGetMessageFailed(int code, String msg) {
                    String errorLog = "loadHistoryMessages onGetMessageFailed: " + msg;
                    loading = false;
                    if (getView() != null) {
                        getView().showHistoryMessages(null, false);
                    }
                }
            });
    }

    /**
     * index i makes each local id one lower; if getSeconds returns 1000, three photos get 1000,
     * 999 and 998. A detached view only prints the exception, so the loop continues. All messages
     * are sent afterwards, in list order.
     */
    public void sendPhotos(List<PhotoInfo> photoInfoList, boolean isOriginal) {
        List<MessageEntity> tempMessages = new ArrayList<>();
        for (int i = 0; i < photoInfoList.size(); i++) {
            MessageEntity imageMessage = buildMessage(isOriginal, i, photoInfoList.get(i).getPhotoPath());
            tempMessages.add(imageMessage);

            try {
                checkViewAttached();
                getView().onMessageDeleted(imageMessage);
            } catch (BasePresenter.ApiException e) {
                e.printStackTrace();
            }
        }

        resendMessages(tempMessages);
    }

    /**
     * Local id and message id both start as seconds minus index; the message id is then replaced
     * with the consult session's last message id. Where a field is set twice, the later value
     * stays: the consult session id and the UserUtils user id. prevSendStatus is copied after
     * sendStatus, so both start equal.
     */
    @NonNull
    private MessageEntity buildMessage(boolean isOriginal, int index, String filePath) {
        MessageEntity imageMessage = new MessageEntity();
        long curTimeLong = System.currentTimeMillis();
        String curTimeStr = TimeUtils.formatTime(curTimeLong);
        int imMsgId = TimeUtils.getSeconds(curTimeLong) - index;
        imageMessage.setLocalId(imMsgId);
        imageMessage.setMessageId(imMsgId);
        imageMessage.setFromImId(SimpleImManager.getInstance().getImUserId());
        imageMessage.setSessionId(sessionId);
        imageMessage.setContent("");
        imageMessage.setFilePath(filePath);
        imageMessage.setMessageTime(curTimeStr);
        imageMessage.setDirection(2);
        imageMessage.setSendStatus(2);
        imageMessage.setChatType(ChatType.SKYNET_CONSULT.ordinal());
        imageMessage.setSessionId(consultSession.getSessionId());
        imageMessage.setContentType(2);
        imageMessage.setBizType(7);
        imageMessage.setUserId(SimpleImManager.getInstance().getUserId());
        imageMessage.setOriginal(isOriginal ? 1 : 0);
        imageMessage.setTargetId((int) session.getTargetId());
        imageMessage.setUserId(UserUtils.getIntUserId(context));
        imageMessage.setSenderName(UserUtils.getNickName(context));
        imageMessage.setPrevSendStatus(imageMessage.getSendStatus());

        if (consultSession != null) {
            imageMessage.setMessageId(consultSession.getLastMessageId());
        }

        return imageMessage;
    }

    /**
     * Each message is sent on its own through sendMessage2, with its own callback.
     */
    @Override
    public void resendMessages(List<MessageEntity> tempMessages) {
        for (MessageEntity message : tempMessages) {
            sendMessage2(message);
        }
    }

    /**
     * A MessageEntity made from the message before the changes stands for the old row. The view
     * swaps that row for the updated one, and only then is the message sent again. Without a
     * context nothing happens; with a detached view the exception is printed and nothing is sent.
     */
    public void refreshMessage(MessageEntity message, boolean isOriginal) {
        if (context == null) {
            return;
        }

        MessageEntity oldMessage = new MessageEntity(message);
        message.setMessageTime(TimeUtils.formatTime(System.currentTimeMillis())); // refresh the time
        message.setSendStatus(2);
        try {
            checkViewAttached();

            getView().replaceMessage(oldMessage, message, isOriginal);
            sendMessage2(message);
        } catch (BasePresenter.ApiException e) {
            e.printStackTrace();
        }
    }
}
