/*
 * Holds one chat message from a live session: sender, timestamp, message id, message and display
 * text as Spannable, plus role, signature, anonymity, extra data and a visibility flag. It is
 * filled by setters and passed between components as a Parcelable. equals and hashCode identify a
 * message by its message content and id alone.
 */
package com.bradaria.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;

public class GenseeChatEntity implements Parcelable {

    /**
     * sendTime and avatarUrl are written to the Parcel along with the public fields.
     */
    protected long sendTime;
    protected String avatarUrl;
  /**
   * 用户真实名称.
   *
   */
  public String nickname;

  /**
   * 时间戳.
   */
  public long timestamp;

  /**
   * feed id.
   */
  public String messageId;

  /**
   * 用户真实id.
   */
  public String senderId;

  /**
   * 最终消息.
   */
  public Spannable message;
    /**
     * 显示消息.
     */
    private Spannable displayText;
    /**
     * 角色类型.
     */
    private String role;
    /**
     * 个性签名.
     */
    private String signature;
    /**
     * 是否匿名.
     */
    private boolean anonymous;
    /**
     * 扩展数据.
     */
    private String extra;

    /**
     * Starts true and hide sets it false. It travels through the Parcel, so a hidden message stays
     * hidden in a rebuilt copy.
     */
    public boolean visible = true;


    public GenseeChatEntity() {

    }

    /**
     * 设置用户时间.
     * @param timestamp 时间
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 设置用户真实名称.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * 获取聊天消息内容.
     *
     * @return 聊天消息内容
     */
    public Spannable getMessage() {
        return message;
    }

    /**
     * 获取用户真实名称.
     *
     * @return 用户真实名称
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * 获取用户真实id.
     *
     * @return 用户真实id
     */
    public String getSenderId() {
        return senderId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        GenseeChatEntity other = (GenseeChatEntity) obj;
        if (message == null) {
            if (other.message != null) {
                return false;
            }
        } else if (!message.equals(other.message)) {
            return false;
        }
        if (!messageId.equals(other.messageId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = message == null ? 0 : message.hashCode();
        result = 31 * result + (messageId == null ? 0 : messageId.hashCode());
        return result;
    }

    /**
     * 获取个性签名.
     *
     * @return 个性签名
     */
    public String getSignature() {
        return signature;
    }

    /**
     * 用户是否匿名.
     *
     * @return 是否匿名
     */
    public boolean isAnonymous() {
        return anonymous;
    }

    public void hide() {
        visible = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nickname);
        dest.writeLong(this.timestamp);
        dest.writeString(this.messageId);
        dest.writeString(this.senderId);
        dest.writeLong(this.sendTime);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.role);
        dest.writeString(this.signature);
        dest.writeByte((byte) (this.anonymous ? 1 : 0));
        dest.writeString(this.extra);
        dest.writeByte((byte) (this.visible ? 1 : 0));
    }

    /**
     * 设置是否匿名.
     */
    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setMessage(Spannable message) {
        this.message = message;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Reads in the same order writeToParcel writes; message and displayText are left null.
     */
    protected GenseeChatEntity(Parcel in) {
        this.nickname = in.readString();
        this.timestamp = in.readLong();
        this.messageId = in.readString();
        this.senderId = in.readString();
        this.sendTime = in.readLong();
        this.avatarUrl = in.readString();
        this.role = in.readString();
        this.signature = in.readString();
        this.anonymous = in.readByte() != 0;
        this.extra = in.readString();
        this.visible = in.readByte() != 0;
    }

    public Spannable getDisplayText() {
        return displayText;
    }

    public String getExtra() {
        return extra;
    }

    public void setDisplayText(Spannable text) {
        this.displayText = text;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild chat entities and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<GenseeChatEntity> CREATOR = new Parcelable.Creator<GenseeChatEntity>() {
        @Override
        public GenseeChatEntity createFromParcel(Parcel source) {
            return new GenseeChatEntity(source);
        }

        @Override
        public GenseeChatEntity[] newArray(int size) {
            return new GenseeChatEntity[size];
        }
    };
}
