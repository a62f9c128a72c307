/*
 * Carries group-bulletin fields, namely announcement text and update time plus the group fields
 * inherited from GroupInfoMessage, collected from one of four sources: a detail record, a brief
 * record, an announcement model, or an offline notification's JSON body. Each source-specific
 * constructor returns early on null input, leaving the object with defaults (null text, zero
 * time). Every field is set through the setters, so the inherited setters decide how group values
 * are kept.
 */
package com.bradaria.message.group.bulletin.model;

import client.im.android.sdk.protocol.BulletinBrief;
import client.im.android.sdk.protocol.BulletinDetail;
import chat.model.GroupAnnouncementModel;

import com.bradaria.message.offline.model.OfflineNotifyItem;
import com.bradaria.message.group.model.GroupInfoMessage;

import java.io.Serializable;

import org.json.JSONObject;

public class BulletinData extends GroupInfoMessage implements Serializable {

    protected String mAnnouncement;
    /**
     * Compared by BulletinAddPresenter with the stored bulletin's update time; an equal value
     * makes the incoming bulletin count as already saved.
     */
    protected long mUpdateTime;

    public BulletinData() {

    }

    public void setUpdateTime(long mUpdateTime) {
        this.mUpdateTime = mUpdateTime;
    }

    public String getAnnouncement() {
        return mAnnouncement;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public BulletinData(BulletinDetail bulletinDetail) {
        if (bulletinDetail == null) {
            return;
        }
        setType(bulletinDetail.getType());
        setGroupName(bulletinDetail.getGroupName());
        setCreatorId(bulletinDetail.getCreatorId());
        setCreatorName(bulletinDetail.getCreatorName());
        setAnnouncement(bulletinDetail.getAnnouncement());
        setGroupId(bulletinDetail.getGroupId());
        setUpdateTime(bulletinDetail.getUpdateTime());
    }

    public void setAnnouncement(String mAnnouncement) {
        this.mAnnouncement = mAnnouncement;
    }

    /**
     * Brief records set no type, group id or creator name, so those keep their defaults and the
     * group id stays 0.
     */
    public BulletinData(BulletinBrief gm) {
        if (gm == null) {
            return;
        }
        setAnnouncement(gm.getAnnouncement());
        setGroupName(gm.getGroupName());
        setCreatorId(gm.getCreatorId());
        setUpdateTime(gm.getUpdateTime());
    }

    public BulletinData(int type, GroupAnnouncementModel model) {
        if (model == null) {
            return;
        }
        setType(type);
        setGroupId(model.getGroupId());
        setCreatorId(model.getUserId());
        setCreatorName(model.getCreatorName());
        setAnnouncement(model.getAnnouncement());
        setGroupName(model.getGroupName());
        setUpdateTime(model.getUpdateTime());
    }

    /**
     * Only type, group id and creator id come from the JSON; optInt yields 0 for a missing or
     * non-numeric key, so a body without group_id gives group 0, and the announcement stays null
     * with update time 0.
     */
    public BulletinData(int type, OfflineNotifyItem offlineNotifyItem) {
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
    }
}
