/*
 * Holds one user's profile: two numeric ids, a user name and a nick name, a head image, a user
 * type, a sex code, a VIP code, a birthday and an address. The class has no behaviour. Each getter
 * returns its field and each setter overwrites it, with no checks. The class is Serializable with
 * a fixed version id, so older serialized forms are still accepted when fields change compatibly.
 */
package com.bradaria.core.greendao.imentity;

import java.io.Serializable;

public class UserInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * userId and userImId are separate ints that are stored independently. Nothing here keeps them
     * consistent with each other.
     */
    private int userId;
    private int userImId;
    private String userName;
    private String nickName;
    private String headImg;
    /**
     * userType, sex and isVip are stored as int codes rather than enums or booleans. Any int is
     * accepted, and each is 0 after the no-argument constructor.
     */
    private int userType;
    private int sex;
    private int isVip;
    /**
     * The birthday is a String that is never parsed here. An invalid or empty value is stored as
     * it is.
     */
    private String birthday;
    private String address;

    public UserInfoEntity() {
    }

    /**
     * The arguments follow the field order. The two leading id ints and the three code ints can
     * each be swapped without a compile error.
     */
    public UserInfoEntity(Long id, int userId, int userImId, String userName, String nickName, String headImg, int userType, int sex, int isVip, String birthday, String address) {
        this.id = id;
        this.userId = userId;
        this.userImId = userImId;
        this.userName = userName;
        this.nickName = nickName;
        this.headImg = headImg;
        this.userType = userType;
        this.sex = sex;
        this.isVip = isVip;
        this.birthday = birthday;
        this.address = address;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserImId() {
        return userImId;
    }

    public void setUserImId(int userImId) {
        this.userImId = userImId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * The getter keeps the field's name, getIsVip, and returns the stored int rather than a
     * boolean.
     */
    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


}
