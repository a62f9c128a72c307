/*
 * Handles a group dismissal event with type code 5. The group named in the message is looked up
 * locally, given status value 2 and saved. A system line is then posted into that group's chat and
 * the session list is refreshed. Listeners hear of the dismissal only when the caller passes
 * isApprove. Nothing at all happens if the message is null, the group is not stored locally or the
 * save fails.
 */
package com.bradaria.message.im.listener;

import com.bradaria.core.greendao.imentity.GroupEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.ChatType;
import com.bradaria.message.R;
import com.bradaria.message.group.model.GroupMembersMessage;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.MessageFactory;
import com.bradaria.message.im.manager.SimpleImManager;

import java.lang.ref.WeakReference;

public class GroupDismissNotifier extends GroupNotifierBase<SimpleImManager.GroupDismissListener, GroupMembersMessage> {

    private final SimpleImManager manager;

    public GroupDismissNotifier(SimpleImManager manager) {
        this.manager = manager;
    }

    /**
     * Returns the saved group, or null when the group is unknown locally or insertGroup reports
     * failure. Callers treat null as nothing to do, so no message, refresh or callback follows.
     */
    private GroupEntity dismissGroup(final int groupId) {
        GroupEntity group = ChatDbHelper.queryGroupById(manager.getContext(), groupId);
        if (group == null) {
            return null;
        }
        group.setGroupStatus(2);
        if (ChatDbHelper.insertGroup(manager.getContext(), group)) {
            return group;
        }
        return null;
    }

    @Override
    protected void dispatch(GroupMembersMessage content, boolean isApprove) {
        if (content == null) {
            return;
        }
        handleDismiss(content.getCreatorId(), content.getGroupId(), isApprove);
    }

    private void handleDismiss(int creatorId, final int groupId, boolean isApprove) {
        GroupEntity group = dismissGroup(groupId);
        if (group != null) {
            sendDismissMessage(creatorId, groupId);
            ChatDbHelper.refreshSessions(manager.getContext());
            if (isApprove) {
                notifyDismissed(group);
            }
        }
    }

    private void sendDismissMessage(int creatorId, int groupId) {
        MessageEntity message;
        // The group's creator sees the success text, and every other member sees the plain
        // dismissal notice.
        if (manager.getImUserId() == creatorId) {
            message = MessageFactory.createDecoratedMessage(manager.getContext(),
                    ChatType.GROUP, groupId,
                    manager.getContext().getResources().getString(R.string.txt_group_dismiss_success));
        } else {
            message = MessageFactory.createDecoratedMessage(manager.getContext(),
                    ChatType.GROUP, groupId,
                    manager.getContext().getResources().getString(R.string.txt_group_dismiss_msg));
        }
        // createDecoratedMessage may return null, and then nothing is posted.
        if (message != null) {
            manager.checkAndNotifyNewMessageReceived(message);
        }
    }

    private void notifyDismissed(final GroupEntity group) {
        // The empty check runs outside the lock. The loop itself holds the monitor of the listener
        // list inherited from the base class.
        if (listeners == null || listeners.size() == 0) return;
        synchronized (listeners) {
            // Cleared weak references are pruned in place, and i steps back so the entry that
            // slides into slot i is not skipped. With [cleared A, live B], A is removed at i=0 and
            // i becomes -1. The loop then reaches B at index 0.
            for (int i = 0; i < listeners.size(); i++) {
                WeakReference<SimpleImManager.GroupDismissListener> listenerRef = listeners.get(i);
                SimpleImManager.GroupDismissListener listener = listenerRef == null ? null : listenerRef.get();
                if (listener != null) {
                    listener.onGroupDismissed(group);
                } else {
                    listeners.remove(i);
                    i--;
                }
            }
        }
    }

    @Override
    protected int getType() {
        return 5;
    }
}
