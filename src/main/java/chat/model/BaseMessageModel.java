/*
 * Holds the common fields of one chat message: sender and receiver ids and names, text content,
 * extra data, type, display type, status, creation time and identity flags, all as mutable
 * properties. getContentBytes is the only method with logic, and subclasses override it:
 * TextMessageModel encodes content as UTF-8, while BaseConsultMsgModel returns null. toString
 * dumps every field for logging.
 */
package chat.model;

import java.io.Serializable;

/**
 * Not abstract, so it can be created directly; every int field defaults to 0 and every String to
 * null until its setter runs.
 */
public class BaseMessageModel extends BaseModel implements Serializable {
    protected String content;
    protected String extra;
    protected String fromName;
    protected String toName;
    protected int created;
    protected int displayType;
    protected int fromId;
    protected int fromAppUserId;
    protected int msgType;
    protected int msgId;
    protected int status;
    protected int toId;
    protected int communityIdentity;
    protected int singleChatType;
    protected int groupIdentity;
    protected String portrait;
    protected String realName;

    /**
     * Setting content also changes what getContentBytes returns, because the bytes are computed on
     * each call rather than cached.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public int getFromAppUserId() {
        return fromAppUserId;
    }

    public void setFromAppUserId(int fromAppUserId) {
        this.fromAppUserId = fromAppUserId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public String getFromName() {
        return fromName;
    }

    public void setSingleChatType(int singleChatType) {
        this.singleChatType = singleChatType;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setToId(int toId) {
        this.toId = toId;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getRealName() {
        return realName;
    }

    /**
     * Encodes with the platform default charset, so the same text can give different bytes on
     * systems with different defaults; for example, "é" is two bytes under UTF-8 but one under
     * ISO-8859-1. Returns null rather than an empty array when content was never set.
     */
    public byte[] getContentBytes() {
        return content == null ? null : content.getBytes();
    }

    public int getSingleChatType() {
        return singleChatType;
    }

    public int getStatus() {
        return status;
    }

    public int getToId() {
        return toId;
    }

    public String getToName() {
        return toName;
    }

    @Override
    public String toString() {
        // Each of the 17 fields appears, content and extra included, so a logged instance carries
        // the full message text; strings are wrapped in single quotes, while extra is printed
        // bare.
        return "BaseMessageModel{" +
                ", msgId=" + msgId +
                ", fromId=" + fromId +
                ", fromAppUserId=" + fromAppUserId +
                ", fromName='" + fromName + '\'' +
                ", toName='" + toName + '\'' +
                ", toId=" + toId +
                ", content='" + content + '\'' +
                ", msgType=" + msgType +
                ", displayType=" + displayType +
                ", status=" + status +
                ", created=" + created +
                ", communityIdentity=" + communityIdentity +
                ", singleChatType=" + singleChatType +
                ", portrait='" + portrait + '\'' +
                ", realName='" + realName + '\'' +
                ", groupIdentity=" + groupIdentity +
                ", extra = " + extra +
                '}';
    }

    public int getCommunityIdentity() {
        return communityIdentity;
    }

    /**
     * Returns the raw String; TextMessageModel overrides this with the same behaviour.
     */
    public String getContent() {
        return content;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setFromId(int fromId) {
        this.fromId = fromId;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public int getFromId() {
        return fromId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getGroupIdentity() {
        return groupIdentity;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setCommunityIdentity(int communityIdentity) {
        this.communityIdentity = communityIdentity;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public int getCreated() {
        return created;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setGroupIdentity(int groupIdentity) {
        this.groupIdentity = groupIdentity;
    }
}
