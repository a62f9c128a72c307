/*
 * Holds one friend record, with a local record id, the friend's user id, names, contact text and
 * two boxed flags, and passes it across Android components as a Parcelable. Only eight values
 * cross the Parcel, so a copy rebuilt through CREATOR keeps the user id, the four names and texts,
 * mobile and vip. It comes back without recordId and deleteFlag.
 */
package com.bradaria.core.greendao.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradaria.core.greendao.imentity.ImEntityBase;

public class FriendEntity extends ImEntityBase implements Parcelable {
    /**
     * Not written to the Parcel, so it is null on any copy built through CREATOR.
     */
    private Long recordId;//本地数据唯一标识
    private int userId;//好友id
    private String userNickName;
    private String type;
    private String personalSignature;
    private String mobile;
    private String username;
    private String nickname;
    /**
     * Also left out of the Parcel, so a rebuilt copy has it null.
     */
    private Integer deleteFlag;
    /**
     * Boxed and nullable in memory, but the Parcel stores it as a plain int with null mapped to 0.
     */
    private Integer vip;

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public String getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public String toString() {
        // recordId prints under the label id and vip under isVip. A null vip prints as null here,
        // while isVip reports 0.
        return "FriendEntity{" +
                "id=" + recordId +
                ", userId=" + userId +
                ", userNickName='" + userNickName + '\'' +
                ", type='" + type + '\'' +
                ", personalSignature='" + personalSignature + '\'' +
                ", mobile='" + mobile + '\'' +
                ", username='" + username + '\'' +
                ", nickname='" + nickname + '\'' +
                ", deleteFlag=" + deleteFlag +
                ", isVip=" + vip +
                '}';
    }

    public FriendEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes eight values in this order: userId, then the six strings, then vip. recordId and
        // deleteFlag are not written.
        dest.writeInt(this.userId);
        dest.writeString(this.userNickName);
        dest.writeString(this.type);
        dest.writeString(this.personalSignature);
        dest.writeString(this.mobile);
        dest.writeString(this.username);
        dest.writeString(this.nickname);
        // A null vip becomes 0 here, so after a round trip getting 0 from isVip no longer tells
        // unset from an explicit 0.
        dest.writeInt(this.vip == null ? 0 : this.vip);
    }

    /**
     * Copies every argument into the field of the same name.
     */
    public FriendEntity(Long recordId, int userId, String userNickName, String type, String personalSignature, String mobile, String username, String nickname, Integer deleteFlag, Integer vip) {
        this.recordId = recordId;
        this.userId = userId;
        this.userNickName = userNickName;
        this.type = type;
        this.personalSignature = personalSignature;
        this.mobile = mobile;
        this.username = username;
        this.nickname = nickname;
        this.deleteFlag = deleteFlag;
        this.vip = vip;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Unboxes with null mapped to 0, so the result is the same before and after a Parcel round
     * trip.
     */
    public int isVip() {
        return vip == null ? 0 : vip;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setVip(Integer vip) {
        this.vip = vip;
    }

    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    /**
     * Reads the eight values in writeToParcel's order. recordId and deleteFlag remain null, since
     * nothing was written for them.
     */
    protected FriendEntity(Parcel in) {
        this.userId = in.readInt();
        this.userNickName = in.readString();
        this.type = in.readString();
        this.personalSignature = in.readString();
        this.mobile = in.readString();
        this.username = in.readString();
        this.nickname = in.readString();
        // The value is read as an int and boxed, so vip is never null on a copy rebuilt from a
        // Parcel.
        this.vip = in.readInt();
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor, and newArray returns an
     * array whose slots are all null.
     */
    public static final Creator<FriendEntity> CREATOR = new Creator<FriendEntity>() {

        @Override
        public FriendEntity createFromParcel(Parcel source) {
            return new FriendEntity(source);
        }

        @Override
        public FriendEntity[] newArray(int size) {
            return new FriendEntity[size];
        }

    };
}
