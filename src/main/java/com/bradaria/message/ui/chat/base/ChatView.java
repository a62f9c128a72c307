/*
 * Callbacks the chat presenter uses to read the message list and update the screen. ChatPresenter
 * calls getMessages and setLoading when paging history, showMessage and onMessageSent after sends,
 * onMessageRevoked after a revoke, and showSelectedPhotos or showToast after the gallery closes.
 */
package com.bradaria.message.ui.chat.base;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.core.ui.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface ChatView extends BaseView {

    void showMessage(MessageEntity msg);

    void replaceMessage(MessageEntity oldMessage, MessageEntity newMessage,boolean notify);

    void updateMessageStatus(MessageEntity msg, boolean isSuccess);

    /**
     * The presenter scans this from index 0 to find the next history cursor, so the order of the
     * list decides which message pages from.
     */
    ArrayList<MessageEntity> getMessages();

    void showUserInfo(UserInfoEntity entity);

    void showPreviewImages(ArrayList<String> images, int pos);

    void showHistoryMessages(List<MessageEntity> messageEntities, boolean needScrollToBottom);

    void setLoading(boolean loading);

    void scrollToPosition2(int index);

    void onMessageDeleted(MessageEntity messageEntity);
    void showToast(String msg);

    void showSelectedPhotos(List<PhotoInfo> resultList, boolean isOrigin);

    void onMessageRevoked(MessageEntity messageEntity);

    void onMessageSent(MessageEntity messageEntity);


}
