package com.bradaria.bbs.user;

/**
 * Sends the profile fields the user edits to the server, one request per field, and reads the
 * server time used to work out the age.
 */
public interface UserInfoPresenter {
    void destroy();

    void syncSysTime();

    void updateGender(String gender);

    void updateBirthday(StringBuilder birthday, int age);

    void updateAddress(String address);

    void updateShowCollege(boolean show);
}
