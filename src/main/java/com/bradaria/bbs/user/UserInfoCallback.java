/*
 * Receives the presenter's results: profile fields, a cue to recompute the age, and the synced
 * server time.
 */
package com.bradaria.bbs.user;

/**
 * Receives the results of UserInfoPresenter's requests.
 */
public interface UserInfoCallback {
    void setAge(int age);

    void setGender(String gender);

    void setSignature(String signature);

    void setAddress(String address);

    void calculateAge();

    void onSysTimeSynced(String sysTime);
}
