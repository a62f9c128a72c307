/*
 * Holds one chat message sent to a user: ids, type, send and file status, text, sender and
 * receiver details, an attached file, and FAQ and avatar data. An object is either built empty and
 * filled by setters, or filled at once by the all-field constructor. It travels between components
 * as a Parcel through writeToParcel, the Parcel constructor and CREATOR. Some getters turn null
 * into a default, so callers see a value where the field holds none. Only the file-status
 * accessors take the object lock.
 */
package com.bradaria.core.greendao.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  转到用户的聊天消息
 *
 */
public class ChatMessageToUserEntity implements Parcelable {

    /**
     * Not written to the Parcel, so a copy rebuilt from one has a null id.
     */
    private Long id;

    /**
     * 消息的全局id
     */
    private int messageId;

    /**
     * 消息的本地id
     */
    private String msgLocalId;

    /**
     * 消息类型
     */
    private int messageType;

    /**
     * 消息的发送状态，为空时按 3 处理
     */
    private Integer sendStatues;

    /**
     * 本地文件路径
     */
    private String fileLocalPath;

    /**
     * 文本消息内容
     */
    private String content;


    /**
     * 发送方用户Id
     */
    private int fromUserId;

    /**
     * 发送方用户账号
     */
    private String fromUserAccount;

    /**
     * 发送方用户昵称
     */
    private String fromUserNickName;

    /**
     * 发送时间
     */
    private String sendTime;

    /**
     * 接收方用户Id
     */
    private int toUserId;


    /**
     * 接收方用户账号
     */
    private String toUserAccount;

    /**
     * 接收方用户昵称
     */
    private String toUserNickName;

    /**
     * 附带的文件名称。
     */
    private String fileName;
    /**
     * 文件大小
     */
    private Integer fileSize;

    /**
     * 附带的文件地址
     */
    private String fileUrl;

    /**
     * Boxed so it can hold null; it goes through writeValue, so null survives a Parcel round trip.
     */
    private Integer score;

    /**
     * 文件状态
     */
    private Integer fileStatues;

    /** 是否是FAQ消息 */
    private Boolean isFAQ;

    /** 用户头像 */
    private String avatarUrl;

