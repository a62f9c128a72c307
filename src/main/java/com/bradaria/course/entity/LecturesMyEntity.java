/*
 * Defines the base lecture list item: the lecture's id, name, teacher, status, time strings and
 * room URL, plus the lesson a lecture opens with. Its numeric id lives in BaseIdEntity. Several
 * getters are aliases that return the same field under other names, so code expecting course,
 * lesson or room wording can read one object. Its writeToParcel and Parcel constructor define the
 * first part of the layout that the live and history subclasses extend.
 */
package com.bradaria.course.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradaria.course.ui.free.lectures.LectureItem;

/**
 * Base lecture item for the list. Subclasses override getSortIndex and extend the parcel layout by
 * appending their fields after the values written here.
 */
public class LecturesMyEntity extends BaseIdEntity implements Parcelable, LectureItem {
    private String lectureId;
    private String lectureName;
    private String teacherName;
    private int status;
    private String startTime;
    private String endTime;
    private String roomUrl;
    /**
     * Parceled along with the other fields but separate from getSortIndex, which returns the
     * constant 1 here and 2 or 3 in the subclasses. Only getSortIndex2 exposes this stored value.
     */
    private int sortIndex;
    // The lesson a lecture opens in the player: its section, number, platform, subject and replay point.
    private int sectionId;
    private String num;
    private int platform;
    private int subjectId;
    private String subjectName;
    private int pointIndex;
    public LecturesMyEntity() {

    }

    @Override
    public String getLectureName() {
        return this.lectureName;
    }

    public void setLectureId(String lectureId) {
        this.lectureId = lectureId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns the same value as getLectureName, getCourseName and getCourseTitle, so changing
     * lectureName changes all four.
     */
    public String getLectureTitle() {
        return this.lectureName;
    }

    public String getRoomUrl() {
        return roomUrl;
    }

    public String getTeacherName() {
        return this.teacherName;
    }

    /**
     * Returns the stored sortIndex field, not the per-class constant from getSortIndex.
     */
    public int getSortIndex2() {
        return sortIndex;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields declared here and BaseIdEntity's id. The order must match the Parcel
     * constructor, and subclasses read their own fields right after these.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.lectureId);
        dest.writeString(this.lectureName);
        dest.writeString(this.teacherName);
        dest.writeInt(this.status);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.roomUrl);
        dest.writeInt(this.sortIndex);
        // BaseIdEntity's id is written between sortIndex and sectionId, through getId because the
        // field belongs to the parent. The constructor restores it at the same position with
        // setId.
        dest.writeInt(getId());
        dest.writeInt(this.sectionId);
        dest.writeString(this.num);
        dest.writeInt(this.platform);
        dest.writeInt(this.subjectId);
        dest.writeString(this.subjectName);
        dest.writeInt(this.pointIndex);
    }

    /**
     * Reads the fifteen values in the order they are written above, including the id through
     * setId. Subclasses call this first with super(in), which leaves the parcel positioned right
     * after these values for their own reads.
     */
    protected LecturesMyEntity(Parcel in) {
        this.lectureId = in.readString();
        this.lectureName = in.readString();
        this.teacherName = in.readString();
        this.status = in.readInt();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.roomUrl = in.readString();
        this.sortIndex = in.readInt();
        setId(in.readInt());
        this.sectionId = in.readInt();
        this.num = in.readString();
        this.platform = in.readInt();
        this.subjectId = in.readInt();
        this.subjectName = in.readString();
        this.pointIndex = in.readInt();
    }

    public static final Creator<LecturesMyEntity> CREATOR = new Creator<LecturesMyEntity>() {
        @Override
        public LecturesMyEntity createFromParcel(Parcel source) {
            return new LecturesMyEntity(source);
        }

        @Override
        public LecturesMyEntity[] newArray(int size) {
            return new LecturesMyEntity[size];
        }
    };

    public void setLectureName(String lectureName) {
        this.lectureName = lectureName;
    }

    @Override
    public int getStatus() {
        return status;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Rank 1 for plain lecture items; the live and history subclasses override it with 2 and 3.
     */
    @Override
    public int getSortIndex() {
        return 1;
    }

    /**
     * Returns roomUrl, the same value as getRoomUrl, under a room-id name.
     */
    public String getRoomId() {
        return roomUrl;
    }

    public String getCourseName() {
        return lectureName;
    }

    public String getCourseTitle() {
        return lectureName;
    }

    /**
     * An alias for status, the same value getStatus returns.
     */
    public int getLessonState() {
        return status;
    }

    /**
     * The course id is the BaseIdEntity id, so it is whatever setId last stored, including a value
     * restored from a parcel.
     */
    public int getCourseId() {
        return getId();
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getNum() {
        return num;
    }

    public int getPlatform() {
        return platform;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getPointIndex() {
        return pointIndex;
    }
}
