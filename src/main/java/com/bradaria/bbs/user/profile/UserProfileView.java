/*
 * Screen contract that ProfilePresenterImpl drives. Array arguments keep the slot order
 * ProfileRemoteDataSource builds, and showPersonalInfo's boolean carries the presenter's
 * showTeacherId.
 */
package com.bradaria.bbs.user.profile;

import com.bradaria.core.greendao.entity.PersonDetailEntity;
import com.bradaria.core.ui.base.BaseView;

public interface UserProfileView extends BaseView {

    void showTeacherStatus(int[] status);

    void showRankInfo(String[] info);

    void showTeacherInfo(String[] info);

    void showRelation(int relation, int chatType);

    void showPersonalInfo(PersonDetailEntity data, boolean hasMore);

    void showToast(String msg);
}
