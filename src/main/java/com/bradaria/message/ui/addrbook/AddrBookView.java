/*
 * Callbacks the address book presenter drives. refreshContacts replaces the section list,
 * appendContactGroups adds queued sections, and showContactGroups shows the sections from one
 * load.
 */
package com.bradaria.message.ui.addrbook;

import com.bradaria.core.greendao.dao.TeacherEntity;
import com.bradaria.core.greendao.entity.Friend;
import com.bradaria.core.greendao.imentity.GroupEntity;
import com.bradaria.core.ui.base.BaseView;
import com.bradaria.message.entity.GroupSection;

import java.util.List;

public interface AddrBookView extends BaseView {

    void refreshContacts(List<GroupSection> list);

    /**
     * isFriend receives the presenter's hasAppended flag.
     */
    void appendContactGroups(List<GroupSection> list, boolean isFriend);

    void showGroup(GroupEntity t);

    @Deprecated
    void showUser(Friend user);

    void showTeacher(TeacherEntity t);

    void showMessage(int messageResId);

    void showContactGroups(List<GroupSection> list);

    void onLoadComplete();

}
