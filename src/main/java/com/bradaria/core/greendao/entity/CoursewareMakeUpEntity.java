/*
 * Holds one make-up session: title, scheduled time, location, course name, reason, count and note.
 * It is passed between components as a Parcelable. It can be built empty and filled by setters, or
 * all at once by the seven-argument constructor. writeToParcel and the Parcel constructor share
 * one field order.
 */
package com.bradaria.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CoursewareMakeUpEntity implements Parcelable {

    private String title;
    private long scheduledTime;
    private String location;
    private String courseName;
    private String reason;
    private int count;
    private String note;

    public CoursewareMakeUpEntity() {}

    // The make-up courseware file is note (the prefix) + courseName, the key it is downloaded
    // under; scheduledTime is its reading time in minutes.
    public String getPathPrefix() {
        return getNote();
    }

    /**
     * Returns courseName as stored, which may be null.
     */
    public String getPathSuffix() {
        return courseName;
    }

    /**
     * Narrowing a long to int keeps only its low 32 bits. 90 stays 90, but 4294967386 (2^32 + 90)
     * also becomes 90.
     */
    public int getMinutes() {
        return (int) scheduledTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public long getScheduledTime() {
        return scheduledTime;
    }

    public String getCourseName() {
        return courseName;
    }

    /**
     * A null note reads as "" here, but writeToParcel writes the raw field, so null stays null
     * across a Parcel.
     */
    public String getNote() {
        return note == null ? "" : note;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeLong(this.scheduledTime);
        dest.writeString(this.location);
        dest.writeString(this.courseName);
        dest.writeString(this.reason);
        dest.writeInt(this.count);
        dest.writeString(note);
    }

    public CoursewareMakeUpEntity(String title, long scheduledTime, String location, String courseName,
                                  String reason, int count, String note) {
        this.title = title;
        this.scheduledTime = scheduledTime;
        this.location = location;
        this.courseName = courseName;
        this.reason = reason;
        this.count = count;
        this.note = note;
    }

    public void setScheduledTime(long scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    protected CoursewareMakeUpEntity(Parcel in) {
        this.title = in.readString();
        this.scheduledTime = in.readLong();
        this.location = in.readString();
        this.courseName = in.readString();
        this.reason = in.readString();
        this.count = in.readInt();
        this.note = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<CoursewareMakeUpEntity> CREATOR = new Parcelable.Creator<CoursewareMakeUpEntity>() {
        @Override
        public CoursewareMakeUpEntity createFromParcel(Parcel source) {
            return new CoursewareMakeUpEntity(source);
        }

        @Override
        public CoursewareMakeUpEntity[] newArray(int size) {
            return new CoursewareMakeUpEntity[size];
        }
    };
}
