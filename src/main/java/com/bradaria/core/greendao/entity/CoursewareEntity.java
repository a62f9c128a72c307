/*
 * Holds one courseware item: author and teacher, price, schedule, playback and download state, and
 * display text. It is plain getters and setters plus a few getters with fallback values, and it is
 * passed between components as a Parcelable. writeToParcel and the Parcel constructor must write
 * and read the fields in the same order.
 */
package com.bradaria.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 简述: 课件
 */

public class CoursewareEntity implements Parcelable {

    private String coursewareId;
    private String authorName;
    private String teacherName;
    private String price;
    private String category;
    private String startTime;
    private String endTime;
    private int status;
    private String remark;
    private String url;
    private String title;
    private String duration;
    private int sequence;
    private String note;
    private boolean finished;
    private boolean downloadable;
    private String thumbnailUrl;
    private String videoUrl;
    private int level;
    private String subtitle;
    private int progress;
    private String resourceId;
    private int lessonCount;
    // The lesson's class date and time, and the "date time" the download list sorts by.
    private String attendClassDate;
    private String attendClassTime;
    private String createTime;
    public CoursewareEntity() {
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setDownloadable(boolean downloadable) {
        this.downloadable = downloadable;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSequence() {
        return sequence;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getCategory() {
        return category;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCoursewareId() {
        return coursewareId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getDuration() {
        return duration;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getProgress() {
        return progress;
    }

    public void setCoursewareId(String coursewareId) {
        this.coursewareId = coursewareId;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isDownloadable() {
        return downloadable;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.coursewareId);
        dest.writeString(this.authorName);
        dest.writeString(this.teacherName);
        dest.writeString(this.price);
        dest.writeString(this.category);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.status);
        dest.writeString(this.remark);
        dest.writeString(this.url);
        dest.writeString(this.title);
        dest.writeString(this.duration);
        dest.writeInt(this.sequence);
        dest.writeString(this.note);
        dest.writeByte((byte) (this.finished ? 1 : 0));
        dest.writeByte((byte) (this.downloadable ? 1 : 0));
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.videoUrl);
        dest.writeInt(this.level);
        dest.writeString(this.subtitle);
        dest.writeInt(this.progress);
        dest.writeString(this.resourceId);
        dest.writeInt(this.lessonCount);
    }

    /**
     * Any field added to writeToParcel must be read here at the same position. Fields that are not
     * written keep their defaults, so attendClassDate, attendClassTime and createTime come back
     * null.
     */
    protected CoursewareEntity(Parcel in) {
        this.coursewareId = in.readString();
        this.authorName = in.readString();
        this.teacherName = in.readString();
        this.price = in.readString();
        this.category = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.status = in.readInt();
        this.remark = in.readString();
        this.url = in.readString();
        this.title = in.readString();
        this.duration = in.readString();
        this.sequence = in.readInt();
        this.note = in.readString();
        this.finished = in.readByte() != 0;
        this.downloadable = in.readByte() != 0;
        this.thumbnailUrl = in.readString();
        this.videoUrl = in.readString();
        this.level = in.readInt();
        this.subtitle = in.readString();
        this.progress = in.readInt();
        this.resourceId = in.readString();
        this.lessonCount = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild objects and arrays from a
     * Parcel.
     */
    public static final Creator<CoursewareEntity> CREATOR = new Creator<CoursewareEntity>() {
        @Override
        public CoursewareEntity createFromParcel(Parcel source) {return new CoursewareEntity(source);}

        @Override
        public CoursewareEntity[] newArray(int size) {return new CoursewareEntity[size];}
    };

    public int getStatus() {
        return status;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * Never returns null: a null remark reads as "", so the result can go straight into text.
     */
    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void ignoreTextB(String time) {
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void ignoreTextA(String time) {
    }

    /**
     * Falls back to "0" when price is null or empty, since TextUtils.isEmpty covers both. For
     * example "" reads as "0" and "12.5" is returned unchanged. A blank string such as " " is not
     * empty and is returned as it is.
     */
    public String getPrice() {
        if (TextUtils.isEmpty(price)) {
            return "0";
        }
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean getFinished() {
        return finished;
    }

    public String getUrl() {
        return url;
    }

    public String getNote() {
        return note;
    }

    public String getAttendClassDate() {
        return attendClassDate;
    }

    public void setAttendClassDate(String attendClassDate) {
        this.attendClassDate = attendClassDate;
    }

    public String getAttendClassTime() {
        return attendClassTime;
    }

    public void setAttendClassTime(String attendClassTime) {
        this.attendClassTime = attendClassTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
