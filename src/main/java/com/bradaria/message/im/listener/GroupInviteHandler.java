/*
 * Handles a group-invitation message by chaining two asynchronous lookups through the manager
 * before acting. dispatch asks for the group info to get a name, which is empty when the lookup
 * fails or returns null. It then asks for the member list, which is null on failure, and both
 * paths end in inviteMembers. If the current user is among the invitees, the group is marked
 * joined locally, a self-invite message is recorded and listeners may get a one-entry list;
 * otherwise listeners may get the invitees and a summary message naming them is recorded.
 * Listeners are called only when isNotify is true.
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
import java.util.Arrays;
import java.util.List;

/**
 * Deals with group invitation
 */
public class GroupInviteHandler
        extends GroupNotifierBase<SimpleImManager.GroupMemberListLoadListener, GroupMembersMessage> {


    private final SimpleImManager imManager;

    public GroupInviteHandler(SimpleImManager imManager) {
        this.imManager = imManager;
    }

    @Override
    protected int getType() {
        // Notification type handled here
        return 0;
    }

    private void loadGroupAndInvite(final GroupMembersMessage data, final boolean isNotify) {
        if (data == null) return;
        imManager.requestGroupInfo(data.getGroupId(), new SimpleImManager.GroupInfoCallback() {
            @Override
            public void onSuccess(GroupEntity entity) {
                if (entity == null) {
                    // A null entity still continues the chain, with an empty group name.
                    loadMembersAndInvite(data, "", isNotify);
                } else {
                    loadMembersAndInvite(data, entity.getGroupName(), isNotify);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                loadMembersAndInvite(data, "", isNotify);
            }
        });
    }

    private void loadMembersAndInvite(final GroupMembersMessage data, String groupName, final boolean isNotify) {
        // A failed member request does not stop the flow; inviteMembers then receives null and
        // builds the members from the message itself.
        imManager.requestGroupMember(data.getGroupId(), true, new SimpleImManager.GroupMemberCallback() {
            @Override
            public void onSuccess(List<GroupMemberEntity> members) {
                inviteMembers(data, groupName, members, isNotify);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                inviteMembers(data, groupName, null, isNotify);
            }
        });
    }

    /**
     * Sets both group and member status to 1 on the stored group row and writes it back; nothing
     * happens when the group is not stored locally.
     */
    private void markGroupJoined(int groupId) {
        GroupEntity group = ChatDbHelper.queryGroupById(imManager.getContext(), groupId);
        if (group != null) {
            group.setGroupStatus(1);
            group.setMemberStatus(1);
            ChatDbHelper.insertGroup(imManager.getContext(), group);
        }
    }

    @Override
    protected void dispatch(GroupMembersMessage data, boolean isNotify) {
        if (data == null) return;
        loadGroupAndInvite(data, isNotify);
    }

    private void inviteMembers(GroupMembersMessage data, String groupName, List<GroupMemberEntity> members, boolean isNotify) {
        // When the current user is among the invitees, handling stops here, so the other invitees
        // get no listener call and no summary message.
        if (tryInviteSelf(data, groupName, isNotify)) return;
        // The loaded list only decides the branch and its contents are not used; with a non-empty
        // result the invitees are read from the local database by the message's user ids instead.
        if (!CollectionUtils.isEmpty(members)) {
            List<GroupMemberEntity> localList = ChatDbHelper.queryGroupMembersByImIds(imManager.getContext(), data.getGroupId(), data.getUserIds());
            notifyInvited(data.getGroupId(), data.getCreatorId(), localList, isNotify);
        } else { // No members loaded, so build them from the message data
            notifyInvited(data.getGroupId(), data.getCreatorId(), buildMemberEntities(data), isNotify);
        }
    }

    /**
     * The current user has been invited
     */
    private void notifySelfInvited(int groupId, String groupName) {
        // Record the message that I have been invited
        saveSelfInvitedMessage(groupId, groupName);
    }

    /**
     * Handles the current user being among the invited members
     *
     * @return true if the current user was invited
     */
    private boolean tryInviteSelf(GroupMembersMessage data, String groupName, boolean isNotify) {
        if (data == null) return false;
        int myId = SimpleImManager.getInstance().getImUserId();
        // userIds and userNames are read as parallel lists, so the name at index i belongs to the
        // id at index i, and userNames must be at least as long as userIds.
        for (int i = 0; i < data.getUserIds().size(); i++) {
            if (data.getUserIds().get(i) == myId) {
                markGroupJoined(data.getGroupId());
                notifySelfInvited(data.getGroupId(), groupName);
                ChatDbHelper.refreshSessions(imManager.getContext());
                GroupMemberEntity member = new GroupMemberEntity();
                member.setGroupId(data.getGroupId());
                member.setUserId(myId);
                member.setUserName(data.getUserNames().get(i));
                if (isNotify) {
                    notifyMembersAdded(Arrays.asList(member));
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Record invitation to myself
     */
    private void saveSelfInvitedMessage(int groupId, String groupName) {
        String content = imManager.getContext().getResources().getString(R.string.msg_invite_mine);
        MessageEntity msg = MessageFactory.createDecoratedMessage(imManager.getContext(),
                ChatType.GROUP, groupId, content);
        if (msg != null) {
            imManager.checkAndNotifyNewMessageReceived(msg);
        }
    }

    /**
     * Group member operation notification on behalf of others
     */
    private void notifyInvited(int groupId, int operatorId, List<GroupMemberEntity> list, boolean isNotify) {
        // An empty or null list ends here with no listener call and no message, which also keeps
        // saveInviteMessage from cutting a character off an empty builder.
        if (CollectionUtils.isEmpty(list)) return;
        if (isNotify) {
            notifyMembersAdded(list);
        }
        saveInviteMessage(groupId, operatorId, list);
    }

    /**
     * Need to store invitation message
     * "Group Master" or "You" invite
     */
    private void saveInviteMessage(int groupId, int operatorId, List<GroupMemberEntity> list) {
        // Joins nick names with a full-width comma, capped at 31: after the 31st name an ellipsis
        // and comma are added and the loop stops. With names A and B the builder holds "A，B，" and
        // the substring drops the trailing comma, giving "A，B".
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (GroupMemberEntity member : list) {
            sb.append(member.getNickName());
            if (++count > 30) {
                sb.append("...");
                sb.append("，");
                break;
            }
            sb.append("，");
        }
        // The first format argument switches between two fixed wordings depending on whether the
        // operator is the current user; the second is the joined name list.
        String content = imManager.getContext().getResources().getString(R.string.format_invite_msg,
                operatorId == SimpleImManager.getInstance().getImUserId() ? "您已" : "群主",
                sb.substring(0, sb.length() - 1));
        MessageEntity msg = MessageFactory.createDecoratedMessage(imManager.getContext(),
                ChatType.GROUP, groupId, content);
        if (msg != null) {
            imManager.checkAndNotifyNewMessageReceived(msg);
        }

    }

    /**
     * Generate group members locally
     */
    private List<GroupMemberEntity> buildMemberEntities(GroupMembersMessage data) {
        if (data == null) return null;
        List<GroupMemberEntity> list = new ArrayList<>();
        // Builds one entity per invited id, using the matching name for both user name and nick
        // name so saveInviteMessage has a nick name to show.
        for (int i = 0; i < data.getUserIds().size(); i++) {
            GroupMemberEntity entity = new GroupMemberEntity();
            entity.setUserId(data.getUserIds().get(i));
            entity.setGroupId(data.getGroupId());
            entity.setUserName(data.getUserNames().get(i));
            entity.setNickName(data.getUserNames().get(i));
            list.add(entity);
        }
        return list;
    }

    private void notifyMembersAdded(List<GroupMemberEntity> members) {
        if (listeners == null || listeners.size() == 0) return;
        synchronized (listeners) {
            // Same pruning walk as the other handlers: cleared weak references are removed and i
            // is stepped back so no listener is skipped.
            for (int i = 0; i < listeners.size(); i++) {
                WeakReference<SimpleImManager.GroupMemberListLoadListener> weakRef = listeners.get(i);
                SimpleImManager.GroupMemberListLoadListener listener = weakRef == null ? null : weakRef.get();
                if (listener != null) {
                    listener.onMemberListLoaded(members);
                } else {
                    listeners.remove(i);
                    i--;
                }
            }
        }
    }

}
