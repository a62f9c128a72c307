/*
 * Carries the details of a group mention (sender, mention type, mentioned ids and the mentioned
 * message id) on top of the inherited group fields. It is filled either from an SDK
 * AtNotifyMessage or from an offline notification's JSON body. Both constructors return early on
 * null input, leaving defaults.
 */
package com.bradaria.message.group.mention.model;

import client.im.android.sdk.protocol.AtNotifyMessage;

import com.bradaria.message.offline.model.OfflineNotifyItem;
import com.bradaria.message.group.model.GroupInfoMessage;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * 被提醒对象
 */
public class MentionData extends GroupInfoMessage implements Serializable {

    protected int mAtType;
    protected List<Integer> mPeerIds;
    protected String mFromName;
    protected int mFromId;
    protected int mAtMsgId;

    public MentionData() {
    }

    public void setPeerIds(List<Integer> peerIds) {
        this.mPeerIds = peerIds;
    }

    public void setFromName(String fromName) {
        this.mFromName = fromName;
    }

    public void setAtMsgId(int atMsgId) {
        this.mAtMsgId = atMsgId;
    }

    public void setAtType(int atType) {
        this.mAtType = atType;
    }

    public void setFromId(int fromId) {
        this.mFromId = fromId;
    }

    public MentionData(AtNotifyMessage mentionData) {
        if (mentionData == null) {
            return;
        }
        setType(mentionData.getType());
        setFromId(mentionData.getFromId());
        setFromName(mentionData.getFromName());
        setGroupId(mentionData.getGroupId());
        setGroupName(mentionData.getGroupName());
        setAtType(mentionData.getAtType());
        setPeerIds(mentionData.getPeerIds());
        setAtMsgId(mentionData.getAtMsgId());
    }

    public int getAtMsgId() {
        return mAtMsgId;
    }

    /**
     * Peer ids are not read from the JSON and stay null; missing numeric keys become 0, so a body
     * without msg_id yields message id 0, which MentionPresenter then stores on the group.
     */
    public MentionData(int type, OfflineNotifyItem offlineNotifyItem) {
        if (offlineNotifyItem == null || offlineNotifyItem.getNotifyBody() == null) {
            return;
        }
        JSONObject object = offlineNotifyItem.getNotifyBody();
        if (object == null) {
            return;
        }
        setType(type);
        setGroupId(object.optInt("group_id"));
        setCreatorId(object.optInt("creator_id"));
        this.setFromId(object.optInt("from_user_id"));
        setFromName(object.optString("from_user_name"));
        setAtType(object.optInt("group_at_type"));
        setAtMsgId(object.optInt("msg_id"));
    }

}
