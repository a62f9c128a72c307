/*
 * Holds one record made of a group id, a content-type code, a message id, a sender id, the content
 * text and the message time. Each accessor reads or writes its field directly, with no checks. The
 * class is Serializable with a fixed version id.
 */
package com.bradaria.core.greendao.imentity;

import java.io.Serializable;

public class MessageWarnEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private int groupId;
    private int msgContentType;
    private int messageId;
    private int senderId;
    private String content;
    /**
     * The time is kept as a String. It is never parsed here, so its format is whatever the caller
     * stores.
     */
    private String messageTime;

    public MessageWarnEntity() {
    }

    /**
     * The arguments follow the field order. The four int ids sit side by side, so passing them in
     * the wrong order still compiles and is stored without any error.
     */
    public MessageWarnEntity(Long id, int groupId, int msgContentType, int messageId, int senderId, String content, String messageTime) {
        this.id = id;
        this.groupId = groupId;
        this.msgContentType = msgContentType;
        this.messageId = messageId;
        this.senderId = senderId;
        this.content = content;
        this.messageTime = messageTime;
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

    public int getMsgContentType() {
        return msgContentType;
    }

    public void setMsgContentType(int msgContentType) {
        this.msgContentType = msgContentType;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getSenderId() {
        return senderId;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }


}
