/*
 * Applies a mute change for one member with type code 7. The member's forbidden state is set from
 * the GroupUserMessage and saved. If that member is the current user, a system line is posted into
 * the group chat: state 2 posts the muted text, state 1 posts the unmuted text, and any other
 * value posts nothing. Listeners receive the member whenever isApprove is set and the save
 * succeeded, whoever the member is.
 */
package com.bradaria.message.im.listener;

import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.ChatType;
import com.bradaria.message.R;
import com.bradaria.message.group.model.GroupUserMessage;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.MessageFactory;
import com.bradaria.message.im.manager.SimpleImManager;

import java.lang.ref.WeakReference;

public class GroupMemberForbidNotifier
        extends GroupNotifierBase<SimpleImManager.MemberForbiddenListener, GroupUserMessage> {

    private final SimpleImManager manager;

    public GroupMemberForbidNotifier(SimpleImManager manager) {
        this.manager = manager;
    }

    @Override
    protected void dispatch(GroupUserMessage content, boolean isApprove) {
        if (content == null) {
            return;
        }
        updateMemberForbidden(content.getCreatorId(), content.getGroupId(),
                content.getUserId(), content.getForbid(), isApprove);
    }

    /**
     * This public entry takes the fields directly, while dispatch unpacks them from the message.
     * The branch below reads the state back from the saved member, so it follows the value that
     * was written.
     */
    public void updateMemberForbidden(int managerId, int groupId, int imUserId,
                                      int forbidden, boolean isApprove) {
        final GroupMemberEntity member = setMemberForbidden(groupId, imUserId, forbidden);
        if (member == null) {
            return;
        }
        if (member.getForbiddenState() == 2) {
            sendForbiddenMessage(groupId, member);
        } else if (member.getForbiddenState() == 1) {
            sendUnforbiddenMessage(groupId, member);
        }
        if (isApprove) {
            notifyMemberForbidChanged(member);
        }
    }

    /**
     * Returns the saved member, or null when it is not stored locally or saveGroupMember fails. In
     * that case updateMemberForbidden stops without posting or notifying.
     */
    private GroupMemberEntity setMemberForbidden(final int groupId,
                                                 final int userId, int forbidden) {
        final GroupMemberEntity member = ChatDbHelper.queryGroupMember(
                manager.getContext(), groupId, userId);
        if (member == null) {
            return null;
        }
        member.setForbiddenState(forbidden);
        if (ChatDbHelper.saveGroupMember(manager.getContext(), member)) {
            return member;
        }
        return null;
    }

    private void sendForbiddenMessage(int groupId, GroupMemberEntity member) {
        // Only the affected user gets the line, so nothing is posted locally when another member
        // is muted.
        if (member.getUserImId() != SimpleImManager.getInstance().getImUserId()) {
            return;
        }
        final MessageEntity groupMessage = MessageFactory.createDecoratedMessage(
                manager.getContext(), ChatType.GROUP, groupId,
                manager.getContext().getResources().getString(R.string.txt_forbidden_msg));
        if (groupMessage != null) {
            manager.checkAndNotifyNewMessageReceived(groupMessage);
        }
    }

    private void sendUnforbiddenMessage(int groupId, GroupMemberEntity member) {
        if (member.getUserImId() != SimpleImManager.getInstance().getImUserId()) {
            return;
        }
        final MessageEntity groupMessage = MessageFactory.createDecoratedMessage(
                manager.getContext(), ChatType.GROUP, groupId,
                manager.getContext().getResources().getString(R.string.txt_unforbidden_msg));
        if (groupMessage != null) {
            manager.checkAndNotifyNewMessageReceived(groupMessage);
        }
    }

    private void notifyMemberForbidChanged(final GroupMemberEntity member) {
        if (listeners == null || listeners.size() == 0) return;
        synchronized (listeners) {
            // Cleared weak references are removed as they are met, and i steps back after each
            // removal.
            for (int i = 0; i < listeners.size(); i++) {
                WeakReference<SimpleImManager.MemberForbiddenListener> listenerRef = listeners.get(i);
                SimpleImManager.MemberForbiddenListener listener = listenerRef == null ? null : listenerRef.get();
                if (listener != null) {
                    listener.onMemberForbiddenChanged(member);
                } else {
                    listeners.remove(i);
                    i--;
                }
            }
        }
    }

    @Override
    protected int getType() {
        return 7;
    }
}
