/*
 * Handles a quit message for group members. dispatch reads the matching members from the local
 * database. When any exist, removeSelfAndNotify strips the current user from that same list in
 * place, records a quit message and deletes the remaining rows. If isNotify is true, the trimmed
 * list then goes to listeners through onGroupCreated. Because the list object is shared, listeners
 * never receive the current user's entry.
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
import java.util.List;

/**
 * Deals with members quitting the group
 */
public class GroupQuitHandler
        extends GroupNotifierBase<SimpleImManager.GroupCreateListener, GroupMembersMessage> {

    private final SimpleImManager imManager;

    public GroupQuitHandler(SimpleImManager imManager) {
        this.imManager = imManager;
    }

    @Override
    protected int getType() {
        // Notification type handled here
        return 4;
    }

    @Override
    protected void dispatch(GroupMembersMessage data, boolean isNotify) {
        if (data == null) return;
        List<GroupMemberEntity> list = ChatDbHelper.queryGroupMembersByImIds(imManager.getContext(), data.getGroupId(), data.getUserIds());
        // No stored rows means nothing is deleted, recorded or reported.
        if (!CollectionUtils.isEmpty(list)) {
            removeSelfAndNotify(data.getGroupId(), list);
            if (isNotify) {
                notifyMembersQuit(list);
            }
        }
    }

    private void removeSelfAndNotify(int groupId, List<GroupMemberEntity> list) {
        if (CollectionUtils.isEmpty(list)) return;
        // Drop the current user from the list, record the quit message and delete the members locally
        int myId = SimpleImManager.getInstance().getImUserId();
        // Removing at i and stepping i back keeps the next element from being skipped, so repeated
        // entries for the current user are all dropped.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUserId() == myId) {
                list.remove(i);
                i--;
            }
        }
        // Both calls get the trimmed list, so the current user's own member row is not deleted
        // here.
        saveQuitMessage(groupId, list);
        ChatDbHelper.removeGroupMembers(imManager.getContext(), list);
    }

    /**
     * Saves the message about members who quit the group
     */
    private void saveQuitMessage(int groupId, List<GroupMemberEntity> list) {
        // Returns early when every matched member was the current user, which also keeps the
        // substring below from running on an empty builder.
        if (CollectionUtils.isEmpty(list)) return;
        GroupEntity group = ChatDbHelper.queryGroupById(imManager.getContext(), groupId);
        // Only the group owner gets the quit message
        if (group == null || group.getOwnerId() != SimpleImManager.getInstance().getImUserId()) return;
        // Same cap as the invite summary: up to 31 nick names joined by "、", then an ellipsis; the
        // substring cuts the final separator, so names A, B and C give "A、B、C".
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (GroupMemberEntity member : list) {
            sb.append(member.getNickName());
            if (++count > 30) {
                sb.append("...");
                sb.append("、");
                break;
            }
            sb.append("、");
        }
        String content = imManager.getContext().getResources().getString(R.string.format_member_quit,
                sb.substring(0, sb.length() - 1));
        MessageEntity msg = MessageFactory.createDecoratedMessage(imManager.getContext(), ChatType.GROUP, groupId, content);
        if (msg != null) {
            imManager.checkAndNotifyNewMessageReceived(msg);
        }
    }

    private void notifyMembersQuit(List<GroupMemberEntity> members) {
        if (listeners == null || listeners.size() == 0) return;
        synchronized (listeners) {
            // Cleared weak references are removed and i is stepped back so no remaining listener
            // is skipped.
            for (int i = 0; i < listeners.size(); i++) {
                WeakReference<SimpleImManager.GroupCreateListener> weakRef = listeners.get(i);
                SimpleImManager.GroupCreateListener listener = weakRef == null ? null : weakRef.get();
                if (listener != null) {
                    listener.onGroupCreated(members);
                } else {
                    listeners.remove(i);
                    i--;
                }
            }
        }
    }

}
