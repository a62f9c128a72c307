/*
 * Transfers group ownership with type code 15 from a ManagerChangeMessage. The old owner's member
 * record gets role 3, the group's owner id becomes the new manager, and that member gets role 1. A
 * system line is then posted into the group chat. It is a personal line when the current user is
 * the new manager, and otherwise a line naming the new manager and the group. Listeners of the
 * state kind receive the group only when isApprove is set.
 */
package com.bradaria.message.im.listener;

import com.bradaria.core.greendao.imentity.GroupEntity;
import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.ChatType;
import com.bradaria.message.R;
import com.bradaria.message.group.model.ManagerChangeMessage;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.MessageFactory;
import com.bradaria.message.im.manager.SimpleImManager;

import java.lang.ref.WeakReference;

public class GroupManagerNotifier extends GroupNotifierBase<SimpleImManager.GroupStateListener, ManagerChangeMessage> {

    private final SimpleImManager manager;

    public GroupManagerNotifier(SimpleImManager manager) {
        this.manager = manager;
    }

    @Override
    protected void dispatch(ManagerChangeMessage content, boolean isApprove) {
        applyManagerChange(content, isApprove);
    }

    private void applyManagerChange(ManagerChangeMessage message, boolean isApprove) {
        if (message == null) {
            return;
        }
        final GroupEntity group = transferOwner(message.getGroupId(), message.getNewManagerId());
        if (group == null) {
            return;
        }
        // The current user's id comes from the singleton instance, not from the manager field.
        if (message.getNewManagerId() == SimpleImManager.getInstance().getImUserId()) {
            sendManagerMessage(message.getGroupId(), group.getGroupName());
        } else {
            sendOtherManagerMessage(message.getGroupId(), group.getGroupName(), message.getNewManagerName());
        }
        if (isApprove) {
            notifyManagerChanged(group);
        }
    }

    /**
     * A null group name is replaced by an empty string, so the formatted text never shows the word
     * null in its place.
     */
    private void sendManagerMessage(final int groupId, String groupName) {
        final MessageEntity message = MessageFactory.createDecoratedMessage(
                manager.getContext(), ChatType.GROUP, groupId,
                manager.getContext().getResources().getString(R.string.format_group_manager_me,
                        groupName == null ? "" : groupName));
        if (message != null) {
            manager.checkAndNotifyNewMessageReceived(message);
        }
    }

    /**
     * newManagerName goes into the format exactly as the message supplied it.
     */
    private void sendOtherManagerMessage(final int groupId, String groupName, String newManagerName) {
        final MessageEntity message = MessageFactory.createDecoratedMessage(
                manager.getContext(), ChatType.GROUP, groupId,
                manager.getContext().getResources().getString(R.string.format_group_manager_other,
                        newManagerName, groupName == null ? "" : groupName));
        if (message != null) {
            manager.checkAndNotifyNewMessageReceived(message);
        }
    }

    /**
     * Order matters here. The old owner must be found through the group's current owner id before
     * setOwnerId replaces it. Member records that are not stored locally are skipped. The group is
     * returned whenever it exists locally, whatever the save calls report, and null is returned
     * only when the group is unknown.
     */
    private GroupEntity transferOwner(final int groupId, int newUserId) {
        final GroupEntity group = ChatDbHelper.queryGroupById(manager.getContext(), groupId);
        if (group == null) {
            return null;
        }
        final GroupMemberEntity oldOwner = ChatDbHelper.queryGroupMember(manager.getContext(),
                (int) group.getGroupId(), group.getOwnerId());
        if (oldOwner != null) {
            oldOwner.setGroupRole(3);
            ChatDbHelper.saveGroupMember(manager.getContext(), oldOwner);
        }

        group.setOwnerId(newUserId);
        ChatDbHelper.insertGroup(manager.getContext(), group);

        final GroupMemberEntity newOwner = ChatDbHelper.queryGroupMember(manager.getContext(),
                (int) group.getGroupId(), newUserId);
        if (newOwner != null) {
            newOwner.setGroupRole(1);
            ChatDbHelper.saveGroupMember(manager.getContext(), newOwner);
        }
        return group;
    }

    private void notifyManagerChanged(final GroupEntity group) {
        if (listeners == null || listeners.size() == 0) return;
        synchronized (listeners) {
            // Cleared weak references are pruned in place, and i steps back so the shifted entry
            // is not skipped.
            for (int i = 0; i < listeners.size(); i++) {
                WeakReference<SimpleImManager.GroupStateListener> listenerRef = listeners.get(i);
                SimpleImManager.GroupStateListener listener = listenerRef == null ? null : listenerRef.get();
                if (listener != null) {
                    listener.onGroupStateChanged(group);
                } else {
                    listeners.remove(i);
                    i--;
                }
            }
        }
    }

    @Override
    protected int getType() {
        return 15;
    }
}
