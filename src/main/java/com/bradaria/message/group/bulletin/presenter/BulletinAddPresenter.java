/*
 * Stores an incoming group bulletin and tells registered add-listeners about it. dispatch, the
 * override of the base class hook, builds and saves an entity through buildEntity, sets a flag bit
 * on it, refreshes sessions, and, when notify is true, calls onAdded on each live listener. A
 * bulletin whose update time equals the one already stored for its group is dropped before any
 * save, flag change, session refresh or notification.
 */
package com.bradaria.message.group.bulletin.presenter;

import android.text.TextUtils;

import com.bradaria.core.greendao.imentity.GroupBulletinEntity;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.bulletin.manager.BulletinHelper;
import com.bradaria.message.group.bulletin.callback.BulletinAddCallback;
import com.bradaria.message.group.bulletin.model.BulletinData;
import com.bradaria.message.im.listener.GroupNotifierBase;

import java.lang.ref.WeakReference;

/**
 * 群公告添加类
 */
public class BulletinAddPresenter extends GroupNotifierBase<BulletinAddCallback, BulletinData> {

    private final SimpleImManager imManager;

    public BulletinAddPresenter(SimpleImManager imManager) {
        this.imManager = imManager;
    }

    private void saveAndNotify(BulletinData bulletinData, boolean notify) {
        if (bulletinData == null) {
            return;
        }
        GroupBulletinEntity bulletinEntity = this.buildEntity(bulletinData);
        if (bulletinEntity == null) {
            return;
        }
        // Reached only for a new or changed bulletin; buildEntity has already returned null for a
        // duplicate, which ends the method above.
        BulletinHelper.setFlagBit1(this.imManager.getContext(), bulletinEntity, (int) bulletinEntity.getGroupId());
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
     * Returns null for null data or a duplicate; otherwise builds a fresh entity rather than
     * editing the stored one, calls setFlagBit2 and setFlagBit4 with -1, and saves it. Example:
     * stored time 1000 and incoming 1000 gives null; incoming 1200 gives a new saved entity.
     */
    private GroupBulletinEntity buildEntity(BulletinData bulletinData) {
        if (bulletinData == null) {
            return null;
        }
        GroupBulletinEntity bulletinEntity = ChatDbHelper.queryGroupBulletin(this.imManager.getContext(), (long) bulletinData.getGroupId());
        GroupBulletinEntity bulletinEntity1 = new GroupBulletinEntity();
        if (bulletinEntity != null) {
            // same update time means this bulletin is already stored
            if (bulletinEntity.getUpdateTime() == bulletinData.getUpdateTime()) {
                return null;
            }
        }
        bulletinEntity1.setAnnouncement(bulletinData.getAnnouncement());
        bulletinEntity1.setGroupId(bulletinData.getGroupId());
        bulletinEntity1.setCreatorId(bulletinData.getCreatorId());
        bulletinEntity1.setUpdateTime(bulletinData.getUpdateTime());
        BulletinHelper.setFlagBit2(this.imManager.getContext(), bulletinEntity1, -1L);
        BulletinHelper.setFlagBit4(this.imManager.getContext(), bulletinEntity1, -1L);
        // After a successful save the row is read back by group id, so listeners get what storage
        // holds; if the save reports failure the unsaved in-memory entity is still returned and
        // notified.
        return ChatDbHelper.saveGroupBulletin(this.imManager.getContext(), bulletinEntity1) ?
                ChatDbHelper.queryGroupBulletin(this.imManager.getContext(), (long) bulletinData.getGroupId()) : bulletinEntity1;
    }

    /**
     * Iterates under the listeners lock, pruning cleared weak references in place; stepping i back
     * after remove keeps the next element from being skipped. Example: with [A, cleared, B], index
     * 1 is removed, i returns to 1 and B is visited.
     */
    private void notifyListeners(GroupBulletinEntity bulletinEntity) {
        // Unlocked early exit when there is nothing to notify.
        if (listeners == null || listeners.size() == 0) {
            return;
        }
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); ++i) {
                WeakReference<BulletinAddCallback> weakRef = listeners.get(i);
                BulletinAddCallback callback = weakRef == null ? null : weakRef.get();
                if (callback == null) {
                    listeners.remove(i);
                    --i;
                    continue;
                }
                callback.onAdded(bulletinEntity);
            }
        }
    }

    /**
     * Type code reported to the base class for this presenter; 14 here, while updates use 17 and
     * mentions 16.
     */
    @Override
    protected int getType() {
        return 14;
    }
}
