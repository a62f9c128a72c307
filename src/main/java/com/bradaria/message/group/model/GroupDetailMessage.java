/*
 * Describes a group's details, filled from either a live GroupDetailNotice or an offline
 * notification whose JSON body carries the fields. Both of those constructors return early on null
 * input, leaving every field at its Java default. The notice path copies name, description,
 * portrait, forbid flag and member ids and names; the offline path reads only group id, creator
 * id, creator name, group name and forbid from the JSON.
 */
package com.bradaria.message.group.model;

import com.bradaria.message.offline.model.OfflineNotifyItem;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

import sdk.im.client.core.notice.GroupDetailNotice;

public class GroupDetailMessage extends GroupInfoMessage implements Serializable {

    /**
     * Hides the parent's mGroupName: the overridden setGroupName and getGroupName here both use
     * this field, so the parent's copy stays null when the name is set through this class.
     */
    protected String mGroupName;
    /**
     * 群组头像
     */
    protected String mGroupPortrait;
    /**
     * 群描述
     */
    protected String mGroupDesc;
    protected List<Integer> mUserIds;
    protected List<String> mUserNames;
    /**
     * 是否禁言群
     */
    protected int mForbid;

    public GroupDetailMessage() {
    }

    public void setUserIds(List<Integer> userIds) {
        mUserIds = userIds;
    }

    @Override
    public void setGroupName(String groupName) {
        mGroupName = groupName;
    }

    public void setGroupDesc(String groupDesc) {
        mGroupDesc = groupDesc;
    }

    public String getGroupDesc() {
        return mGroupDesc;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public String getGroupPortrait() {
        return mGroupPortrait;
    }

    public GroupDetailMessage(GroupDetailNotice notification) {
        if (notification == null) {
            return;
        }
        setType(notification.getType());
        setGroupId(notification.getGroupId());
        setCreatorId(notification.getCreatorId());
        setGroupName(notification.getGroupName());
        setGroupDesc(notification.getGroupDesc());
        setGroupPortrait(notification.getGroupPortrait());
        setForbid(notification.getForbidden());
        setUserIds(notification.getUserIds());
        setUserNames(notification.getUserNames());
    }

    public void setUserNames(List<String> userNames) {
        mUserNames = userNames;
    }

    public int getForbid() {
        return mForbid;
    }

    public void setGroupPortrait(String groupPortrait) {
        mGroupPortrait = groupPortrait;
    }

    public void setForbid(int forbid) {
        mForbid = forbid;
    }

    /**
     * @param type    消息类型
     * @param message 消息体
     */
    public GroupDetailMessage(int type, OfflineNotifyItem message) {
        if (message == null || message.getNotifyBody() == null) {
            return;
        }

        JSONObject jsonObject = message.getNotifyBody();
        if (jsonObject == null) {
            return;
        }
        setType(type);
        // optInt and optString give 0 or an empty string for missing keys, so an incomplete body
        // still yields a message with those defaults instead of throwing.
        setGroupId(jsonObject.optInt("group_id"));
        setCreatorId(jsonObject.optInt("creator_id"));
        setCreatorName(jsonObject.optString("creator_name"));
        setGroupName(jsonObject.optString("group_name"));
        setForbid(jsonObject.optInt("forbidden"));
    }
}