    /**
     * Leaves every field at its default, with object fields null and int fields 0, so
     * getSendStatues gives 3 and isFAQ gives false.
     */
    public ChatMessageToUserEntity() {
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setSendStatues(Integer sendStatues) {
        this.sendStatues = sendStatues;
    }

    /**
     * May return null; unlike getSendStatues, this getter supplies no default.
     */
    public Integer getFileSize() {
        return fileSize;
    }

    public void setFromUserAccount(String fromUserAccount) {
        this.fromUserAccount = fromUserAccount;
    }

    public void setFromUserNickName(String fromUserNickName) {
        this.fromUserNickName = fromUserNickName;
    }

    public void setMsgLocalId(String msgLocalId) {
        this.msgLocalId = msgLocalId;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public String getFromUserNickName() {
        return fromUserNickName;
    }

    public Long getId() {
        return id;
    }

    public Boolean isFAQ() {
        // Unboxes a null field to false, so callers can test the result without a null check; the
        // field itself stays null.
        return this.isFAQ == null ? false : this.isFAQ;
    }

    public int getMessageId() {
        return messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getMsgLocalId() {
        return msgLocalId;
    }

    public Integer getScore() {
        return score;
    }

    public Integer getSendStatues() {
        // Returns the default without storing it, so toString and writeToParcel still see null for
        // an unset status.
        return this.sendStatues == null ? Integer.valueOf(3) : this.sendStatues;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getToUserAccount() {
        return toUserAccount;
    }

    public int getToUserId() {
        return toUserId;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so a null status or FAQ flag shows as null here even where
        // the getters report 3 or false.
        return "ChatMessageToUserEntity{" +
                "id=" + id +
                ", messageId=" + messageId +
                ", msgLocalId='" + msgLocalId + '\'' +
                ", messageType=" + messageType +
                ", sendStatues=" + sendStatues +
                ", fileLocalPath='" + fileLocalPath + '\'' +
                ", content='" + content + '\'' +
                ", fromUserId=" + fromUserId +
                ", fromUserAccount='" + fromUserAccount + '\'' +
                ", fromUserNickName='" + fromUserNickName + '\'' +
                ", sendTime='" + sendTime + '\'' +
                ", toUserId=" + toUserId +
                ", toUserAccount='" + toUserAccount + '\'' +
                ", toUserNickName='" + toUserNickName + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileSize=" + fileSize +
                ", fileUrl='" + fileUrl + '\'' +
                ", score=" + score +
                ", fileStatues=" + fileStatues +
                ", isFAQ=" + isFAQ +
                ", avatarUrl='" + avatarUrl + '\'' +
                '}';
    }

    public String getToUserNickName() {
        return toUserNickName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format; the Parcel constructor must read the same fields in
        // the same sequence.
        dest.writeInt(this.messageId);
        dest.writeString(this.msgLocalId);
        dest.writeInt(this.messageType);
        // Boxed Integer fields go through writeValue so that null is kept; writeInt would need a
        // value.
        dest.writeValue(this.sendStatues);
        dest.writeString(this.fileLocalPath);
        dest.writeString(this.content);
        dest.writeInt(this.fromUserId);
        dest.writeString(this.fromUserAccount);
        dest.writeString(this.fromUserNickName);
        dest.writeString(this.sendTime);
        dest.writeInt(this.toUserId);
        dest.writeString(this.toUserAccount);
        dest.writeString(this.toUserNickName);
        dest.writeString(this.fileName);
        dest.writeValue(this.fileSize);
        dest.writeString(this.fileUrl);
        dest.writeValue(this.score);
        dest.writeValue(this.fileStatues);
        // Null and false both become 0, so a null FAQ flag comes back as false, never null, after
        // a round trip.
        dest.writeInt(this.isFAQ != null && this.isFAQ ? 1 : 0);
        dest.writeString(this.avatarUrl);
    }

    /**
     * The arguments follow the field declaration order, id included, so callers passing them by
     * position must keep that sequence.
     */
    public ChatMessageToUserEntity(Long id, int messageId, String msgLocalId,
            int messageType, Integer sendStatues, String fileLocalPath, String content,
            int fromUserId, String fromUserAccount, String fromUserNickName, String sendTime,
            int toUserId, String toUserAccount, String toUserNickName, String fileName,
            Integer fileSize, String fileUrl, Integer score, Integer fileStatues, Boolean isFAQ,
            String avatarUrl) {
        this.id = id;
        this.messageId = messageId;
        this.msgLocalId = msgLocalId;
        this.messageType = messageType;
        this.sendStatues = sendStatues;
        this.fileLocalPath = fileLocalPath;
        this.content = content;
        this.fromUserId = fromUserId;
        this.fromUserAccount = fromUserAccount;
        this.fromUserNickName = fromUserNickName;
        this.sendTime = sendTime;
        this.toUserId = toUserId;
        this.toUserAccount = toUserAccount;
        this.toUserNickName = toUserNickName;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileUrl = fileUrl;
        this.score = score;
        this.fileStatues = fileStatues;
        this.isFAQ = isFAQ;
        this.avatarUrl = avatarUrl;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getContent() {
        return content;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * Synchronized together with setFileStatues, so a status set on one thread is seen by another
     * thread that reads through this getter.
     */
    public synchronized Integer getFileStatues() {
        return fileStatues;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFromUserAccount() {
        return fromUserAccount;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setToUserAccount(String toUserAccount) {
        this.toUserAccount = toUserAccount;
    }

    public void setToUserNickName(String toUserNickName) {
        this.toUserNickName = toUserNickName;
    }

    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Stores the value as given; passing null makes isFAQ report false again.
     */
    public void setFAQ(Boolean FAQ) {
        isFAQ = FAQ;
    }

    /**
     * Takes the same lock as getFileStatues; none of the other setters lock.
     */
    public synchronized void setFileStatues(Integer fileStatues) {
        this.fileStatues = fileStatues;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * Mirrors writeToParcel field by field. readValue yields an Integer or null for the boxed
     * fields, and id is never read.
     */
    protected ChatMessageToUserEntity(Parcel in) {
        this.messageId = in.readInt();
        this.msgLocalId = in.readString();
        this.messageType = in.readInt();
        this.sendStatues = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fileLocalPath = in.readString();
        this.content = in.readString();
        this.fromUserId = in.readInt();
        this.fromUserAccount = in.readString();
        this.fromUserNickName = in.readString();
        this.sendTime = in.readString();
        this.toUserId = in.readInt();
        this.toUserAccount = in.readString();
        this.toUserNickName = in.readString();
        this.fileName = in.readString();
        this.fileSize = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fileUrl = in.readString();
        this.score = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fileStatues = (Integer) in.readValue(Integer.class.getClassLoader());
        // Any nonzero int counts as true; writeToParcel writes only 1 or 0.
        this.isFAQ = in.readInt() != 0;
        this.avatarUrl = in.readString();
    }

    /**
     * Rebuilds messages through the Parcel constructor; newArray returns an array of nulls for the
     * platform to fill.
     */
    public static final Creator<ChatMessageToUserEntity> CREATOR = new Creator<ChatMessageToUserEntity>() {
        @Override
        public ChatMessageToUserEntity createFromParcel(Parcel source) {
            return new ChatMessageToUserEntity(source);
        }

        @Override
        public ChatMessageToUserEntity[] newArray(int size) {
            return new ChatMessageToUserEntity[size];
        }
    };
}
