/*
 * Holds one session record: its ids and types, its display name and avatar, a summary of the last
 * message, an unread count, a TopState value, an update time, sender and target ids, a status,
 * teacher details, a welcome text, and family and allotment ids. The class has no behaviour. Each
 * of the 25 fields has a plain getter and setter, and the full constructor sets all of them in
 * declaration order. The class is Serializable, so the TopState field is written along with the
 * rest of the fields.
 */
package com.bradaria.core.greendao.imentity;

import com.bradaria.core.converter.TopState;

import java.io.Serializable;

public class SessionEntity implements Serializable {

    /**
     * The value is fixed at 1L. Serialization therefore still reads streams written before fields
     * were added or removed, and any missing field takes its default.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Only id and the String and TopState fields can be null. The int and long fields are 0 after
     * the no-argument constructor.
     */
    private Long id;
    private int sessionId;
    private int sessionType;
    private int chatType;
    private String sessionName;
    private String sessionAvatar;
    private int lastMessageId;
    private String lastContent;
    /**
     * The last message time is a String, while updateTime is a long. The two are never converted
     * into each other here, so each keeps whatever form its caller used.
     */
    private String lastMessageTime;
    /**
     * The unread count is a plain int with no clamping. A caller that decrements it must keep it
     * from going below 0.
     */
    private int unreadCount;
    /**
     * This is the only field whose type is not primitive or String. Serializing the entity also
     * serializes this value, so it must be Serializable itself or else null.
     */
    private TopState topState;
    private long updateTime;
    private int senderId;
    private int targetId;
    private int status;
    private String teacherName;
    private String teacherUrl;
    private int teacherImId;
    private String welcome;
    private int chanceId;
    private int familyId;
    private String familyName;
    private int currentAllotImId;
    private int objectId;
    private String secProjName;

    public SessionEntity() {
    }

    /**
     * This constructor takes all 25 values positionally, in field order. Many neighbours share the
     * type int or String, for example senderId, targetId and status. A misplaced argument
     * therefore compiles and is stored without any error.
     */
    public SessionEntity(Long id, int sessionId, int sessionType, int chatType, String sessionName, String sessionAvatar, int lastMessageId, String lastContent, String lastMessageTime, int unreadCount, TopState topState, long updateTime, int senderId, int targetId, int status, String teacherName, String teacherUrl, int teacherImId, String welcome, int chanceId, int familyId, String familyName, int currentAllotImId, int objectId, String secProjName) {
        this.id = id;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.chatType = chatType;
        this.sessionName = sessionName;
        this.sessionAvatar = sessionAvatar;
        this.lastMessageId = lastMessageId;
        this.lastContent = lastContent;
        this.lastMessageTime = lastMessageTime;
        this.unreadCount = unreadCount;
        this.topState = topState;
        this.updateTime = updateTime;
        this.senderId = senderId;
        this.targetId = targetId;
        this.status = status;
        this.teacherName = teacherName;
        this.teacherUrl = teacherUrl;
        this.teacherImId = teacherImId;
        this.welcome = welcome;
        this.chanceId = chanceId;
        this.familyId = familyId;
        this.familyName = familyName;
        this.currentAllotImId = currentAllotImId;
        this.objectId = objectId;
        this.secProjName = secProjName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getSessionAvatar() {
        return sessionAvatar;
    }

    public void setSessionAvatar(String sessionAvatar) {
        this.sessionAvatar = sessionAvatar;
    }

    public int getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(int lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public String getLastContent() {
        return lastContent;
    }

    public void setLastContent(String lastContent) {
        this.lastContent = lastContent;
    }

    public String getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(String lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public TopState getTopState() {
        return topState;
    }

    /**
     * Only the reference is stored, with no copy and no null check. A later change made through
     * another reference to the same TopState is visible here.
     */
    public void setTopState(TopState topState) {
        this.topState = topState;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * The value is stored as given. Nothing here sets it automatically when other fields change,
     * so callers that rely on it must update it themselves.
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getSenderId() {
        return senderId;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The status is an int code that is stored without validation. Its allowed values are defined
     * wherever it is read, not here.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherUrl() {
        return teacherUrl;
    }

    public void setTeacherUrl(String teacherUrl) {
        this.teacherUrl = teacherUrl;
    }

    public int getTeacherImId() {
        return teacherImId;
    }

    public void setTeacherImId(int teacherImId) {
        this.teacherImId = teacherImId;
    }

    public String getWelcome() {
        return welcome;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }

    public int getChanceId() {
        return chanceId;
    }

    public void setChanceId(int chanceId) {
        this.chanceId = chanceId;
    }

    public int getFamilyId() {
        return familyId;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public int getCurrentAllotImId() {
        return currentAllotImId;
    }

    public void setCurrentAllotImId(int currentAllotImId) {
        this.currentAllotImId = currentAllotImId;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public String getSecProjName() {
        return secProjName;
    }

    public void setSecProjName(String secProjName) {
        this.secProjName = secProjName;
    }


}
