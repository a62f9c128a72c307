/*
 * Applies a member nickname change with type code 9. The stored member record takes the user name
 * from the GroupUserMessage, is saved, and the session list is refreshed. The record is then read
 * again from the database, and that re-read member is passed to update listeners when isApprove is
 * set.
 */
package com.bradaria.message.im.listener;

import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.message.group.model.GroupUserMessage;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.im.manager.SimpleImManager;

import java.lang.ref.WeakReference;

public class GroupMemberInfoNotifier extends GroupNotifierBase<SimpleImManager.GroupMemberUpdateListener, GroupUserMessage> {

    private final SimpleImManager manager;

    public GroupMemberInfoNotifier(SimpleImManager manager) {
        this.manager = manager;
    }

    @Override
    protected void dispatch(GroupUserMessage content, boolean isApprove) {
        final GroupMemberEntity member = updateMemberInfo(content);
        if (member != null && isApprove) {
            notifyMemberInfoChanged(member);
        }
    }

    private GroupMemberEntity updateMemberInfo(GroupUserMessage groupMemberMessage) {
        if (groupMemberMessage == null) {
            return null;
        }
        final GroupMemberEntity member = ChatDbHelper.queryGroupMember(
                manager.getContext(), groupMemberMessage.getGroupId(),
                groupMemberMessage.getUserId());
        if (member == null) {
            return null;
        }
        // The name is copied as given, so an empty user name also overwrites the stored nickname.
        member.setNickName(groupMemberMessage.getUserName());
        ChatDbHelper.saveGroupMember(manager.getContext(), member);
        ChatDbHelper.refreshSessions(manager.getContext());
        // The method goes on whatever the save reported. The value returned comes from this
        // re-query, and a null result means no listener runs.
        return ChatDbHelper.queryGroupMember(manager.getContext(),
                groupMemberMessage.getGroupId(), groupMemberMessage.getUserId());
    }

    private void notifyMemberInfoChanged(final GroupMemberEntity member) {
        if (listeners == null || listeners.size() == 0) return;
        synchronized (listeners) {
            // Cleared weak references are removed in place, and i steps back so the shifted entry
            // is not skipped.
            for (int i = 0; i < listeners.size(); i++) {
                WeakReference<SimpleImManager.GroupMemberUpdateListener> listenerRef = listeners.get(i);
                SimpleImManager.GroupMemberUpdateListener listener = listenerRef == null ? null : listenerRef.get();
                if (listener != null) {
                    listener.onMemberUpdated(member);
                } else {
                    listeners.remove(i);
                    i--;
                }
            }
        }
    }

    @Override
    protected int getType() {
        return 9;
    }
}
