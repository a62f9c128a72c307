package com.bradaria.bbs.user;

/**
 * The profile screen's editors, opened when a row of the profile is tapped.
 */
public interface UserInfoView {
    void openAvatarEditor();

    void openNicknameEditor();

    void openGenderPicker();

    void openAgePicker();

    void openSignatureEditor();

    void openAddressEditor();
}
