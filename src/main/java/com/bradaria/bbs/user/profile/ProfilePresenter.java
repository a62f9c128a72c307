/*
 * Actions a profile screen asks of its presenter; detach stops later results from reaching the
 * view.
 */
package com.bradaria.bbs.user.profile;

public interface ProfilePresenter {
    void loadTeacherStatus(int userId);

    void loadTeacherInfo(int userId, String userEmail, int userMark);

    void loadPersonalInfo(int userId, boolean showTeacherId);

    void toggleAttention(int userId, int identity);

    void refreshRelation(int userId, int parseInt, int showTeacherId);

    void loadRankInfo(int userId);

    void detach();
}
