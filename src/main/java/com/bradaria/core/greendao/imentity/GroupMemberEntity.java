/*
 * Records one member of a group as a serializable bean: a nullable record id, the group id, the
 * member's IM id and user id, user name, nickname and head image, role, type and degree codes,
 * forbidden, notify and status codes, and page info. The full constructor assigns all fourteen
 * fields in declaration order, and each getter returns the stored value unchanged.
 */
package com.bradaria.core.greendao.imentity;

import java.io.Serializable;

public class GroupMemberEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * An int, whereas GroupEntity keeps groupId as a long. Matching a member to its group
     * therefore compares an int with a long, and group ids above the int range have no exact match
     * here.
     */
    private int groupId;
    /**
     * userImId and userId are separate numbers. Nothing in this class derives one from the other
     * or checks that both are set, and each defaults to 0.
     */
    private int userImId;
    private int userId;
    /**
     * userName and nickName are stored side by side with no fallback from one to the other, so the
     * caller chooses which one to display.
     */
    private String userName;
    private String nickName;
    private String headImg;
    private int groupRole;
    private int memberType;
    private int memberDegree;
    private int forbiddenState;
    private int notifyType;
    private int status;
    private String pageInfo;

    public GroupMemberEntity() {
    }

    /**
     * Fourteen positional parameters, ten of them int. Arguments given in the wrong order still
     * compile, so a call must match the field order above.
     */
    public GroupMemberEntity(Long id, int groupId, int userImId, int userId, String userName, String nickName, String headImg, int groupRole, int memberType, int memberDegree, int forbiddenState, int notifyType, int status, String pageInfo) {
        this.id = id;
        this.groupId = groupId;
        this.userImId = userImId;
        this.userId = userId;
        this.userName = userName;
        this.nickName = nickName;
        this.headImg = headImg;
        this.groupRole = groupRole;
        this.memberType = memberType;
        this.memberDegree = memberDegree;
        this.forbiddenState = forbiddenState;
        this.notifyType = notifyType;
        this.status = status;
        this.pageInfo = pageInfo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getUserImId() {
        return userImId;
    }

    public void setUserImId(int userImId) {
        this.userImId = userImId;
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

    public int getGroupRole() {
        return groupRole;
    }

    public void setGroupRole(int groupRole) {
        this.groupRole = groupRole;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public int getMemberDegree() {
        return memberDegree;
    }

    public void setMemberDegree(int memberDegree) {
        this.memberDegree = memberDegree;
    }

    public int getForbiddenState() {
        return forbiddenState;
    }

    public void setForbiddenState(int forbiddenState) {
        this.forbiddenState = forbiddenState;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(String pageInfo) {
        this.pageInfo = pageInfo;
    }


}
