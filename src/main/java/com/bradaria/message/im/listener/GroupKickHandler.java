/*
 * Handles a removal message for group members. dispatch passes the creator id as operator,
 * together with the group id and removed ids, to handleMembersKicked. That method first checks for
 * the current user, then deletes the matching locally stored members and, when isNotify is true,
 * passes the affected entries to the change listeners. When none of the removed ids are stored
 * locally, listeners are called only if the current user was among them.
 */
package com.bradaria.message.im.listener;

import com.bradaria.core.greendao.imentity.GroupEntity;
import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.MessageFactory;
import com.bradaria.message.group.model.GroupMembersMessage;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.core.ChatType;
import com.bradaria.message.R;
import common.lib.android.base.utils.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Deals with members being kicked out of the group
 */
public class GroupKickHandler
        extends GroupNotifierBase<SimpleImManager.GroupMemberListChangeListener, GroupMembersMessage> {

    private final SimpleImManager imManager;

    public GroupKickHandler(SimpleImManager imManager) {
        this.imManager = imManager;
    }

    @Override
    protected int getType() {
        // Notification type handled here
        return 1;
    }

    @Override
    protected void dispatch(GroupMembersMessage data, boolean isNotify) {
        if (data == null) return;
        handleMembersKicked(data.getCreatorId(), data.getGroupId(), data.getUserIds(), isNotify);
    }

    /**
     * Handling group members being kicked out
     */
    private void handleMembersKicked(int operatorId, int groupId, List<Integer> userIds, boolean isNotify) {
        // tryKickSelf runs before the local lookup, so the kicked message and group status are
        // written even when no member rows are found.
        boolean isInformed = tryKickSelf(groupId, operatorId, userIds);

        List<GroupMemberEntity> list = ChatDbHelper.queryGroupMembersByImIds(imManager.getContext(), groupId, userIds);
        if (CollectionUtils.isEmpty(list)) {
            if (!isInformed) return;
            // With no stored rows, a single entity holding only the current user's id and the
            // group id is what listeners receive, and nothing is deleted from the database.
            list = new ArrayList<>();
            GroupMemberEntity member = new GroupMemberEntity();
            member.setUserId(SimpleImManager.getInstance().getImUserId());
            member.setGroupId(groupId);
            list.add(member);
        } else {
            ChatDbHelper.removeGroupMembers(imManager.getContext(), list);
        }
        if (isNotify) {
            notifyMembersKicked(list);
        }
    }

    /**
     * When the current user is among the removed members, records a message,
     * marks the group as kicked and refreshes the sessions
     *
     * @return true if the current user was removed
     */
    private boolean tryKickSelf(int groupId, int operatorId, List<Integer> userIds) {
        int myId = SimpleImManager.getInstance().getImUserId();
        for (Integer imUserId : userIds) {
            // Each Integer element is unboxed for the comparison, so ids are compared by value;
            // the method returns right after the first match.
            if (imUserId == myId) {
                MessageEntity msg = MessageFactory.createDecoratedMessage(imManager.getContext(),
                        ChatType.GROUP, groupId, imManager.getContext().getResources().getString(R.string.txt_kicked_msg));
                if (msg != null) {
                    imManager.checkAndNotifyNewMessageReceived(msg);
                }
                GroupEntity self = ChatDbHelper.queryGroupById(imManager.getContext(), groupId);
                if (self != null) {
                    // Member status is set to 2 and the row written back; sessions are refreshed
                    // only when the group row exists locally.
                    self.setMemberStatus(2);
                    ChatDbHelper.insertGroup(imManager.getContext(), self);
                    ChatDbHelper.refreshSessions(imManager.getContext());
                }
                return true;
            }
        }
        return false;
    }

    private void notifyMembersKicked(List<GroupMemberEntity> members) {
        if (listeners == null || listeners.size() == 0) return;
        synchronized (listeners) {
            // Cleared weak references are removed and i is stepped back so the entry shifted into
            // slot i is still visited.
            for (int i = 0; i < listeners.size(); i++) {
                WeakReference<SimpleImManager.GroupMemberListChangeListener> weakRef = listeners.get(i);
                SimpleImManager.GroupMemberListChangeListener listener = weakRef == null ? null : weakRef.get();
                if (listener != null) {
                    listener.onMemberListChanged(members);
                } else {
                    listeners.remove(i);
                    i--;
                }
            }
        }
    }

}
