/*
 * Stores one group's bulletin as a serializable bean: a nullable record id, the group id,
 * announcement and content texts, an integer flags field, creator, publisher and user ids, a
 * publish time kept as text and an update time kept as a long. The full constructor assigns all
 * ten fields in declaration order, and the getters return them untouched.
 */
package com.bradaria.core.greendao.imentity;

import java.io.Serializable;

public class GroupBulletinEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null after the no-argument constructor, while the numeric fields below default to 0.
     */
    private Long id;
    private int groupId;
    private String announcement;
    private String content;
    /**
     * Stored exactly as given; no bit of it is read or tested in this class.
     */
    private int flags;
    private int creatorId;
    private int publisherId;
    private int userId;
    /**
     * publishTime is kept as text and updateTime as a number, so comparing the two needs the text
     * parsed first; nothing here converts either one.
     */
    private String publishTime;
    private long updateTime;

    public GroupBulletinEntity() {
    }

    public GroupBulletinEntity(Long id, int groupId, String announcement, String content, int flags, int creatorId, int publisherId, int userId, String publishTime, long updateTime) {
        this.id = id;
        this.groupId = groupId;
        this.announcement = announcement;
        this.content = content;
        this.flags = flags;
        this.creatorId = creatorId;
        this.publisherId = publisherId;
        this.userId = userId;
        this.publishTime = publishTime;
        this.updateTime = updateTime;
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

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public int getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(int publisherId) {
        this.publisherId = publisherId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }


}
