/*
 * Carries a change to one group member: the member's id and name, a degree value and a forbid
 * flag, on top of the common group fields. It can be built from explicit values, from a
 * GroupUserNotice, from a GroupUserStateNotice, or from an offline notification JSON body; each
 * constructor that takes an object returns early on null, leaving the defaults.
 */
package com.bradaria.message.group.model;

import com.bradaria.message.offline.model.OfflineNotifyItem;

import java.io.Serializable;

import org.json.JSONObject;

import sdk.im.client.core.notice.GroupUserNotice;
import sdk.im.client.core.notice.GroupUserStateNotice;

public class GroupUserMessage extends GroupInfoMessage implements Serializable {

    /// 群成员
    protected int mUserId;
    protected String mUserName;

    protected int mDegree;
    /**
     * 禁言
     */
    protected int mForbid;

    public GroupUserMessage() {
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public void setDegree(int degree) {
        mDegree = degree;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public GroupUserMessage(int type, int creatorId, int groupId, int userId, String userName, int degree, int forbid) {
        mType = type;
        mCreatorId = creatorId;
        mGroupId = groupId;
        mUserId = userId;
        mUserName = userName;
        mDegree = degree;
        mForbid = forbid;
    }

    public int getDegree() {
        return mDegree;
    }

    public int getForbid() {
        return mForbid;
    }

    public void setForbid(int forbid) {
        mForbid = forbid;
    }

    public String getUserName() {
        return mUserName;
    }

    /**
     * This path reads the member name from getName, where the state notice uses getUserName.
     */
    public GroupUserMessage(GroupUserNotice notification) {
        if (notification == null) {
            return;
        }
        setCreatorId(notification.getCreatorId());
        setGroupId(notification.getGroupId());
        setType(notification.getType());
        setForbid(notification.getForbidden());
        setDegree(notification.getDegree());
        setUserId(notification.getUserId());
        setUserName(notification.getName());
    }

    /**
     * The state notice gives no forbid value, so mForbid keeps its default 0 on this path.
     */
    public GroupUserMessage(GroupUserStateNotice notification) {
        if (notification == null) {
            return;
        }
        setCreatorId(notification.getCreatorId());
        setGroupId(notification.getGroupId());
        setType(notification.getType());
        setDegree(notification.getDegree());
        setUserId(notification.getUserId());
        setUserName(notification.getUserName());
    }

    /**
     * @param type    消息类型
     * @param message 消息体
     */
    public GroupUserMessage(int type, OfflineNotifyItem message) {
        // A null item or body leaves even the type unset.
        if (message == null || message.getNotifyBody() == null) {
            return;
        }

        JSONObject jsonObject = message.getNotifyBody();
        if (jsonObject == null) {
            return;
        }
        setType(type);
        setUserId(jsonObject.optInt("user_id"));
        setUserName(jsonObject.optString("user_name"));
        setGroupId(jsonObject.optInt("group_id"));
        setCreatorId(jsonObject.optInt("creator_id"));
        // The degree comes from the degree_v2 key; like the other fields it falls back to 0 or an
        // empty string when its key is missing.
        setDegree(jsonObject.optInt("degree_v2"));
        setForbid(jsonObject.optInt("forbidden"));
    }
}
