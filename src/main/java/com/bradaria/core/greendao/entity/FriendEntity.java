/*
 * Describes one contact entry: an int user id, a name, a nickname, an avatar, a user type, a
 * package name and a teacher name. It extends ImEntityBase, so it also carries whatever that base
 * class defines. It is Java-serializable, and its constructors and setters assign values without
 * checks.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;

public class FriendEntity extends com.bradaria.core.greendao.imentity.ImEntityBase implements Serializable {

    private static final long serialVersionUID = 1L;

    private int userId;
    private String name;
    private String nickname;
    private String avatar;
    /**
     * Stored as a raw int. This class gives no meaning to its values and accepts any.
     */
    private int userType;
    private String packageName;
    private String teacherName;

    /**
     * Leaves every string null and both ints 0, so code that reads a fresh instance must handle a
     * null name, nickname or avatar.
     */
    public FriendEntity() {
    }

    /**
     * Sets only the seven fields declared here. Inherited state keeps whatever the base class's
     * no-argument constructor, called implicitly first, gives it.
     */
    public FriendEntity(int userId, String name, String nickname, String avatar, int userType, String packageName, String teacherName) {
        this.userId = userId;
        this.name = name;
        this.nickname = nickname;
        this.avatar = avatar;
        this.userType = userType;
        this.packageName = packageName;
        this.teacherName = teacherName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }


}
