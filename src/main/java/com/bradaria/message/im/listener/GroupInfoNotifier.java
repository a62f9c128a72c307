/*
 * Merges a group info update with type code 6 into the stored group and then refreshes the session
 * list. Listeners of the disturb kind receive the updated group only when isApprove is set and the
 * save succeeded.
 */
package com.bradaria.message.im.listener;

import android.text.TextUtils;

import com.bradaria.core.greendao.imentity.GroupEntity;
import com.bradaria.message.group.model.GroupDetailMessage;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.im.manager.SimpleImManager;

import java.lang.ref.WeakReference;

public class GroupInfoNotifier extends GroupNotifierBase<SimpleImManager.GroupDisturbListener, GroupDetailMessage> {

    private final SimpleImManager manager;

    public GroupInfoNotifier(SimpleImManager manager) {
        this.manager = manager;
    }

    @Override
    protected void dispatch(GroupDetailMessage content, boolean isApprove) {
        applyGroupInfo(content, isApprove);
    }

    private void applyGroupInfo(GroupDetailMessage message, boolean isApprove) {
        if (message == null) {
            return;
        }
        final GroupEntity group = updateGroupInfo(message);
        // The session refresh runs even when the group was not found or not saved. Only the
        // listener call depends on a non-null result.
        ChatDbHelper.refreshSessions(manager.getContext());
        if (group != null && isApprove) {
            notifyInfoChanged(group);
        }
    }

    private GroupEntity updateGroupInfo(GroupDetailMessage groupDetailMessage) {
        if (groupDetailMessage == null) {
            return null;
        }
        final GroupEntity group = ChatDbHelper.queryGroupById(manager.getContext(), groupDetailMessage.getGroupId());
        if (group == null) {
            return null;
        }

        // The forbidden state is always copied. Name, description and portrait are copied only
        // when non-empty, so an empty field keeps the stored value. For example, a message with
        // name A and an empty description changes the name and leaves the description alone.
        group.setForbiddenState(groupDetailMessage.getForbid());
        if (!TextUtils.isEmpty(groupDetailMessage.getGroupName())) {
            group.setGroupName(groupDetailMessage.getGroupName());
        }
        if (!TextUtils.isEmpty(groupDetailMessage.getGroupDesc())) {
            group.setGroupDesc(groupDetailMessage.getGroupDesc());
        }
        if (!TextUtils.isEmpty(groupDetailMessage.getGroupPortrait())) {
            group.setAvatarUrl(groupDetailMessage.getGroupPortrait());
        }
        // Returns null when insertGroup reports failure, although the in-memory entity has already
        // been changed.
        if (ChatDbHelper.insertGroup(manager.getContext(), group)) {
            return group;
        }
        return null;
    }

    private void notifyInfoChanged(final GroupEntity group) {
        if (listeners == null || listeners.size() == 0) return;
        synchronized (listeners) {
            // Cleared weak references are removed in place, and i steps back after each removal.
            for (int i = 0; i < listeners.size(); i++) {
                WeakReference<SimpleImManager.GroupDisturbListener> listenerRef = listeners.get(i);
                SimpleImManager.GroupDisturbListener listener = listenerRef == null ? null : listenerRef.get();
                if (listener != null) {
                    listener.onGroupDisturbChanged(group);
                } else {
                    listeners.remove(i);
                    i--;
                }
            }
        }
    }

    @Override
    protected int getType() {
        return 6;
    }
}
