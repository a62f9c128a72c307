/*
 * Maps one stored chat message to the MESSAGE_ENTITY table through greenDAO, and also carries
 * per-screen values that are never stored. The persisted fields go through the full constructor,
 * getters and setters. The transient fields hold IM model data, read-time attachments and
 * chat-screen state such as the local id and the state before a resend. copyFrom and the copy
 * constructor duplicate a message. delete, refresh and update forward to the MessageEntityDao
 * bound by __setDaoSession, so a message must be attached before any of those three is called.
 */
package com.bradaria.core.greendao.imentity;

import com.bradaria.app.DaoSession;
import com.bradaria.app.MessageEntityDao;

import org.greenrobot.greendao.DaoException;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

public class MessageEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A nullable key that the no-argument and copy constructors leave null. copyFrom never touches
     * it, so an existing object keeps its own id.
     */
    private Long id;
    private int messageId;
    private int orderId;
    // The chat type (a ChatType ordinal), on which the history queries select; getChatType and
    // setChatType read and write it too, so the CHAT_TYPE column holds the same value.
    private int messageType;
    private int contentType;
    private String content;
    private int fromImId;
    private int toImId;
    private int fromIdentity;
    private int toIdentity;
    /**
     * Kept as text, like createTime; nothing here parses or compares either time.
     */
    private String messageTime;
    private int sendStatus;
    private int consultId;
    private int senderId;
    private String senderName;
    private String senderAvatar;
    private int receiverId;
    private String filePath;
    private String createTime;
    private int sessionId;
    private int isRead;

    // Carried from the IM message model; not columns of MESSAGE_ENTITY.
    private transient String extra;
    private transient String toName;
    private transient String realName;
    private transient int groupIdentity;
    private transient int singleChatType;
    private transient int fromAppUserId;
    private transient int fromSource;
    private transient int chanceId;
    private transient int senderDegree;
    private transient int userId;
    private transient String userName;
    private transient String sessionName;
    private transient int objectUserId;
    // Attached at read time, not stored with the row.
    private transient MessageExtraEntity messageExtra;
    private transient ConsultFaqExtraEntity faqExtra;
    private transient String displayTime;
    // 1 for a message this user sends.
    private transient int direction;
    // Chat screens: the id a message has on this device, its own from its making on (a copy takes
    // the original's), by which a row is found again when the server's id comes; and the flag of a
    // robot answer whose list may still be picked from.
    private static final AtomicLong lastLocalId = new AtomicLong();
    /**
     * This initializer runs on every constructor, the copy constructor included, before copyFrom
     * replaces the value. With the counter at 5, new MessageEntity() gets 6; copying that message
     * draws 7 and then takes 6, so both share id 6 and 7 is never used. Because the field is
     * transient, Java serialization does not write it, and a deserialized message has localId 0
     * since field initializers do not run then.
     */
    private transient long localId = lastLocalId.incrementAndGet();
    private transient boolean specialFlag;
    // Consult chats: the peer the message goes to, its business type (7 a skynet consult), whether
    // an image goes in its original size, and the send state before a resend.
    private transient int targetId;
    private transient int bizType;
    private transient int original;
    private transient int prevSendStatus;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MessageEntityDao myDao;

    public MessageEntity() {
    }

    public MessageEntity(MessageEntity other) {
        // The new object has no DAO bound, so delete, refresh and update throw DaoException on it
        // until __setDaoSession attaches it.
        copyFrom(other);
    }

    /** Takes every value of the other message but its database id. */
    public void copyFrom(MessageEntity other) {
        // This is a shallow copy. messageExtra and faqExtra end up as the same objects as in
        // other, so changing one of them through the copy changes it for the original too; Strings
        // cannot change, so sharing them has no such effect. daoSession and myDao are not copied,
        // so this object keeps whatever DAO binding it already had.
        messageId = other.messageId; orderId = other.orderId; messageType = other.messageType;
        contentType = other.contentType; content = other.content; fromImId = other.fromImId; toImId = other.toImId;
        fromIdentity = other.fromIdentity; toIdentity = other.toIdentity; messageTime = other.messageTime;
        sendStatus = other.sendStatus; consultId = other.consultId; senderId = other.senderId;
        senderName = other.senderName; senderAvatar = other.senderAvatar; receiverId = other.receiverId;
        filePath = other.filePath; createTime = other.createTime;
        // Transient fields are copied along with the stored ones, so a copy also keeps its screen
        // state, such as direction, the special flag and the display time.
        sessionId = other.sessionId; isRead = other.isRead; extra = other.extra; userId = other.userId;
        userName = other.userName; sessionName = other.sessionName; messageExtra = other.messageExtra;
        // localId is copied too, so the copy and the original carry the same local id, and a
        // lookup by local id can match either one.
        faqExtra = other.faqExtra; direction = other.direction; localId = other.localId; specialFlag = other.specialFlag;
        targetId = other.targetId; bizType = other.bizType; original = other.original; prevSendStatus = other.prevSendStatus;
        toName = other.toName; realName = other.realName; groupIdentity = other.groupIdentity; singleChatType = other.singleChatType;
        fromAppUserId = other.fromAppUserId; fromSource = other.fromSource; chanceId = other.chanceId;
        senderDegree = other.senderDegree; objectUserId = other.objectUserId; displayTime = other.displayTime;
    }

    public long getLocalId() {
        return localId;
    }

    /**
     * Overwrites the value drawn from the counter without moving the shared counter, so a value
     * set here can collide with one the counter hands out later.
     */
    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setOriginal(int original) {
        this.original = original;
    }

    public void setPrevSendStatus(int prevSendStatus) {
        this.prevSendStatus = prevSendStatus;
    }

    public boolean isSpecialFlag() {
        return specialFlag;
    }

    public void setSpecialFlag(boolean specialFlag) {
        this.specialFlag = specialFlag;
    }

    /**
     * Sets only persisted fields. Every transient field keeps its default except localId, which
     * still draws a new number from the shared counter.
     */
    public MessageEntity(Long id, int messageId, int orderId, int messageType, int contentType, String content, int fromImId, int toImId, int fromIdentity, int toIdentity, String messageTime, int sendStatus, int consultId, int senderId, String senderName, String senderAvatar, int receiverId, String filePath, String createTime, int chatType, int sessionId, int isRead) {
        this.id = id;
        this.messageId = messageId;
        this.orderId = orderId;
        this.messageType = messageType;
        this.contentType = contentType;
        this.content = content;
        this.fromImId = fromImId;
        this.toImId = toImId;
        this.fromIdentity = fromIdentity;
        this.toIdentity = toIdentity;
        this.messageTime = messageTime;
        this.sendStatus = sendStatus;
        this.consultId = consultId;
        this.senderId = senderId;
        this.senderName = senderName;
        this.senderAvatar = senderAvatar;
        this.receiverId = receiverId;
        this.filePath = filePath;
        this.createTime = createTime;
        this.sessionId = sessionId;
        this.isRead = isRead;
    }

    /**
     * Returns null for a message that has no id yet, so unboxing the result to long throws
     * NullPointerException.
     */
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

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFromImId() {
        return fromImId;
    }

    public void setFromImId(int fromImId) {
        this.fromImId = fromImId;
    }

    public int getToImId() {
        return toImId;
    }

    public void setToImId(int toImId) {
        this.toImId = toImId;
    }

    public int getFromIdentity() {
        return fromIdentity;
    }

    public void setFromIdentity(int fromIdentity) {
        this.fromIdentity = fromIdentity;
    }

    public int getToIdentity() {
        return toIdentity;
    }

    public void setToIdentity(int toIdentity) {
        this.toIdentity = toIdentity;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public int getConsultId() {
        return consultId;
    }

    public void setConsultId(int consultId) {
        this.consultId = consultId;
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

    public int getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(int receiverId) {
        this.receiverId = receiverId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getChatType() {
        return messageType;
    }

    /**
     * Writes messageType, so whichever of setChatType and setMessageType is called later decides
     * the value.
     */
    public void setChatType(int chatType) {
        this.messageType = chatType;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getGroupIdentity() {
        return groupIdentity;
    }

    public void setGroupIdentity(int groupIdentity) {
        this.groupIdentity = groupIdentity;
    }

    public int getSingleChatType() {
        return singleChatType;
    }

    public void setSingleChatType(int singleChatType) {
        this.singleChatType = singleChatType;
    }

    public int getFromAppUserId() {
        return fromAppUserId;
    }

    public void setFromAppUserId(int fromAppUserId) {
        this.fromAppUserId = fromAppUserId;
    }

    public int getFromSource() {
        return fromSource;
    }

    public void setFromSource(int fromSource) {
        this.fromSource = fromSource;
    }

    public int getChanceId() {
        return chanceId;
    }

    public void setChanceId(int chanceId) {
        this.chanceId = chanceId;
    }

    public int getSenderDegree() {
        return senderDegree;
    }

    public void setSenderDegree(int senderDegree) {
        this.senderDegree = senderDegree;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public int getObjectUserId() {
        return objectUserId;
    }

    public void setObjectUserId(int objectUserId) {
        this.objectUserId = objectUserId;
    }

    public MessageExtraEntity getMessageExtra() {
        return messageExtra;
    }

    public void setMessageExtra(MessageExtraEntity messageExtra) {
        this.messageExtra = messageExtra;
    }

    public ConsultFaqExtraEntity getFaqExtra() {
        return faqExtra;
    }

    public void setFaqExtra(ConsultFaqExtraEntity faqExtra) {
        this.faqExtra = faqExtra;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is null until __setDaoSession is called with a session, and again after it is
        // called with null. The check turns that case into a DaoException with a clear message
        // instead of a NullPointerException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // greenDAO finds the row by the entity's key, so id needs to be set.
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads every persisted column from the row with this id into this object. Transient
        // fields such as localId and messageExtra are left as they were.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the persisted fields back to the row with this id. Transient values are not
        // written, so changes to them stay in memory only.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well, which detaches the message, so delete, refresh and
        // update throw again.
        myDao = daoSession != null ? daoSession.getMessageEntityDao() : null;
    }
}
