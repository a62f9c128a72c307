/*
 * Records the playback history of one video, according to the class comment: current position,
 * total and watched times, and course, teacher and quiz details. It is a plain bean filled by the
 * all-argument constructor or the setters. Numeric getters turn null into 0, getIsMakeUp turns it
 * into false, and getIsTraining and getTeacherUnitId turn null or "" into "0". toString reads the
 * raw fields, so it can show null where a getter would show a default.
 */
package com.bradaria.core.greendao.dao;

import android.text.TextUtils;

/**
 * <p>功能描述:视频播放的历史记录表<p/>
 */
public class VideoPlayDataEntity {

    /**
     * toString prints this value under the label "id", not "videoId".
     */
    private Long videoId;
    private String courseId; //课程id
    /**
     * Read through getPlayPosition, which turns null into 0; the unit is not fixed here.
     */
    private Integer playPosition;
    private Integer period; //课时

    /**
     * Like period, totalTime and watchTime, a null here reads back as 0 through its getter.
     */
    private Integer playTotalTime;


    private Long watchTime;
    private Integer totalTime; //视频的总时间

    private String courseName;
    private String subjectsName;
    private String teacherUnitId;
    private String quizzesGroupId;
    private String liveProvider;
    private String isTraining;
    private Boolean isMakeUp;
    private String teacherName;
    private String createTime; //创建时间
    private String courseTime;
    private String pdfUrl;
    private Integer shortVideoId;

    /**
     * Assigns each argument to the field of the same name with no defaults, so getters that return
     * the raw field give back exactly what was passed, null included.
     */
    public VideoPlayDataEntity(Long videoId, String courseId, Integer playPosition, Integer period, Integer playTotalTime, Long watchTime, Integer totalTime, String courseName, String subjectsName, String teacherUnitId, String quizzesGroupId, String liveProvider, String isTraining, Boolean isMakeUp, String teacherName, String createTime, String courseTime, String pdfUrl, Integer shortVideoId) {
        this.videoId = videoId;
        this.courseId = courseId;
        this.playPosition = playPosition;
        this.period = period;
        this.playTotalTime = playTotalTime;
        this.watchTime = watchTime;
        this.totalTime = totalTime;
        this.courseName = courseName;
        this.subjectsName = subjectsName;
        this.teacherUnitId = teacherUnitId;
        this.quizzesGroupId = quizzesGroupId;
        this.liveProvider = liveProvider;
        this.isTraining = isTraining;
        this.isMakeUp = isMakeUp;
        this.teacherName = teacherName;
        this.createTime = createTime;
        this.courseTime = courseTime;
        this.pdfUrl = pdfUrl;
        this.shortVideoId = shortVideoId;
    }

    /**
     * Leaves every field null; from then on the getters give 0, false or "0" where they define a
     * default, and null for the rest.
     */
    public VideoPlayDataEntity() {
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }

    public void setPlayPosition(Integer playPosition) {
        this.playPosition = playPosition;
    }

    public void setPlayTotalTime(Integer playTotalTime) {
        this.playTotalTime = playTotalTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Long getVideoId() {
        return videoId;
    }

    public void setLiveProvider(String liveProvider) {
        this.liveProvider = liveProvider;
    }

    public String getIsTraining() {
        // Null or "" yields "0"; any other value, such as "1", is returned as it is.
        if (TextUtils.isEmpty(isTraining)) {
            return "0";
        }
        return isTraining;
    }

    public void setQuizzesGroupId(String quizzesGroupId) {
        this.quizzesGroupId = quizzesGroupId;
    }

    public void setSubjectsName(String subjectsName) {
        this.subjectsName = subjectsName;
    }

    public Integer getPeriod() {
        return period==null?0:period;
    }

    public Integer getPlayPosition() {
        return playPosition==null?0:playPosition;
    }

    public Integer getPlayTotalTime() {
        return playTotalTime==null?0:playTotalTime;
    }

    public String getQuizzesGroupId() {
        return quizzesGroupId;
    }

    public Integer getShortVideoId() {
        // Returns the raw field, so it can be null, unlike the other Integer getters in this
        // class.
        return shortVideoId;
    }

    public String getSubjectsName() {
        return subjectsName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherUnitId() {
        // Null or "" becomes "0", so a record with no teacher unit never yields an empty id.
        if (TextUtils.isEmpty(teacherUnitId)) {
            return "0";
        }
        return teacherUnitId;
    }

    public Integer getTotalTime() {
        return totalTime==null?0:totalTime;
    }

    public Long getWatchTime() {
        // The result is a Long; a null watch time reads as 0L.
        return watchTime==null?0:watchTime;
    }

    @Override
    public String toString() {
        // Builds the text from the raw fields, not from the getters, so an unset playPosition
        // prints as "playPosition=null" even though getPlayPosition returns 0. createTime appears
        // under the label "craetTime", so anything that searches this text must use that spelling.
        return "VideoPlayDataEntity{" +
                "id=" + videoId +
                ", courseId='" + courseId + '\'' +
                ", playPosition=" + playPosition +
                ", period=" + period +
                ", playTotalTime=" + playTotalTime +
                ", watchTime=" + watchTime +
                ", totalTime=" + totalTime +
                ", courseName='" + courseName + '\'' +
                ", subjectsName='" + subjectsName + '\'' +
                ", teacherUnitId='" + teacherUnitId + '\'' +
                ", quizzesGroupId='" + quizzesGroupId + '\'' +
                ", liveProvider='" + liveProvider + '\'' +
                ", isTraining='" + isTraining + '\'' +
                ", isMakeUp=" + isMakeUp +
                ", teacherName='" + teacherName + '\'' +
                ", craetTime='" + createTime + '\'' +
                ", courseTime='" + courseTime + '\'' +
                ", pdfUrl='" + pdfUrl + '\'' +
                ", shortVideoId=" + shortVideoId +
                '}';
    }

    public String getCourseId() {
        // Returns the stored value with no "0" fallback, so it can be null or "", unlike
        // DownloadTask.getCourseId.
        return courseId;
    }

    public void setWatchTime(Long watchTime) {
        this.watchTime = watchTime;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setTotalTime(Integer totalTime) {
        this.totalTime = totalTime;
    }

    public Boolean getIsMakeUp() {
        // Returns false when isMakeUp was never set.
        return isMakeUp==null?false:isMakeUp;
    }

    public String getLiveProvider() {
        return liveProvider;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    public void setShortVideoId(Integer shortVideoId) {
        this.shortVideoId = shortVideoId;
    }

    public void setIsTraining(String isTraining) {
        this.isTraining = isTraining;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTeacherUnitId(String teacherUnitId) {
        this.teacherUnitId = teacherUnitId;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setIsMakeUp(Boolean isMakeUp) {
        this.isMakeUp = isMakeUp;
    }
}
