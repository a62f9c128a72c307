/*
 * Adds live-room data to the base lecture item: room id, instructor, live status, start and end
 * strings, replay URL, viewer and people counts, cover and avatar images, labels and sign-up
 * state. It ranks itself 2 in getSortIndex, between the base item's 1 and the history item's 3. It
 * extends the parcel layout by writing its twelve values after the base class's values, and the
 * history subclass builds on that same layout.
 */
package com.bradaria.course.entity;

import android.os.Parcel;

/**
 * 正在直播课程
 */
public class LecturesCourseLiveEntity extends LecturesMyEntity {

    /**
     * No-arg constructor for building items in code. The protected Parcel constructor serves
     * CREATOR and the subclass's super(in).
     */
    public LecturesCourseLiveEntity() {

    }

    public void setViewerCount(int viewerCount) {
        this.viewerCount = viewerCount;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setTeacherAvatar(String teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    /**
     * A fixed rank for the list that overrides the base class's 1. The inherited sortIndex field,
     * read through getSortIndex2, is unaffected.
     */
    @Override
    public int getSortIndex() {
        return 2;
    }

    public int getViewerCount() {
        return viewerCount;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getReplayUrl() {
        return replayUrl;
    }

    public String getLiveStartTime() {
        return liveStartTime;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    /**
     * Comma-separated labels of the lecture; may be null.
     */
    public String getLabels() {
        return labels;
    }

    /**
     * 0 = not signed up, 1 = signed up.
     */
    public int getSignUpStatus() {
        return signUpStatus;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    /**
     * Clamps negatives to 0, so -1 reads as 0 while 0, 1 and larger pass through. The raw field is
     * still parceled unchanged.
     */
    public int getLiveStatus() {
        return liveStatus <= -1 ? 0 : liveStatus;
    }

    /**
     * Every field below is part of the parcel layout, including those without getters, so removing
     * or reordering any of them changes what the subclass reads.
     */
    private String liveRoomId;
    private String instructorName;
    private int liveStatus;
    private String liveStartTime;
    private String liveEndTime;
    private String replayUrl;
    private int viewerCount;
    private String coverImageUrl;
    private String teacherAvatar;
    private String labels;
    private int signUpStatus;
    private int peopleNum;

    /**
     * The parent writes first, then these twelve values. LecturesCourseHistoryEntity appends its own
     * values after them, so this order is also part of its layout.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.liveRoomId);
        dest.writeString(this.instructorName);
        dest.writeInt(this.liveStatus);
        dest.writeString(this.liveStartTime);
        dest.writeString(this.liveEndTime);
        dest.writeString(this.replayUrl);
        dest.writeInt(this.viewerCount);
        dest.writeString(this.coverImageUrl);
        dest.writeString(this.teacherAvatar);
        dest.writeString(this.labels);
        dest.writeInt(this.signUpStatus);
        dest.writeInt(this.peopleNum);
    }

    /**
     * Must read the same twelve values in the same order, after super(in) has consumed the parent's
     * values.
     */
    protected LecturesCourseLiveEntity(Parcel in) {
        super(in);
        this.liveRoomId = in.readString();
        this.instructorName = in.readString();
        this.liveStatus = in.readInt();
        this.liveStartTime = in.readString();
        this.liveEndTime = in.readString();
        this.replayUrl = in.readString();
        this.viewerCount = in.readInt();
        this.coverImageUrl = in.readString();
        this.teacherAvatar = in.readString();
        this.labels = in.readString();
        this.signUpStatus = in.readInt();
        this.peopleNum = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declared again here because unparceling resolves CREATOR from the concrete class. An
     * inherited CREATOR would build a base LecturesMyEntity and leave this class's twelve values
     * unread.
     */
    public static final Creator<LecturesCourseLiveEntity> CREATOR = new Creator<LecturesCourseLiveEntity>() {
        @Override
        public LecturesCourseLiveEntity createFromParcel(Parcel source) {
            return new LecturesCourseLiveEntity(source);
        }

        @Override
        public LecturesCourseLiveEntity[] newArray(int size) {
            return new LecturesCourseLiveEntity[size];
        }
    };
}
