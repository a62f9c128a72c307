/*
 * Applies a member role change with type code 8. The member's stored role is replaced by the
 * degree from the GroupUserMessage and saved, and then a system line is posted into the group
 * chat. When the changed member is the current user, the line names the group and the role gained,
 * or the role lost when the degree is 3. For any other member it names that member and the new
 * role, and degree 3 posts nothing. Listeners are told only when isApprove is set and the save
 * succeeded.
 */
package com.bradaria.message.im.listener;

import android.text.TextUtils;

import com.bradaria.core.greendao.imentity.GroupEntity;
import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.ChatType;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.R;
import com.bradaria.message.handler.MessageUtils;
import com.bradaria.message.group.model.GroupUserMessage;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.MessageFactory;
import com.bradaria.message.im.manager.SimpleImManager;

import java.lang.ref.WeakReference;

public class GroupIdentityNotifier extends
        GroupNotifierBase<SimpleImManager.GroupMemberInfoListener, GroupUserMessage> {

    private final SimpleImManager manager;

    public GroupIdentityNotifier(SimpleImManager manager) {
        this.manager = manager;
    }

    @Override
    protected void dispatch(GroupUserMessage content, boolean isApprove) {
        if (content == null) {
            return;
        }
        updateMemberIdentity(content.getGroupId(), content.getUserId(),
                content.getDegree(), isApprove);
    }

    private void updateMemberIdentity(int groupId, int imUserId, int levelType, boolean isApprove) {
        final GroupMemberEntity member = ChatDbHelper.queryGroupMember(
                manager.getContext(), groupId, imUserId);
        if (member == null) {
            return;
        }
        // The previous role must be read before setGroupRole overwrites it, because the
        // cancellation text names it. For example, a member with role 2 who receives degree 3 gets
        // the cancelled text with the label for degree 2.
        final int oldRole = member.getGroupRole();
        member.setGroupRole(levelType);
        // A failed save stops everything, including the listener call.
        if (!ChatDbHelper.saveGroupMember(manager.getContext(), member)) {
            return;
        }
        // The current user's id comes from the singleton instance, not from the manager field.
        if (member.getUserImId() == SimpleImManager.getInstance().getImUserId()) {
            sendIdentityMineMessage(member, oldRole, levelType);
        } else {
            sendIdentityOtherMessage(member, levelType);
        }

        if (isApprove) {
            notifyIdentityChanged(member);
        }
    }

    private void sendIdentityMineMessage(final GroupMemberEntity member, int oldRole, int levelType) {
        if (member == null) {
            return;
        }
        // The group is needed only for its name, so without a local group no line is posted.
        final GroupEntity group = ChatDbHelper.queryGroupById(manager.getContext(), member.getGroupId());
        if (group == null) {
            return;
        }
        int stringRes;
        String label;
        // Role 3 means the identity was taken away, so the old role is named
        if (levelType == 3) {
            stringRes = R.string.format_msg_group_identity_cancelled_mine;
            label = MessageUtils.getLabelByDegree(manager.getContext(), oldRole);
        } else {
            stringRes = R.string.format_msg_group_identity_set_up_mine;
            label = MessageUtils.getLabelByDegree(manager.getContext(), levelType);
        }
        // A degree with no label posts no line.
        if (TextUtils.isEmpty(label)) {
            return;
        }
        final MessageEntity groupMessage = MessageFactory.createDecoratedMessage(
                manager.getContext(), ChatType.GROUP, member.getGroupId(),
                manager.getContext().getResources().getString(stringRes,
                        group.getGroupName(), label));
        if (groupMessage != null) {
            manager.checkAndNotifyNewMessageReceived(groupMessage);
        }
    }

    private void sendIdentityOtherMessage(final GroupMemberEntity member, int levelType) {
        if (member == null) {
            return;
        }
        if (levelType == 3) {
            return;
        }
        // A blank nickname falls back to the app's default nickname, so the format always gets a
        // name.
        String nickName = member.getNickName();
        if (TextUtils.isEmpty(nickName)) {
            nickName = UserUtils.getDefaultNickName(manager.getContext());
        }
        String label = MessageUtils.getLabelByDegree(manager.getContext(), levelType);
        if (TextUtils.isEmpty(label)) {
            return;
        }
        final MessageEntity groupMessage = MessageFactory.createDecoratedMessage(
                manager.getContext(), ChatType.GROUP, member.getGroupId(),
                manager.getContext().getResources().getString(R.string.format_msg_group_identity_set_up_other,
                        nickName, label));
        if (groupMessage != null) {
            manager.checkAndNotifyNewMessageReceived(groupMessage);
        }
    }

    private void notifyIdentityChanged(final GroupMemberEntity member) {
        if (listeners == null || listeners.size() == 0) return;
        synchronized (listeners) {
            // Cleared weak references are removed as they are met, and i steps back so the shifted
            // entry is still visited.
            for (int i = 0; i < listeners.size(); i++) {
                WeakReference<SimpleImManager.GroupMemberInfoListener> listenerRef = listeners.get(i);
                SimpleImManager.GroupMemberInfoListener listener = listenerRef == null ? null : listenerRef.get();
                if (listener != null) {
                    listener.onMemberInfoChanged(member);
                } else {
                    listeners.remove(i);
                    i--;
                }
            }
        }
    }

    @Override
    protected int getType() {
        return 8;
    }
}
