/*
 * Holds one stored custom notification message as a plain serializable bean: a nullable Long id,
 * integer codes for type, chat type, content type and send status, the raw data string, a file
 * path and a message id. Each field is read and written only through its own getter and setter,
 * and the full constructor assigns all eight in declaration order.
 */
package com.bradaria.core.greendao.imentity;

import java.io.Serializable;

public class CustomNotifyMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Long rather than long so it can be null, as after the no-argument constructor, which also
     * leaves each int at 0 and each String null.
     */
    private Long id;
    private int type;
    private int chatType;
    private int contentType;
    private String data;
    private String filePath;
    private int messageId;
    private int sendStatus;

    public CustomNotifyMessage() {
    }

    public CustomNotifyMessage(Long id, int type, int chatType, int contentType, String data, String filePath, int messageId, int sendStatus) {
        this.id = id;
        this.type = type;
        this.chatType = chatType;
        this.contentType = contentType;
        this.data = data;
        this.filePath = filePath;
        this.messageId = messageId;
        this.sendStatus = sendStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    @Override
    public String toString() {
        // Leaves out filePath and sendStatus, and prints data whole between single quotes, so a
        // null shows as 'null' and a long payload makes one long line.
        return "CustomNotifyMessage{id=" + id + ", type=" + type + ", chatType=" + chatType
                + ", contentType=" + contentType + ", messageId=" + messageId + ", data='" + data + "'}";
    }

}
