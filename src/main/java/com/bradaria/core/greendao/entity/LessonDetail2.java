/*
 * Holds one lesson's details (teacher, schedule, status and live-stream identifiers) and builds
 * itself from a JSON object. parseLesson creates an entity, copies each known key through its
 * setter with an empty-string or zero default, and returns it. A null input returns an entity with
 * every field at its Java default. The class is Serializable, so the whole object, strings
 * included, can be written by Java serialization.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;

import org.json.JSONObject;

public class LessonDetail2 implements Serializable {

    /**
     * parseLesson stores 0 for any of these ints whose key is absent, so a 0 here cannot be told
     * apart from a missing value.
     */
    private int lessonDetailType, applyStatus, courseId, lessonStatus;
    /**
     * beginTime and endTime are kept as the raw JSON strings; nothing here parses them into dates.
     */
    private String lessonName, lessonRemark, lessonDetailUrl, teacherName, teacherImgUrl, lessonHarvest, lessonSeries, lessonSource, teacherRemark, endTime, beginTime, liveProvider, liveWebcastid, playWebcastid;

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setLessonRemark(String lessonRemark) {
        this.lessonRemark = lessonRemark;
    }

    public String getLessonHarvest() {
        return lessonHarvest;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLiveProvider(String liveProvider) {
        this.liveProvider = liveProvider;
    }

    public void setLiveWebcastid(String liveWebcastid) {
        this.liveWebcastid = liveWebcastid;
    }

    public void setPlayWebcastid(String playWebcastid) {
        this.playWebcastid = playWebcastid;
    }

    public int getLessonStatus() {
        return lessonStatus;
    }

    public String getLiveProvider() {
        return liveProvider;
    }

    public String getLiveWebcastid() {
        return liveWebcastid;
    }

    public String getPlayWebcastid() {
        return playWebcastid;
    }

    public String getTeacherImgUrl() {
        return teacherImgUrl;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherRemark() {
        return teacherRemark;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLessonDetailType(int lessonDetailType) {
        this.lessonDetailType = lessonDetailType;
    }

    public void setLessonStatus(int lessonStatus) {
        this.lessonStatus = lessonStatus;
    }

    public int getLessonDetailType() {
        return lessonDetailType;
    }

    public String getLessonDetailUrl() {
        return lessonDetailUrl;
    }

    public void setLessonSeries(String lessonSeries) {
        this.lessonSeries = lessonSeries;
    }

    public void setLessonSource(String lessonSource) {
        this.lessonSource = lessonSource;
    }

    public String getLessonRemark() {
        return lessonRemark;
    }

    public String getLessonSeries() {
        return lessonSeries;
    }

    public String getLessonSource() {
        return lessonSource;
    }

    public void setTeacherImgUrl(String teacherImgUrl) {
        this.teacherImgUrl = teacherImgUrl;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTeacherRemark(String teacherRemark) {
        this.teacherRemark = teacherRemark;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setLessonDetailUrl(String lessonDetailUrl) {
        this.lessonDetailUrl = lessonDetailUrl;
    }

    public void setLessonHarvest(String lessonHarvest) {
        this.lessonHarvest = lessonHarvest;
    }

    public static LessonDetail2 parseLesson(JSONObject jsonObject) {
        LessonDetail2 lessonDetailEntity = new LessonDetail2();
        // A null object gives a blank entity rather than null. Callers need no null check, but
        // they cannot tell a missing object from an empty lesson, and its strings are null rather
        // than "".
        if(jsonObject == null) {
            return lessonDetailEntity;
        }

        lessonDetailEntity.setApplyStatus(jsonObject.optInt("applyStatus", 0));
        // The course id comes from the key "id", not "courseId". If this key is changed, every
        // parsed course id becomes 0.
        lessonDetailEntity.setCourseId(jsonObject.optInt("id", 0));
        lessonDetailEntity.setLessonDetailType(jsonObject.optInt("lessonDetailType", 0));
        lessonDetailEntity.setLessonDetailUrl(jsonObject.optString("lessonDetailUrl", ""));
        lessonDetailEntity.setLessonHarvest(jsonObject.optString("lessonHarvest", ""));
        lessonDetailEntity.setLessonRemark(jsonObject.optString("lessonRemark", ""));
        lessonDetailEntity.setTeacherName(jsonObject.optString("teacherName", ""));
        lessonDetailEntity.setTeacherImgUrl(jsonObject.optString("teacherImgUrl", ""));
        lessonDetailEntity.setLessonSeries(jsonObject.optString("lessonSeries", ""));
        lessonDetailEntity.setLessonHarvest(jsonObject.optString("lessonHarvest", ""));
        lessonDetailEntity.setLessonSource(jsonObject.optString("lessonSource", ""));
        lessonDetailEntity.setTeacherRemark(jsonObject.optString("teacherRemark", ""));
        lessonDetailEntity.setBeginTime(jsonObject.optString("beginTime", ""));
        lessonDetailEntity.setEndTime(jsonObject.optString("endTime", ""));
        lessonDetailEntity.setLessonName(jsonObject.optString("lessonName", ""));
        lessonDetailEntity.setLessonStatus(jsonObject.optInt("lessonStatus", 0));
        lessonDetailEntity.setLiveProvider(jsonObject.optString("liveProvider", ""));
        // These two use optString without a default; in org.json that returns "" for an absent
        // key, so they end up like the other strings.
        lessonDetailEntity.setLiveWebcastid(jsonObject.optString("liveWebcastid"));
        lessonDetailEntity.setPlayWebcastid(jsonObject.optString("playWebcastid"));

        return lessonDetailEntity;
    }
}
