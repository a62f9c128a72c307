/*
 * Records a change of group manager, holding the new manager's id and name beside the common group
 * fields. It is built either from a live ManagerChangeNotice, which also supplies creator name and
 * group name, or from an offline notification JSON body, which does not; both return early on
 * null.
 */
package com.bradaria.message.group.model;

import com.bradaria.message.offline.model.OfflineNotifyItem;

import java.io.Serializable;

import org.json.JSONObject;

import sdk.im.client.core.notice.ManagerChangeNotice;

public class ManagerChangeMessage extends GroupInfoMessage implements Serializable {
    protected int mNewManagerId;

    /**
     * 新管理员姓名
     */
    protected String mNewManagerName;

    public ManagerChangeMessage() {
    }

    public int getNewManagerId() {
        return mNewManagerId;
    }

    public void setNewManagerId(int newManagerId) {
        mNewManagerId = newManagerId;
    }

    /**
     * A null notice leaves every field at its default, including type 0.
     */
    public ManagerChangeMessage(ManagerChangeNotice notification) {
        if (notification == null) {
            return;
        }
        setType(notification.getType());
        setGroupId(notification.getGroupId());
        setCreatorId(notification.getCreatorId());
        setCreatorName(notification.getCreatorName());
        setGroupName(notification.getGroupName());
        setNewManagerId(notification.getNewManagerId());
        setNewManagerName(notification.getNewManagerName());
    }

    public void setNewManagerName(String newManagerName) {
        mNewManagerName = newManagerName;
    }

    public String getNewManagerName() {
        return mNewManagerName;
    }

    /**
     * @param type    消息类型
     * @param message 消息体
     */
    public ManagerChangeMessage(int type, OfflineNotifyItem message) {
        // The body is read twice, and either read being null stops parsing before the type is set.
        if (message == null || message.getNotifyBody() == null) {
            return;
        }

        JSONObject jsonObject = message.getNotifyBody();
        if (jsonObject == null) {
            return;
        }
        setType(type);
        setGroupId(jsonObject.optInt("group_id"));
        setCreatorId(jsonObject.optInt("creator_id"));
        // Missing keys give id 0 and an empty name rather than an exception.
        setNewManagerId(jsonObject.optInt("new_manager_id"));
        setNewManagerName(jsonObject.optString("new_manager_name"));
    }
}
