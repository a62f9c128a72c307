package com.bradaria.message.ui.chat.at;

import com.bradaria.core.greendao.imentity.GroupMemberEntity;

/**
 * One row of the group's member list: the member as stored.
 */
public class AtMember {
    private final GroupMemberEntity member;

    public AtMember(GroupMemberEntity member) {
        this.member = member;
    }

    public GroupMemberEntity getMember() {
        return member;
    }
}
