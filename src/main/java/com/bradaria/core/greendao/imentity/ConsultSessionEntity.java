/*
 * Stores the state of one session as a Java-serializable bean. It holds several int ids, type and
 * status codes, the last message with its id and time text, two unread counters, a TopState value,
 * a long update time, teacher and family details, and a raw json string. The 29-argument
 * constructor and the setters assign fields one to one with no checks, so keeping related fields
 * consistent, such as the last message and its id, is up to the callers.
 */
package com.bradaria.core.greendao.imentity;

import com.bradaria.core.converter.TopState;

import java.io.Serializable;

public class ConsultSessionEntity implements Serializable {

    /**
     * Fixing the id at 1 keeps stored copies readable after recompiling, as long as field names
     * and types stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long, so it can be null before a row id exists; every other id here is a primitive int
     * that defaults to 0.
     */
    private Long id;
    private int orderId;
    private int sessionId;
    private int targetId;
    private int consultSessionId;
    private int chatType;
    private int sessionType;
    /**
     * Separate from status below; each has its own setter and neither is derived from the other.
     */
    private int sessionStatus;
    private int status;
    private int otherImId;
    private int otherIdentity;
    private int lastMessageId;
    private String lastMessage;
    private String lastMessageTime;
    /**
     * Kept apart from extraUnreadCount. No method here adds the two, so a caller wanting both must
     * sum them, for example 3 + 2 = 5.
     */
    private int unreadCount;
    private int extraUnreadCount;
    /**
     * Null on a fresh instance. If the TopState object held here is not serializable, writing the
     * session fails.
     */
    private TopState topState;
    /**
     * A long, unlike lastMessageTime, which is text, so the two times cannot be compared without
     * parsing the string.
     */
    private long updateTime;
    private String teacherName;
    private String teacherUrl;
    private int teacherImId;
    /**
     * Independent of teacherImId and otherImId; setting one does not change the others.
     */
    private int currentAllotImId;
    private String welcome;
    private int chanceId;
    private int familyId;
    private String familyName;
    private int objectId;
    private String secProjName;
    /**
     * Raw JSON text stored verbatim; nothing here parses it or keeps it in step with the typed
     * fields.
     */
    private String json;

    /**
     * Leaves id, every string and topState null, and every int and updateTime 0.
     */
    public ConsultSessionEntity() {
    }

    /**
     * Parameters follow field declaration order. Many adjacent ones are ints, so a swapped pair
     * compiles and silently stores values in the wrong fields.
     */
    public ConsultSessionEntity(Long id, int orderId, int sessionId, int targetId, int consultSessionId, int chatType, int sessionType, int sessionStatus, int status, int otherImId, int otherIdentity, int lastMessageId, String lastMessage, String lastMessageTime, int unreadCount, int extraUnreadCount, TopState topState, long updateTime, String teacherName, String teacherUrl, int teacherImId, int currentAllotImId, String welcome, int chanceId, int familyId, String familyName, int objectId, String secProjName, String json) {
        this.id = id;
        this.orderId = orderId;
        this.sessionId = sessionId;
        this.targetId = targetId;
        this.consultSessionId = consultSessionId;
        this.chatType = chatType;
        this.sessionType = sessionType;
        this.sessionStatus = sessionStatus;
        this.status = status;
        this.otherImId = otherImId;
        this.otherIdentity = otherIdentity;
        this.lastMessageId = lastMessageId;
        this.lastMessage = lastMessage;
        this.lastMessageTime = lastMessageTime;
        this.unreadCount = unreadCount;
        this.extraUnreadCount = extraUnreadCount;
        this.topState = topState;
        this.updateTime = updateTime;
        this.teacherName = teacherName;
        this.teacherUrl = teacherUrl;
        this.teacherImId = teacherImId;
        this.currentAllotImId = currentAllotImId;
        this.welcome = welcome;
        this.chanceId = chanceId;
        this.familyId = familyId;
        this.familyName = familyName;
        this.objectId = objectId;
        this.secProjName = secProjName;
        this.json = json;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getConsultSessionId() {
        return consultSessionId;
    }

    public void setConsultSessionId(int consultSessionId) {
        this.consultSessionId = consultSessionId;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public int getSessionStatus() {
        return sessionStatus;
    }

    public void setSessionStatus(int sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOtherImId() {
        return otherImId;
    }

    public void setOtherImId(int otherImId) {
        this.otherImId = otherImId;
    }

    public int getOtherIdentity() {
        return otherIdentity;
    }

    public void setOtherIdentity(int otherIdentity) {
        this.otherIdentity = otherIdentity;
    }

    public int getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(int lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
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

    public int getExtraUnreadCount() {
        return extraUnreadCount;
    }

    public void setExtraUnreadCount(int extraUnreadCount) {
        this.extraUnreadCount = extraUnreadCount;
    }

    public TopState getTopState() {
        return topState;
    }

    /**
     * Accepts null, which getTopState then returns.
     */
    public void setTopState(TopState topState) {
        this.topState = topState;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Stored as given; no unit or range is enforced here.
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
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

    public int getCurrentAllotImId() {
        return currentAllotImId;
    }

    public void setCurrentAllotImId(int currentAllotImId) {
        this.currentAllotImId = currentAllotImId;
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

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
