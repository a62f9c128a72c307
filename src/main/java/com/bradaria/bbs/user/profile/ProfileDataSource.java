/*
 * Asynchronous profile lookups and the follow toggle, answered through a DataCallback. Array
 * results have a fixed slot order, which ProfilePresenterImpl reads by index or replaces with zero
 * arrays of the same length.
 */
package com.bradaria.bbs.user.profile;

import com.bradaria.core.greendao.entity.PersonDetailEntity;

public interface ProfileDataSource {
    void getPersonalInfo(int loginUserId, DataCallback<PersonDetailEntity> callback);

    void getRelation(int userId, DataCallback<Integer> callback);

    void getTeacherStatus(int userId, DataCallback<int[]> callback);

    void getChatInfo(int userId, int userMarkParam, DataCallback<int[]> callback);

    void getUserRankInfo(int userId, DataCallback<String[]> callback);

    void setAttention(int userId, int relation, DataCallback<Integer> callback);

    void getTeacherStats(int userId, String userEmail, int userMark, DataCallback<String[]> callback);
}
