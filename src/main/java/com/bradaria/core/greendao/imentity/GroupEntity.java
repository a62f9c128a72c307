/*
 * Describes one IM group as seen by a user: its name, description, avatar, type and status codes,
 * owner and creator ids, the user's member, disturb, forbidden and notify states, a pinning state,
 * an at-message id, a kicked flag, and package, teacher, page and user details. It extends
 * ImEntityBase, so it can be held wherever that base type is expected, and it adds only plain
 * fields with getters and setters. The full constructor assigns all twenty-two fields in
 * declaration order and checks nothing.
 */
package com.bradaria.core.greendao.imentity;

import com.bradaria.core.converter.TopState;

import java.io.Serializable;

public class GroupEntity extends ImEntityBase implements Serializable {

    /**
     * Checked on its own when a stream is read, separately from the serialVersionUID that
     * ImEntityBase declares, since each class in a serializable hierarchy carries its own.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The group key is a long here, while GroupMemberEntity and GroupBulletinEntity hold groupId
     * as an int, so a value beyond the int range has no exact match in those records.
     */
    private long groupId;
    private String groupName;
    private String groupDesc;
    private String avatarUrl;
    private int groupType;
    private int groupStatus;
    private int ownerId;
    /**
     * ownerId and ownerImId are separate ints, and nothing here keeps them in step: setting one
     * leaves the other as it was.
     */
    private int ownerImId;
    private int creatorId;
    private int memberStatus;
    private int disturbState;
    private int forbiddenState;
    private int flags;
    private int notifyType;
    /**
     * This is the only field whose type is neither primitive nor String. It stays null after the
     * no-argument constructor, so callers of getTopState must allow for null. Serializing a group
     * needs TopState to be Serializable, or writing throws NotSerializableException.
     */
    private TopState topState;
    private int atMsgId;
    /**
     * The getter is named getBeKicked, not isBeKicked, so code that looks for an is-prefixed
     * accessor will not find one.
     */
    private boolean beKicked;
    private String packageName;
    private String teacherName;
    private String pageInfo;
    /**
     * userId and userName sit on the group record itself. They are independent of ownerId and
     * creatorId and are never filled from them.
     */
    private int userId;
    private String userName;

    public GroupEntity() {
    }

    /**
     * Takes all twenty-two fields in declaration order. Many of them are adjacent int parameters,
     * so swapping two still compiles without warning; arguments must follow this order exactly.
     */
    public GroupEntity(long groupId, String groupName, String groupDesc, String avatarUrl, int groupType, int groupStatus, int ownerId, int ownerImId, int creatorId, int memberStatus, int disturbState, int forbiddenState, int flags, int notifyType, TopState topState, int atMsgId, boolean beKicked, String packageName, String teacherName, String pageInfo, int userId, String userName) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupDesc = groupDesc;
        this.avatarUrl = avatarUrl;
        this.groupType = groupType;
        this.groupStatus = groupStatus;
        this.ownerId = ownerId;
        this.ownerImId = ownerImId;
        this.creatorId = creatorId;
        this.memberStatus = memberStatus;
        this.disturbState = disturbState;
        this.forbiddenState = forbiddenState;
        this.flags = flags;
        this.notifyType = notifyType;
        this.topState = topState;
        this.atMsgId = atMsgId;
        this.beKicked = beKicked;
        this.packageName = packageName;
        this.teacherName = teacherName;
        this.pageInfo = pageInfo;
        this.userId = userId;
        this.userName = userName;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public int getOwnerImId() {
        return ownerImId;
    }

    public void setOwnerImId(int ownerImId) {
        this.ownerImId = ownerImId;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public int getDisturbState() {
        return disturbState;
    }

    public void setDisturbState(int disturbState) {
        this.disturbState = disturbState;
    }

    public int getForbiddenState() {
        return forbiddenState;
    }

    public void setForbiddenState(int forbiddenState) {
        this.forbiddenState = forbiddenState;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public TopState getTopState() {
        return topState;
    }

    public void setTopState(TopState topState) {
        this.topState = topState;
    }

    public int getAtMsgId() {
        return atMsgId;
    }

    public void setAtMsgId(int atMsgId) {
        this.atMsgId = atMsgId;
    }

    public boolean getBeKicked() {
        return beKicked;
    }

    public void setBeKicked(boolean beKicked) {
        this.beKicked = beKicked;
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

    public String getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(String pageInfo) {
        this.pageInfo = pageInfo;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


}
