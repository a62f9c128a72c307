/*
 * Requests the notification home screen sends to its presenter to fetch and page data.
 */
package com.bradaria.message.ui.activity.notifyhome;

import com.bradaria.core.ui.base.BasePresenter2;

public interface NotifyHomePresenter extends BasePresenter2 {
    void refreshReplies();
    
    void loadMoreReplies(String token);
    
    void loadNotifications(boolean isForce);
    
}
