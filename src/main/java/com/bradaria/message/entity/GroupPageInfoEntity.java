/*
 * Describes a group's page: its type, concern and study-report flags, name, description, portrait
 * and subject. It also holds the creator's id, nickname and portrait, a dismissed flag, and three
 * lists of nested entries. Every getter is Bindable and has a setter that names the matching BR
 * id, so layouts refresh one property at a time. The nested DistributeEntity and Member classes
 * are plain holders with public fields and no change notification.
 */
package com.bradaria.message.entity;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;
import com.bradaria.message.BR;

import java.util.List;

/**
 * Gson fills the fields by their SerializedName keys. Each setter fires notifyPropertyChanged with
 * its own BR entry so bound views refresh. Assigning a field directly skips that refresh.
 */
public class   GroupPageInfoEntity extends BaseObservable {
    // 群组页面接口网络回调实体内容
    @SerializedName("classAffect")
    private List<DistributeEntity> mClassAffect;
    /**
     * This key is snake_case, unlike the camelCase keys around it. The JSON must use group_type
     * exactly.
     */
    @SerializedName("group_type")
    private int mGroupType;
    @SerializedName("imageUrl")
    private String mImageUrl;
    /**
     * An int, not a boolean. The values it takes are not defined here.
     */
    @SerializedName("isConcern")
    private int mIsConcern;
    @SerializedName("member")
    private List<DistributeEntity> mMember;
    @SerializedName("isShowStudyReport")
    private int mIsShowStudyReport;
    @SerializedName("groupName")
    private String mGroupName;
    @SerializedName("groupDesp")
    private String mGroupDesp;
    @SerializedName("groupPortrait")
    private String mGroupPortrait;
    @SerializedName("subjectName")
    private String mSubjectName;
    /**
     * Kept separate from member: memberList holds Member records, while member holds
     * DistributeEntity score entries.
     */
    @SerializedName("memberList")
    private List<Member> mMemberList;
    //群创建者信息
    @SerializedName("createrImId")
    private int mCreaterImId;
    @SerializedName("createrNickName")
    private String mCreaterNickName;
    @SerializedName("createrPortrait")
    private String mCreaterPortrait;
    /**
     * Stays false when the key is absent, because the implicit no-arg constructor runs the
     * initializer. An explicit JSON null sets it to null, and unboxing getIsGroupDismissed would
     * then throw.
     */
    @SerializedName("isGroupDismissed")
    private Boolean mIsGroupDismissed = false;

    /**
     * Accepts null too, with the same unboxing caveat as the field.
     */
    public void setIsGroupDismissed(Boolean value) {
        this.mIsGroupDismissed = value;
        notifyPropertyChanged(BR.isGroupDismissed);
    }

    public void setCreaterNickName(String createrNickName) {
        mCreaterNickName = createrNickName;
        notifyPropertyChanged(BR.createrNickName);
    }

    public void setCreaterImId(int createrImId) {
        mCreaterImId = createrImId;
        notifyPropertyChanged(BR.createrImId);
    }
    public void setGroupDesp(String groupDesp) {
        mGroupDesp = groupDesp;
        notifyPropertyChanged(BR.groupDesp);
    }
    public void setGroupName(String groupName) {
        mGroupName = groupName;
        notifyPropertyChanged(BR.groupName);
    }
    public void setGroupPortrait(String groupPortrait) {
        mGroupPortrait = groupPortrait;
        notifyPropertyChanged(BR.groupPortrait);
    }

    /**
     * Bindable drops the get prefix and lowercases the next letter. So getCreaterImId becomes
     * BR.createrImId, the id that setCreaterImId fires.
     */
    @Bindable
    public int getCreaterImId() {
        return mCreaterImId;
    }

    @Bindable
    public String getCreaterNickName() {
        return mCreaterNickName;
    }

    @Bindable
    public String getCreaterPortrait() {
        return mCreaterPortrait;
    }

    @Bindable
    public String getGroupDesp() {
        return mGroupDesp;
    }

    @Bindable
    public String getGroupName() {
        return mGroupName;
    }

    @Bindable
    public String getGroupPortrait() {
        return mGroupPortrait;
    }

    /**
     * The property name keeps the "is" part: getIsGroupDismissed maps to BR.isGroupDismissed.
     */
    @Bindable
    public Boolean getIsGroupDismissed() {
        return mIsGroupDismissed;
    }

    @Bindable
    public int getIsShowStudyReport() {
        return mIsShowStudyReport;
    }

    @Bindable
    public String getSubjectName() {
        return mSubjectName;
    }

