/*
 * Callbacks the presenter uses to drive the screen: loading and refresh indicators, the load-more
 * footer, reply and notification lists, network errors, and the Context used for requests and
 * storage.
 */
package com.bradaria.message.ui.activity.notifyhome;

import android.content.Context;

import com.bradaria.core.greendao.dao.NotifyEntity;
import com.bradaria.core.greendao.entity.MessageEntity2;
import com.bradaria.core.ui.base.BaseView;

import java.util.List;

public interface NotifyHomeView extends BaseView {
    void stopRefresh();
    
    void showReplies(List<MessageEntity2> replies, int atCount);
    
    void showLoadMore();
    
    void hideLoadMore();
    
    Context getContext();
    
    void showNotifications(List<NotifyEntity> notifications);
    
    void appendReplies(List<MessageEntity2> list);
    
    void hideLoading();
    
    void showNetworkError();
}
