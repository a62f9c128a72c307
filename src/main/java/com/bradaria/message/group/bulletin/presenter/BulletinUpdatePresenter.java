/*
 * Rewrites a stored group bulletin when update data arrives and tells update-listeners. dispatch
 * looks up the stored bulletin by the data's group id, writes it back through updateGroupBulletin,
 * refreshes sessions and, if notify is true, passes that stored entity to each live listener's
 * onUpdated. Nothing is written, refreshed or notified when no bulletin is stored for the group.
 */
package com.bradaria.message.group.bulletin.presenter;

import com.bradaria.core.greendao.imentity.GroupBulletinEntity;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.group.bulletin.callback.BulletinUpdateCallback;
import com.bradaria.message.group.bulletin.model.BulletinData;
import com.bradaria.message.im.listener.GroupNotifierBase;

import java.lang.ref.WeakReference;

/**
 * 群公告更新类
 */
public class BulletinUpdatePresenter extends GroupNotifierBase<BulletinUpdateCallback, BulletinData> {

    private final SimpleImManager imManager;

    public BulletinUpdatePresenter(SimpleImManager imManager) {
        this.imManager = imManager;
    }

    private void saveAndNotify(BulletinData bulletinData, boolean notify) {
        if (bulletinData == null) {
            return;
        }
        // The group id is widened from int to long for the query.
        GroupBulletinEntity bulletinEntity = ChatDbHelper.queryGroupBulletin(this.imManager.getContext(), (long) bulletinData.getGroupId());
        if (bulletinEntity == null) {
            return;
        }
        ChatDbHelper.updateGroupBulletin(this.imManager.getContext(), bulletinEntity);
        ChatDbHelper.refreshSessions(this.imManager.getContext());
        if (notify) {
            this.notifyListeners(bulletinEntity);
        }
    }


    @Override
    protected void dispatch(BulletinData bulletinData, boolean notify) {
        this.saveAndNotify(bulletinData, notify);
    }


    /**
     * Same pruning loop as in the add presenter: cleared weak references are removed in place and
     * i is stepped back so the following listener is still visited.
     */
    private void notifyListeners(GroupBulletinEntity GroupBulletinEntity) {
        if (listeners == null || listeners.size() == 0) {
            return;
        }
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); ++i) {
                WeakReference<BulletinUpdateCallback> weakRef = listeners.get(i);
                BulletinUpdateCallback callback = weakRef == null ? null : weakRef.get();
                if (callback == null) {
                    listeners.remove(i);
                    --i;
                    continue;
                }
                callback.onUpdated(GroupBulletinEntity);
            }
        }
    }

    /**
     * Type code 17 identifies update data for this presenter.
     */
    @Override
    protected int getType() {
        return 17;
    }
}
