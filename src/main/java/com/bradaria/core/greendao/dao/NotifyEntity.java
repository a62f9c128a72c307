/*
 * A notification-center entry that implements NotifyItem by mapping its numeric type to a title
 * string, an icon drawable and a message id, and its count to read state. Several getters return a
 * field other than the one their names suggest: getType and getTotalCount return count, and
 * getType2 returns type. Parceling carries only type, count and content, so a copy rebuilt from a
 * Parcel has a null id and a time of 0.
 */
package com.bradaria.core.greendao.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradaria.core.BaseEntity;
import com.bradaria.core.R;
import com.bradaria.core.greendao.entity.NotifyItem;

/**
 * 通知中心实体类
 */

public class NotifyEntity implements NotifyItem ,Parcelable, BaseEntity {
    private Long id;

    private int type;  //1-为新的学习提醒  2-为活动中心   3-为系统消息  4-赞我的
    private int count;
    private  String content;

    private long time;

    public void setTime(long time) {
        this.time = time;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getType() {
        // Returns count, not type; use getType2 for the type field.
        return this.count;
    }

    @Override
    public int getMessageId() {
        // Types 4 and 5 both give 2, and every other type gives 0. For example, type 5 gives 2 and
        // type 3 gives 0.
        return this.type == 4 ? 2 :( this.type == 5 ? 2 : 0);
    }

    public long getTime() {
        return time;
    }

    public int getType2() {
        return this.type;
    }

    public String getContent2() {
        return this.content;
    }

    public int getTotalCount(){
        return this.count;
    }

    @Override
    public int getRelId() {
        // Types 1 to 4 map to title strings; any other type gives 0.
        return type == 1 ? R.string.notify_title_learn :
                type == 2 ? R.string.notify_title_activity :
                        type == 3 ? R.string.notify_title_system : type ==4 ?  R.string.notify_title_likeme :0;
    }

    @Override
    public int getSkipType() {
        // Types 1 to 4 map to icons; any other type gives -1, not the 0 that getRelId uses.
        return type == 1 ? R.drawable.ic_notify_learn : type == 2 ? R.drawable.ic_notify_activity :
                type == 3 ? R.drawable.ic_notify_system : type ==4  ? R.drawable.ic_notify_likeme : -1;
    }

    @Override
    public boolean isRead() {
        // For example, a count of 3 is unread, while 0 or any negative count reads as read.
        return this.count <= 0 ;
    }

    @Override
    public String getContent() {
        return content;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor.
        dest.writeInt(this.type);
        dest.writeInt(this.count);
        dest.writeString(this.content);
    }

    public NotifyEntity(Long id, int type, int count, String content,long time) {
        this.id = id;
        this.type = type;
        this.count = count;
        this.content = content;
        this.time = time;
    }

    public NotifyEntity() {
    }

    protected NotifyEntity(Parcel in) {
        this.type = in.readInt();
        this.count = in.readInt();
        this.content = in.readString();
    }

    public static final Creator<NotifyEntity> CREATOR = new Creator<NotifyEntity>() {
        @Override
        public NotifyEntity createFromParcel(Parcel source) {
            return new NotifyEntity(source);
        }

        @Override
        public NotifyEntity[] newArray(int size) {
            return new NotifyEntity[size];
        }
    };

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
