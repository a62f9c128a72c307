package com.bradaria.message.ui.chat.at;

import android.util.SparseArray;

import com.bradaria.core.greendao.imentity.UserInfoEntity;

import java.util.List;

/**
 * A loaded member list with the user infos of its members, keyed by IM id.
 */
public class AtMemberResult {
    private final List<AtMember> members;
    private final SparseArray<UserInfoEntity> userInfos;

    public AtMemberResult(List<AtMember> members, SparseArray<UserInfoEntity> userInfos) {
        this.members = members;
        this.userInfos = userInfos;
    }

    public List<AtMember> getMembers() {
        return members;
    }

    public SparseArray<UserInfoEntity> getUserInfos() {
        return userInfos;
    }
}
