package com.bradaria.message.ui.addrbook;

import com.bradaria.core.greendao.dao.TeacherEntity;
import com.bradaria.core.greendao.entity.Friend;
import com.bradaria.core.greendao.imentity.GroupEntity;

/**
 * What the address book rows open; the hosting screen implements it.
 */
public interface AddrBookListener {

    void showGroup(GroupEntity group);

    void showUser(Friend friend);

    void showTeacher(TeacherEntity teacher);

    void openUserProfile(int userId);

    void openInterestedUserList();
}
