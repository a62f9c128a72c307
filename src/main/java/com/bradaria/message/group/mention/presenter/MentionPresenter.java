/*
 * Records an incoming mention on its group and notifies mention listeners. dispatch loads the
 * group by id, sets its mention flag and message id through MentionFlagUtil.markMentioned,
 * refreshes sessions, and, when notify is true, passes the group id to each live listener's
 * onMentionChanged.
 */
package com.bradaria.message.group.mention.presenter;

import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.group.mention.MentionFlagUtil;
import com.bradaria.message.group.mention.callback.MentionIdCallback;
import com.bradaria.message.group.mention.model.MentionData;
import com.bradaria.message.im.listener.GroupNotifierBase;

import java.lang.ref.WeakReference;

/**
 * 提醒消息处理类
 */
public class MentionPresenter extends GroupNotifierBase<MentionIdCallback, MentionData> {

    private final SimpleImManager imManager;

    public MentionPresenter(SimpleImManager imManager) {
        this.imManager = imManager;
    }

    private void saveAndNotify(MentionData mentionData, boolean notify) {
        if (mentionData == null) {
            return;
        }
        // If the group is not found here, markMentioned queries again with the same id and returns
        // without saving, yet the refresh and notification below still run.
        MentionFlagUtil.markMentioned(this.imManager.getContext(), ChatDbHelper.queryGroupById(this.imManager.getContext(), mentionData.getGroupId()),
                (long) mentionData.getGroupId(), mentionData.getAtMsgId());
        ChatDbHelper.refreshSessions(this.imManager.getContext());
        if (notify) {
            this.notifyListeners(mentionData.getGroupId());
        }
    }

    @Override
    protected void dispatch(MentionData mentionData, boolean notify) {
        this.saveAndNotify(mentionData, notify);
    }

    /**
     * Prunes cleared weak references in place, stepping i back after each removal so no listener
     * is skipped.
     */
    private void notifyListeners(int groupId) {
        if (listeners == null || listeners.size() == 0) {
            return;
        }
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); ++i) {
                WeakReference<MentionIdCallback> weakRef = listeners.get(i);
                MentionIdCallback callback = weakRef == null ? null : weakRef.get();
                if (callback == null) {
                    listeners.remove(i);
                    --i;
                    continue;
                }
                callback.onMentionChanged(groupId);
            }
        }
    }

    /**
     * Type code 16 identifies mention data for this presenter.
     */
    @Override
    protected int getType() {
        return 16;
    }
}
