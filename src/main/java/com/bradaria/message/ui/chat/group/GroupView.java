/*
 * Callbacks through which the group detail presenter hands results to the screen: the group and
 * its session, page info and members, setting and avatar changes, and the outcomes of joining,
 * quitting and disbanding.
 */
package com.bradaria.message.ui.chat.group;

import android.app.Dialog;
import android.util.SparseArray;

import com.bradaria.core.greendao.imentity.GroupEntity;
import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.SessionEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.core.ui.base.BaseView;
import com.bradaria.message.entity.GroupPageInfoEntity;

import java.util.List;

/**
 * The group detail screen as GroupDetailPresenter reports to it.
 */
public interface GroupView extends BaseView {

    void onGroupLoaded(GroupEntity group);

    void onLoadStateChanged();

    void onSessionLoaded(SessionEntity session);

    void onGroupInfoLoaded(GroupPageInfoEntity pageInfo);

    /**
     * userInfos is keyed by an int. totalMember is passed apart from the list, so it need not
     * equal members.size().
     */
    void onMembersLoaded(List<GroupMemberEntity> members, SparseArray<UserInfoEntity> userInfos, int totalMember, GroupMemberEntity owner);

    void setGroupSettingView(String groupDesp);

    void updateTeamImage(String avatar);

    void onNickNameUpdated(GroupMemberEntity member, int code);

    void onJoinGroupSuccess(int imGroupId);

    void onQuitGroupResult(boolean isSuccess);

    void onDisbandSuccess(Dialog dialog);

    void onDismissFailed(Dialog dialog);
}
