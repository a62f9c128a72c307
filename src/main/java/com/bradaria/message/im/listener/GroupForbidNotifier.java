/*
 * Applies a group-wide mute change with type code 10 from a GroupDetailMessage. The stored group's
 * forbidden state is overwritten and saved, and then a system line is posted into the group chat.
 * Value 2 yields the fixed forbidden text, and any other value yields the unforbidden text, which
 * names the manager given by the message's creator id. That name comes from the local member
 * record when it has one, or else from an asynchronous user lookup, so the line can arrive after
 * listeners were notified. Listeners are called only when isApprove is set and the save succeeded.
 */
package com.bradaria.message.im.listener;

import android.text.TextUtils;

import com.bradaria.core.greendao.imentity.GroupEntity;
import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.core.ChatType;
import com.bradaria.message.R;
import com.bradaria.message.group.model.GroupDetailMessage;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.MessageFactory;
import com.bradaria.message.im.manager.SimpleImManager;

import java.lang.ref.WeakReference;

public class GroupForbidNotifier extends
        GroupNotifierBase<SimpleImManager.GroupInfoListener, GroupDetailMessage> {

    private final SimpleImManager manager;

    public GroupForbidNotifier(SimpleImManager manager) {
        this.manager = manager;
    }

    /**
     * Only the unforbidden text is formatted with the manager's name.
     */
    private void sendUnforbiddenMessage(final int groupId, int managerId) {
        sendMemberForbidMessage(groupId, managerId, R.string.format_group_unforbidden_msg);
    }

    @Override
    protected void dispatch(GroupDetailMessage content, boolean isApprove) {
        if (content == null) {
            return;
        }
        // The message's creator id is passed on as the manager id.
        updateForbidden(content.getCreatorId(), content.getGroupId(), content.getForbid(), isApprove);
    }

    private void updateForbidden(int managerId, final int groupId, int forbid,
                                 boolean isApprove) {
        final GroupEntity group = ChatDbHelper.queryGroupById(manager.getContext(), groupId);
        if (group == null) {
            return;
        }
        group.setForbiddenState(forbid);
        // If the save fails, neither the chat line nor the listener call happens.
        if (ChatDbHelper.insertGroup(manager.getContext(), group)) {
            if (forbid == 2) {
                sendForbiddenMessage(groupId, managerId);
            } else {
                sendUnforbiddenMessage(groupId, managerId);
            }
            if (isApprove) {
                notifyForbidChanged(group);
            }
        }
    }

    private void sendForbiddenMessage(int groupId, int managerId) {
        final MessageEntity groupMessage = MessageFactory.createDecoratedMessage(
                manager.getContext(), ChatType.GROUP, groupId,
                manager.getContext().getResources().getString(R.string.txt_group_forbidden_msg));
        if (groupMessage != null) {
            manager.checkAndNotifyNewMessageReceived(groupMessage);
        }
    }

    private void sendMemberForbidMessage(final int groupId, int managerId, final int formatResId) {
        final GroupMemberEntity member = ChatDbHelper.queryGroupMember(
                manager.getContext(), groupId, managerId);
        // A missing member and a blank nickname both trigger the remote lookup. When the lookup
        // fails or returns a null entity, the text is still posted, formatted with an empty name.
        if (member == null || TextUtils.isEmpty(member.getNickName())) {
            manager.requestUserInfoByImId(managerId, new SimpleImManager.UserInfoCallback() {
                @Override
                public void onSuccess(UserInfoEntity entity) {
                    if (entity != null) {
                        sendNamedMessage(groupId, entity.getNickName(), formatResId);
                    } else {
                        sendNamedMessage(groupId, "", formatResId);
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    sendNamedMessage(groupId, "", formatResId);
                }
            });
        } else {
            sendNamedMessage(groupId, member.getNickName(), formatResId);
        }
    }

    /**
     * formatResId must name a format string that takes one argument, and name fills that argument.
     */
    private void sendNamedMessage(int groupId, String name, int formatResId) {
        final MessageEntity groupMessage = MessageFactory.createDecoratedMessage(
                manager.getContext(), ChatType.GROUP, groupId,
                manager.getContext().getResources().getString(formatResId, name));
        if (groupMessage != null) {
            manager.checkAndNotifyNewMessageReceived(groupMessage);
        }
    }

    private void notifyForbidChanged(final GroupEntity group) {
        if (listeners == null || listeners.size() == 0) return;
        synchronized (listeners) {
            // Dead weak references are removed during the walk, and i steps back after each
            // removal so the next entry is not skipped.
            for (int i = 0; i < listeners.size(); i++) {
                WeakReference<SimpleImManager.GroupInfoListener> listenerRef = listeners.get(i);
                SimpleImManager.GroupInfoListener listener = listenerRef == null ? null : listenerRef.get();
                if (listener != null) {
                    listener.onGroupInfoChanged(group);
                } else {
                    listeners.remove(i);
                    i--;
                }
            }
        }
    }

    @Override
    protected int getType() {
        return 10;
    }
}
