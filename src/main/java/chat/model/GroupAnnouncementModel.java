/*
 * Wraps one group announcement (text, creator name, group id and name, user id, update time) as a
 * serializable bean. It can be built empty or copied from either of two protobuf types. The copy
 * constructors pass each proto getter to the matching setter, and a null argument returns early,
 * leaving the numbers at 0 and the strings null.
 */
package chat.model;

import com.im.sdk.core.proto.GroupAnnouncementInfo;
import com.im.sdk.core.proto.GroupAnnouncementProto;

import java.io.Serializable;

public class GroupAnnouncementModel extends BaseModel implements Serializable {
    private String mAnnouncement;
    private String mCreatorName;
    private int mGroupId;
    private String mGroupName;
    private long mUpdateTime;
    private int mUserId;

    /**
     * Copies five fields; the group name is not read from GroupAnnouncementInfo, so mGroupName
     * stays null when the model is built from it.
     */
    public GroupAnnouncementModel(GroupAnnouncementInfo announcementInfo) {
        if (announcementInfo == null) return;
        setUserId(announcementInfo.getUserId());
        setGroupId(announcementInfo.getGroupId());
        setAnnouncement(announcementInfo.getAnnouncement());
        setCreatorName(announcementInfo.getCreatorName());
        setUpdateTime(announcementInfo.getUpdateTime());
    }

    /**
     * Copies all six fields from the proto form, group name included.
     */
    public GroupAnnouncementModel(GroupAnnouncementProto announcementProto) {
        if (announcementProto == null) return;
        setCreatorName(announcementProto.getCreatorName());
        setUserId(announcementProto.getUserId());
        setUpdateTime(announcementProto.getUpdateTime());
        setAnnouncement(announcementProto.getAnnouncement());
        setGroupId(announcementProto.getGroupId());
        setGroupName(announcementProto.getGroupName());
    }

    /**
     * No-arg form for callers that fill the fields through the setters.
     */
    public GroupAnnouncementModel() { }

    public void setGroupId(int groupId) {
        mGroupId = groupId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public int getGroupId() {
        return mGroupId;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    public int getUserId() {
        return mUserId;
    }

    public String getAnnouncement() {
        return mAnnouncement;
    }

    public String getCreatorName() {
        return mCreatorName;
    }

    public void setGroupName(String groupName) {
        mGroupName = groupName;
    }

    public void setAnnouncement(String announcement) {
        mAnnouncement = announcement;
    }

    public void setCreatorName(String creatorName) {
        mCreatorName = creatorName;
    }

    public void setUpdateTime(long updateTime) {
        mUpdateTime = updateTime;
    }
}
