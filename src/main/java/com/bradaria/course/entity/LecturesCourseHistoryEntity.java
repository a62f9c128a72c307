/*
 * Extends the live-lecture item with a lecturer name, a lesson count and a finished-watching
 * count. It ranks itself 3 in getSortIndex and appends those three values to the inherited parcel
 * layout.
 */
package com.bradaria.course.entity;

import android.os.Parcel;

public class LecturesCourseHistoryEntity extends LecturesCourseLiveEntity {

    public LecturesCourseHistoryEntity() {
    }

    /**
     * Clamps any negative count to 0: -1 returns 0 and 5 returns 5.
     */
    public int getSectionCount() {
        return sectionCount <= -1 ? 0 : sectionCount;
    }

    public String getLecturerName() {
        return lecturerName;
    }

    /**
     * Within this class these three fields are assigned only in the Parcel constructor, so an
     * instance made with the no-arg constructor holds null and 0.
     */
    private String lecturerName;
    private int sectionCount;       // 课次
    private int finishWatchNum;

    public int getFinishWatchNum() {
        return finishWatchNum;
    }

    @Override
    public int getSortIndex() {
        return 3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parent's fields go first, followed by lecturerName, sectionCount and finishWatchNum. The Parcel
     * constructor must call super(in) first for the same reason.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.lecturerName);
        dest.writeInt(this.sectionCount);
        dest.writeInt(this.finishWatchNum);
    }

    protected LecturesCourseHistoryEntity(Parcel in) {
        super(in);
        lecturerName = in.readString();
        sectionCount = in.readInt();
        finishWatchNum = in.readInt();
    }

    /**
     * Hides the parent's CREATOR. Unparceling with this class's CREATOR therefore yields a history
     * item and reads the three extra values after the parent's.
     */
    public static final Creator<LecturesCourseHistoryEntity> CREATOR = new Creator<LecturesCourseHistoryEntity>() {
        @Override
        public LecturesCourseHistoryEntity createFromParcel(Parcel source) {
            return new LecturesCourseHistoryEntity(source);
        }

        @Override
        public LecturesCourseHistoryEntity[] newArray(int size) {
            return new LecturesCourseHistoryEntity[size];
        }
    };
}
