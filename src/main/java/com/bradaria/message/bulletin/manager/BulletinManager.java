/*
 * Connects group bulletin operations on the IM group SDK with the local bulletin table and the
 * app's notification path. register must be called before incoming bulletin messages and notices
 * reach imManager.handleNotify through the two listener fields. Publish, fetch and delete each
 * issue an SDK request and, in its success callback, update or read the local record through
 * ChatDbHelper and BulletinHelper before calling the caller's callback; failures go only to the
 * caller's callback, or nowhere for fetch.
 */
package com.bradaria.message.bulletin.manager;

import android.text.TextUtils;

import com.chat.sdk.core.im.callback.ErrorCallback;
import sdk.im.client.core.api.manager.ImGroupManager;
import chat.model.BaseModel;
import chat.model.GroupAnnouncementModel;
import chat.model.ResultModel;
import sdk.im.client.core.notice.BulletinMessage;
import sdk.im.client.core.notice.BulletinNotice;

import com.bradaria.core.greendao.imentity.GroupBulletinEntity;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.group.bulletin.callback.BulletinLoadCallback;
import com.bradaria.message.group.bulletin.callback.BulletinRemoveCallback;
import com.bradaria.message.group.bulletin.callback.BulletinResultCallback;
import com.bradaria.message.group.bulletin.model.BulletinData;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.StoreBase;

public class BulletinManager extends StoreBase {
    /**
     * Supplies the Context for every database call and receives all forwarded notifications.
     */
    private final SimpleImManager imManager;

    public BulletinManager(SimpleImManager imManager) {
        this.imManager = imManager;
    }

    /**
     * Returns this so construction and registration can be chained.
     */
    public BulletinManager register() {
        ImGroupManager.getInstance().addMessageListener(messageListener);
        ImGroupManager.getInstance().addNoticeListener(noticeListener);
        return this;
    }

    /**
     * 发布
     */
    public void publishBulletin(final int type, String title, final int groupId,
                                String content, String remark, final BulletinResultCallback callback) {

        ImGroupManager.getInstance().publishBulletin(type, title, groupId, content, remark, new ErrorCallback() {
            @Override
            public void onSuccess(BaseModel data) {
                // Only an announcement model triggers the notify and the callback; any other
                // success payload ends here with no callback at all.
                if (data instanceof GroupAnnouncementModel) {
                    GroupAnnouncementModel temp = (GroupAnnouncementModel) data;
                    // The published announcement goes through the same handleNotify path as
                    // incoming bulletins, with type 14 given both as the notify type and to
                    // BulletinData.
                    imManager.handleNotify(
                            14,
                            new BulletinData(14, temp),
                            true
                    );
                    if (callback != null) {
                        // The callback gets the record read back from the database after
                        // handleNotify, not the server model itself, and it may be null if no row
                        // exists for groupId.
                        GroupBulletinEntity latest = ChatDbHelper.queryGroupBulletin(imManager.getContext(), groupId);
                        callback.onLoaded(latest);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }
        });
    }

    /**
     * 获取
     */
    public void fetchBulletin(final int type, final int groupId,
                              final BulletinRemoveCallback removeCallback) {
        // The cached record is read before the request and captured by the callback below, so its
        // update time is the baseline the server result is compared with.
        final GroupBulletinEntity bulletin = ChatDbHelper.queryGroupBulletin(imManager.getContext(), groupId);
        if (removeCallback != null) {
            // A cached bulletin with text is delivered at once, so the caller can show it before
            // the network answers; an empty or missing one is not reported.
            if (bulletin != null && !TextUtils.isEmpty(bulletin.getAnnouncement())) {
                removeCallback.onRemoved(bulletin);
            }
        }
        ImGroupManager.getInstance().fetchBulletin(type, groupId, new ErrorCallback() {
            @Override
            public void onSuccess(BaseModel data) {
                if (data instanceof GroupAnnouncementModel) {
                    GroupAnnouncementModel model = (GroupAnnouncementModel) data;
                    // 只有跟原来的数据不一致, 才可通知外部更新
                    long updateTime = model.getUpdateTime();
                    // The same timestamp means no save and no second callback.
                    if (bulletin != null && bulletin.getUpdateTime() == updateTime) {
                        return;
                    }
                    // An empty server announcement is neither saved nor reported, so the cached
                    // one delivered above stays what the caller last saw.
                    if (TextUtils.isEmpty(model.getAnnouncement())) {
                        return;
                    }
                    // Success
                    boolean flag = BulletinHelper.saveFromMessage(imManager.getContext(),
                            model, true, true);
                    // saveFromMessage stores the record with bits 0x2 and 0x4 set, and the caller
                    // gets a second callback, with the re-read row, only when that save reports
                    // success.
                    if (flag && removeCallback != null) {
                        GroupBulletinEntity temp = ChatDbHelper.queryGroupBulletin(
                                imManager.getContext(), groupId);
                        removeCallback.onRemoved(temp);
                    }
                }
            }

            // Fetch errors are dropped, so the caller only ever sees the cached copy, if any.
            @Override
            public void onError(int code, String message) {
                // Empty Implements
            }
        });
    }

    public void deleteBulletin(final int type, final int groupId, final BulletinLoadCallback loadCallback) {

        ImGroupManager.getInstance().deleteBulletin(type, groupId, new ErrorCallback() {
            @Override
            public void onSuccess(BaseModel data) {
                // Anything other than a succeeded ResultModel is ignored, with no callback.
                if (data instanceof ResultModel && ((ResultModel) data).isSucceed()) {
                    // Success
                    GroupBulletinEntity bulletin = ChatDbHelper.queryGroupBulletin(
                            imManager.getContext(), groupId);
                    if (bulletin != null) {
                        // The existing row is passed to updateGroupBulletin; nothing is written
                        // when no row is stored for the group.
                        ChatDbHelper.updateGroupBulletin(imManager.getContext(), bulletin);
                    }
                    if (loadCallback != null) {
                        loadCallback.onSuccess();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                if (loadCallback != null) {
                    loadCallback.onFailure(code, message);
                }
            }
        });
    }

    /**
     * Forwards each non-null bulletin message with its own type, and only receives messages after
     * register has added it.
     */
    private final ImGroupManager.MessageListener messageListener = new ImGroupManager.MessageListener() {
        @Override
        public void onMessage(BulletinMessage message) {
            if (message == null) {
                return;
            }
            imManager.handleNotify(message.getType(), new BulletinData(message), true);
        }
    };
    /**
     * Same forwarding as messageListener, for bulletin notices.
     */
    private final ImGroupManager.NoticeListener noticeListener = new ImGroupManager.NoticeListener() {
        @Override
        public void onNotice(BulletinNotice notice) {
            if (notice == null) {
                return;
            }
            imManager.handleNotify(notice.getType(), new BulletinData(notice), true);
        }
    };
}
