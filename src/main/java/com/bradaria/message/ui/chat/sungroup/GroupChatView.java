/*
 * Declares the group chat screen callbacks the presenter drives, on top of the base chat view:
 * history loading, bulletin, title, members and status changes.
 */
package com.bradaria.message.ui.chat.sungroup;

import android.util.SparseArray;

import com.bradaria.core.greendao.imentity.GroupBulletinEntity;
import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.message.ui.chat.base.ChatView;

import java.util.List;

public interface GroupChatView extends ChatView {
    void showHistoryLoadingStart();

    void onHistoryLoadFailed();

    void showBulletin(GroupBulletinEntity entity);

    void showGroupTitle(String name, String groupNo);

    void showMembers(List<GroupMemberEntity> memberList, SparseArray<UserInfoEntity> userInfoCache);

    /**
     * The presenter passes 2 with the group's status and 1 with the current member's status; the
     * second argument receives that status value.
     */
    void onChatObjectChanged(int objectType, int objectId);

    void showEmptyMembers();
}
