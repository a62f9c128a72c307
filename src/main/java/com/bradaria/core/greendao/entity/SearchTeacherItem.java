/*
 * Holds one person's user id, nickname, real name, avatar URL, identity type and follow flag as a
 * Java-serializable bean. Its constructors and setters do no validation.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;

public class SearchTeacherItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private int userId;
    private String nickname;
    private String realName;
    private String avatarUrl;
    /**
     * A String here, while FriendEntity keeps its user type as an int; nothing in either class
     * converts between the two.
     */
    private String identityType;
    /**
     * An int rather than a boolean, so any number can be stored; the class itself gives no values
     * a meaning.
     */
    private int followFlag;

    /**
     * Leaves all four strings null and both ints 0.
     */
    public SearchTeacherItem() {
    }

    public SearchTeacherItem(int userId, String nickname, String realName, String avatarUrl, String identityType, int followFlag) {
        this.userId = userId;
        this.nickname = nickname;
        this.realName = realName;
        this.avatarUrl = avatarUrl;
        this.identityType = identityType;
        this.followFlag = followFlag;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public int getFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(int followFlag) {
        this.followFlag = followFlag;
    }


}
