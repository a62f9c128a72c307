/*
 * Maps course JSON objects, and arrays of them, onto CourseEntity. Attachments come in through
 * AttachmentJsonParser and make-up courseware through parseCoursewareMakeUp. Fields read with get*
 * sit in separate try blocks, so a missing or mistyped key prints a stack trace and leaves just
 * that field unset. Fields read with opt* fall back to 0, an empty string or the default given.
 */
package com.bradaria.core.json;

import com.bradaria.core.greendao.dao.CourseEntity;
import com.bradaria.core.greendao.entity.CoursewareMakeUpEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseJsonParser {

    /**
     * A slot that is not an object makes getJSONObject throw, which ends the loop and passes the
     * JSONException to the caller. Null or empty input returns an empty list.
     */
    public static List<CourseEntity> parseCourses(JSONArray courseList) throws JSONException {
        List<CourseEntity> list = new ArrayList<>();
        if (courseList == null || courseList.length() < 1) {
            return list;
        }
        for (int i = 0; i < courseList.length(); i++) {
            list.add(parseCourse(courseList.getJSONObject(i)));
        }
        return list;
    }

    /**
     * Returns null for null input. Otherwise each field is attempted independently, in the order
     * shown.
     */
    public static CourseEntity parseCourse(JSONObject courseObject) {

        if (courseObject == null) {
            return null;
        }

        CourseEntity courseEntity = new CourseEntity();

        try {
            // id is preferred over teachUnitId. With neither key present, the id stays unset.
            if (courseObject.has("id")) {
                courseEntity.setId(courseObject.getInt("id"));
            } else if (courseObject.has("teachUnitId")) {
                courseEntity.setId(courseObject.getInt("teachUnitId"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            courseEntity.setAttendClassDate(courseObject.getString("attendClassDate"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            courseEntity.setCourseLiveStatus(courseObject.getInt("courseLiveStatus"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            courseEntity.setAttendClassTime(courseObject.getString("attendClassTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A missing or non-numeric end time is stored as -1, and so is courseStartTime below.
        courseEntity.setCourseEndTime(courseObject.optLong("courseEndTime", -1));
        try {
            courseEntity.setProductionName(courseObject.getString("productionName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            courseEntity.setTeachUnitName(courseObject.getString("teachUnitName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            courseEntity.setCourseOnShowId(courseObject.getString("courseOnShowId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        courseEntity.setCourseStartTime(courseObject.optLong("courseStartTime", -1));
        courseEntity.setAttendClassTeacher(courseObject.optString("attendClassTeacher", ""));
        try {
            courseEntity.setLiveProvider(courseObject.getString("liveProvider"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            courseEntity.setPlayWebcastId(courseObject.getString("playWebcastId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            courseEntity.setIsTraining(courseObject.getInt("isTraining"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            courseEntity.setQuizzesGroupId(courseObject.getString("quizzesGroupId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These flags become true only for the exact value 1. Values such as 0 or 2, or a missing
        // key, give false.
        courseEntity.setIsQuizzesFinished(1 == courseObject.optInt("isQuizzesFinished", 0));
        courseEntity.setIsAttend(1 == courseObject.optInt("isAttend", 0));
        try {
            courseEntity.setProductionName(courseObject.getString("productionName"));
        } catch (JSONException e) {

        }
        try {
            courseEntity.setAudioUrl(courseObject.getString("audioURL"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A missing attachments key, or any non-object element inside the array, throws here. The
        // attachments are then left unset as a whole rather than partly filled.
        try {
            JSONArray attachments = courseObject.getJSONArray("attachments");

            courseEntity.setAttachments(AttachmentJsonParser.parseAttachments(attachments));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //作业ID homeworkId
        try {
            courseEntity.setHomeworkId(courseObject.getString("homeworkId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Make-up courseware is a nested object. If it is absent, getJSONObject throws and the
        // field stays unset.
        try {
            JSONObject attachmentForMakeUp = courseObject.getJSONObject("attachmentForMakeUp");
            courseEntity.setAttachmentForMakeUp(parseCoursewareMakeUp(attachmentForMakeUp));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        courseEntity.setPlayWebCastIdForMakeUp(courseObject.optString("playWebCastIdForMakeUp",""));
        courseEntity.setPreparePostUrl(courseObject.optString("preparePostUrl"));

        //添加教师头像
        courseEntity.setTeacherAvatar(courseObject.optString("teacherAvatar"));
        // The remaining opt* reads do not throw: an absent numeric key becomes 0 and an absent
        // string becomes empty, so each of these setters is always called.
        courseEntity.setType(courseObject.optString("type"));
        courseEntity.setOrdDetailId(courseObject.optInt("ordDetailId"));
        courseEntity.setMockExamId(courseObject.optInt("mockExamId"));
        courseEntity.setMockExamName(courseObject.optString("mockExamName"));
        courseEntity.setStartTime(courseObject.optString("startTime"));
        courseEntity.setEndTime(courseObject.optString("endTime"));
        courseEntity.setExerciseExamId(courseObject.optInt("exerciseExamId"));
        courseEntity.setExercisePaperId(courseObject.optInt("exercisePaperId"));
        courseEntity.setStatusCode(courseObject.optString("statusCode"));
        courseEntity.setRecordId(courseObject.optInt("recordId"));
        courseEntity.setExerciseRecordId(courseObject.optInt("exerciseRecordId"));
        courseEntity.setScore(courseObject.optString("score"));
        courseEntity.setWaitDays(courseObject.optInt("waitDays"));
        courseEntity.setExamUrl(courseObject.optString("examUrl"));
        courseEntity.setShowDetailUrl(courseObject.optString("showDetailUrl"));
        courseEntity.setLeftTime(courseObject.optLong("leftTime"));
        courseEntity.setTeacherId(courseObject.optInt("teacherId"));
        courseEntity.setTeacherEmail(courseObject.optString("teacherEmail"));
        // isWorkFinished follows the same exact-1 rule as the quiz and attendance flags.
        courseEntity.setIsWorkFinished(1 == courseObject.optInt("isWorkFinished", 0));
        courseEntity.setPaperIdSource(courseObject.optString("paperIdSource"));

        courseEntity.setReplayState(courseObject.optInt("replayState"));

        // The make-up live provider accepts either key name, preferring liveProviderMakeUp. With
        // neither key present, the field stays unset.
        if (courseObject.has("liveProviderMakeUp")) {
            courseEntity.setLiveProviderMakeUp(courseObject.optString("liveProviderMakeUp"));
        } else if (courseObject.has("liveProviderForMakeUp")) {
            courseEntity.setLiveProviderMakeUp(courseObject.optString("liveProviderForMakeUp"));
        }
        courseEntity.setHasAttachment(courseObject.optInt("hasAttachment"));
        courseEntity.setVideoTimeForReplay(courseObject.optInt("videoTimeForReplay"));
        courseEntity.setVideoTimeForMakeup(courseObject.optInt("videoTimeForMakeup"));

        courseEntity.setHasFragment(courseObject.optInt("hasFragment"));

        return courseEntity;
    }

    /**
     * Copies make-up keys into CoursewareMakeUpEntity fields whose names do not match them; for
     * example, pdfUrlForMakeUp fills title and pdfSizeForMakeUp fills reason. Every read has a
     * default of an empty string or 0, so no key is required.
     */
    public static CoursewareMakeUpEntity parseCoursewareMakeUp(JSONObject item) {

        if (item == null) {
            return null;
        }

        CoursewareMakeUpEntity makeUp = new CoursewareMakeUpEntity();
        makeUp.setTitle(item.optString("pdfUrlForMakeUp", ""));
        makeUp.setScheduledTime(item.optLong("pdfReadTimeForMakeUp", 0));
        makeUp.setLocation(item.optString("pdfIdForMakeUp", ""));
        makeUp.setCourseName(item.optString("pdfNameForMakeUp", ""));
        makeUp.setReason(item.optString("pdfSizeForMakeUp", ""));
        // The nested object's teachUnitId fills count, not any course id.
        makeUp.setCount(item.optInt("teachUnitId", 0));
        makeUp.setNote(item.optString("pdfUrlForMakeUpPrefix", ""));
        return makeUp;
    }

}
