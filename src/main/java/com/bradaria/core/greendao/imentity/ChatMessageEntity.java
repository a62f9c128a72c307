/*
 * Holds one chat message as a Java-serializable bean. The fields are a nullable Long id; int
 * message, target and sender ids; the sender's name and avatar; the content with its int type; a
 * creation time kept as text; and a send status. A second group of transient fields rides along in
 * memory but is left out when the object is serialized: a flag, two identity codes with their
 * texts, and a read marker. The thirteen-argument constructor sets only the first group, so the
 * transient fields are filled afterwards through their setters.
 */
package com.bradaria.core.greendao.imentity;

import java.io.Serializable;

public class ChatMessageEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A boxed Long, so null can mean that no id has been assigned yet, which the int ids below
     * cannot express.
     */
    private Long id;
    private int messageId;
    private int sessionType;
    private int chatType;
    private int targetId;
    private int senderId;
    private String senderName;
    private String senderAvatar;
    private int sex;
    private String content;
    private int contentType;
    /**
     * Kept as a String, so ordering or comparing messages by time depends on the text format that
     * callers write; nothing here parses it.
     */
    private String createTime;
    /**
     * A raw int changed only through setSendStatus; no transition between values is checked.
     */
    private int sendStatus;

    // Read by the migration to MESSAGE_ENTITY; not columns of CHAT_MESSAGE_ENTITY yet.
    private transient String messageFlag;
    /**
     * Because it is transient, this field and those below come back as 0 or null after Java
     * deserialization, so they must be set again on any copy that was serialized and read back.
     */
    private transient int fromIdentity;
    private transient int groupIdentity;
    private transient String fromIdentityText;
    private transient String groupIdentityText;
    private transient int isRead;

    public ChatMessageEntity() {
    }

    /**
     * Covers every non-transient field in declaration order; the transient fields are not
     * parameters and stay 0 or null.
     */
    public ChatMessageEntity(Long id, int messageId, int sessionType, int chatType, int targetId, int senderId, String senderName, String senderAvatar, int sex, String content, int contentType, String createTime, int sendStatus) {
        this.id = id;
        this.messageId = messageId;
        this.sessionType = sessionType;
        this.chatType = chatType;
        this.targetId = targetId;
        this.senderId = senderId;
        this.senderName = senderName;
        this.senderAvatar = senderAvatar;
        this.sex = sex;
        this.content = content;
        this.contentType = contentType;
        this.createTime = createTime;
        this.sendStatus = sendStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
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

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getSenderId() {
        return senderId;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getMessageFlag() {
        return messageFlag;
    }

    public void setMessageFlag(String messageFlag) {
        this.messageFlag = messageFlag;
    }

    public int getFromIdentity() {
        return fromIdentity;
    }

    public void setFromIdentity(int fromIdentity) {
        this.fromIdentity = fromIdentity;
    }

    public int getGroupIdentity() {
        return groupIdentity;
    }

    public void setGroupIdentity(int groupIdentity) {
        this.groupIdentity = groupIdentity;
    }

    public String getFromIdentityText() {
        return fromIdentityText;
    }

    public void setFromIdentityText(String fromIdentityText) {
        this.fromIdentityText = fromIdentityText;
    }

    public String getGroupIdentityText() {
        return groupIdentityText;
    }

    public void setGroupIdentityText(String groupIdentityText) {
        this.groupIdentityText = groupIdentityText;
    }

    public int getIsRead() {
        return isRead;
    }

    /**
     * Holds any int; the type itself does not limit it to 0 and 1.
     */
    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
