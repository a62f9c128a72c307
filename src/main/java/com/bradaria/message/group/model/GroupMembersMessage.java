/*
 * Carries a group membership change: a type, group, creator, and lists of member ids and names. It
 * can be built from explicit values, from a live GroupMembersNotice, or from an offline
 * notification JSON body that holds either one user or a user array. In the offline constructor
 * ids and names are appended in pairs, so index i of each list describes the same member.
 */
package com.bradaria.message.group.model;

import com.bradaria.message.offline.model.OfflineNotifyItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import sdk.im.client.core.notice.GroupMembersNotice;
import common.lib.android.base.utils.CollectionUtils;

public class GroupMembersMessage extends GroupInfoMessage implements Serializable {

    /// 群聊成员
    protected List<Integer> mUserIds;
    /**
     * 群聊成员名称
     */
    protected List<String> mUserNames;

    public GroupMembersMessage() {
    }

    public void setUserIds(List<Integer> userIds) {
        mUserIds = userIds;
    }

    public void setUserNames(List<String> userNames) {
        mUserNames = userNames;
    }

    public List<Integer> getUserIds() {
        return mUserIds;
    }

    public List<String> getUserNames() {
        return mUserNames;
    }

    /**
     * Names are left null here; only ids are taken.
     */
    public GroupMembersMessage(int type, int creatorId, int groupId, List<Integer> userIds) {
        mType = type;
        mCreatorId = creatorId;
        mGroupId = groupId;
        mUserIds = userIds;
    }

    public GroupMembersMessage(GroupMembersNotice notification) {
        if (notification == null) {
            return;
        }
        setCreatorId(notification.getCreatorId());
        setGroupId(notification.getGroupId());
        setType(notification.getType());
        setUserIds(notification.getUserIds());
        setUserNames(notification.getUserNames());
    }

    /**
     * @param type    消息类型
     * @param message 消息体
     */
    public GroupMembersMessage(int type, OfflineNotifyItem message) {
        if (message == null || message.getNotifyBody() == null) {
            return;
        }

        // These checks make sure both lists exist before ids and names are appended below.
        if (CollectionUtils.isEmpty(mUserIds)) {
            mUserIds = new ArrayList<>();
        }

        if (CollectionUtils.isEmpty(mUserNames)) {
            mUserNames = new ArrayList<>();
        }

        // The type is set before the second null check, so a null body read here still leaves the
        // type recorded.
        setType(type);
        JSONObject jsonObject = message.getNotifyBody();
        if (jsonObject == null) {
            return;
        }
        setGroupId(jsonObject.optInt("group_id"));
        setCreatorId(jsonObject.optInt("creator_id"));
        JSONArray userJson = jsonObject.optJSONArray("user");
        // 没有 user 数组时按单个用户处理
        if (userJson == null || userJson.length() <= 0) {
            // Missing keys give id 0 and an empty name, so this path adds exactly one entry to
            // each list.
            mUserIds.add(jsonObject.optInt("user_id"));
            mUserNames.add(jsonObject.optString("user_name"));
            return;
        }
        for (int i = 0; i < userJson.length(); i++) {
            JSONObject temp = userJson.optJSONObject(i);
            // Non-object entries in the array are skipped for both lists, keeping ids and names
            // paired.
            if (temp != null) {
                mUserIds.add(temp.optInt("user_id"));
                mUserNames.add(temp.optString("user_name"));
            }
        }
    }

    public GroupMembersMessage(int type, int groupId, int creatorId) {
        setType(type);
        setGroupId(groupId);
        setCreatorId(creatorId);
    }
}