    /**
     * Leaves out the three creator fields.
     */
    @Override
    public String toString() {
        return "GroupPageInfoEntity{" +
                "mClassAffect=" + mClassAffect +
                ", mGroupType=" + mGroupType +
                ", mImageUrl='" + mImageUrl + '\'' +
                ", mIsConcern=" + mIsConcern +
                ", mMember=" + mMember +
                ", mIsShowStudyReport=" + mIsShowStudyReport +
                ", mGroupName='" + mGroupName + '\'' +
                ", mGroupDesp='" + mGroupDesp + '\'' +
                ", mGroupPortrait='" + mGroupPortrait + '\'' +
                ", mSubjectName='" + mSubjectName + '\'' +
                ", mMemberList=" + mMemberList +
                ", mIsGroupDismissed=" + mIsGroupDismissed +
                '}';
    }

    public void setSubjectName(String subjectName) {
        mSubjectName = subjectName;
        notifyPropertyChanged(BR.subjectName);
    }

    /**
     * Returns the stored list itself. Editing its contents notifies nothing; only setClassAffect
     * triggers a refresh.
     */
    @Bindable
    public List<DistributeEntity> getClassAffect() {
        return mClassAffect;
    }

    @Bindable
    public int getGroupType() {
        return mGroupType;
    }

    public void setCreaterPortrait(String createrPortrait) {
        mCreaterPortrait = createrPortrait;
        notifyPropertyChanged(BR.createrPortrait);
    }

    public void setIsShowStudyReport(int isShowStudyReport) {
        mIsShowStudyReport = isShowStudyReport;
        notifyPropertyChanged(BR.isShowStudyReport);
    }

    @Bindable
    public List<DistributeEntity> getMember() {
        return mMember;
    }

    /**
     * Like getClassAffect, this returns the live list. Adding or removing members has no effect on
     * bindings until setMemberList is called.
     */
    @Bindable
    public List<Member> getMemberList() {
        return mMemberList;
    }

    public void setClassAffect(List<DistributeEntity> classAffect) {
        mClassAffect = classAffect;
        notifyPropertyChanged(BR.classAffect);
    }

    public void setIsConcern(int isConcern) {
        mIsConcern = isConcern;
        notifyPropertyChanged(BR.isConcern);
    }

    public void setMemberList(List<Member> memberList) {
        mMemberList = memberList;
        notifyPropertyChanged(BR.memberList);
    }

    @Bindable
    public int getIsConcern() {
        return mIsConcern;
    }

    public void setGroupType(int groupType) {
        mGroupType = groupType;
        notifyPropertyChanged(BR.groupType);
    }

    public void setMember(List<DistributeEntity> member) {
        mMember = member;
        notifyPropertyChanged(BR.member);
    }

    @Bindable
    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        notifyPropertyChanged(BR.imageUrl);
    }

    /**
     * One score entry with a remark, a score held as text and an int type. Changing its public
     * fields does not notify the parent's bindings.
     */
    public static class DistributeEntity {
        @SerializedName("remark")
        public String mRemark;
        @SerializedName("score")
        public String mScore;
        @SerializedName("type")
        public int mType;

        /**
         * This is the only accessor; other code reads mRemark and mScore directly.
         */
        public int getType() {
            return mType;
        }

        @Override
        public String toString() {
            // Prints mType in quotes even though it is an int, e.g. mType='2'.
            return "DistributeEntity{" +
                    "mRemark='" + mRemark + '\'' +
                    ", mScore='" + mScore + '\'' +
                    ", mType='" + mType + '\'' +
                    '}';
        }
    }

    /**
     * One group member: ids, names, avatar, a forbidden marker held as text, a degree and VIP flag
     * as ints, and a label. Its public fields are edited directly, with no notification.
     */
    public static class Member {
        @SerializedName("userId")
        public int userId;
        @SerializedName("name")
        public String name;
        @SerializedName("userName")
        public String userName;
        @SerializedName("userNickName")
        public String userNickName;
        @SerializedName("headImg")
        public String headImg;
        @SerializedName("forbidden")
        public String forbidden;
        @SerializedName("member_degree")
        public int member_degree;
        @SerializedName("id")
        public int id;
        @SerializedName("isVip")
        public int isVip;
        @SerializedName("label")
        public String label;

        @Override
        public String toString() {
            return "Member{" +
                    "userId=" + userId +
                    ", name='" + name + '\'' +
                    ", userName='" + userName + '\'' +
                    ", userNickName='" + userNickName + '\'' +
                    ", headImg='" + headImg + '\'' +
                    ", forbidden='" + forbidden + '\'' +
                    ", member_degree=" + member_degree +
                    ", id=" + id +
                    ", isVip=" + isVip +
                    ", label='" + label + '\'' +
                    '}';
        }
    }
}
