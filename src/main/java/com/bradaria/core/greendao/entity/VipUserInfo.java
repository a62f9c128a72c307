/*
 * Serializable holder of a user id and an int VIP flag, both read-only here.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;

public class VipUserInfo implements Serializable {
    private int userId;
    private String userImg;
    private int isVip;

    public int getIsVip() {
        return isVip;
    }

    public int getUserId() {
        return userId;
    }
}
