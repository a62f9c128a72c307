/*
 * A serializable record of one user's gift (nickname, tag, gift count and gift name), with plain
 * getters and setters and no parsing or validation.
 */
package com.bradaria.course.entity;

import java.io.Serializable;

public class UserGiftEntity implements Serializable {
    private String userName;//用户昵称
    private String userTag;//用户标识
    /**
     * giftNumber has no range check, so setGiftNumber stores zero or negative values as given.
     */
    private int giftNumber;//礼物数量
    private String userGiftName;//用户送的礼物名称

    public int getGiftNumber() {
        return giftNumber;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    public String getUserTag() {
        return userTag;
    }

    public void setGiftNumber(int giftNumber) {
        this.giftNumber = giftNumber;
    }

    public String getUserGiftName() {
        return userGiftName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserGiftName(String userGiftName) {
        this.userGiftName = userGiftName;
    }
}
