/*
 * Turns course JSON into CourseEntity objects: parseCourses walks an array and calls parseCourse
 * on each element, which fills one entity field by field and uses parseMakeUp and
 * AttachmentJsonParser for nested values. Most fields are read with a strict getter inside its own
 * try block, so a missing or mistyped key only prints a stack trace and leaves that field unset
 * while the rest are still read. A few fields use opt getters with fixed fallbacks instead.
 */
package com.bradaria.course.coursedata;

import com.bradaria.core.json.AttachmentJsonParser;
import com.bradaria.core.greendao.dao.CourseEntity;
import com.bradaria.core.greendao.entity.CoursewareMakeUpEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseJsonParser {
    /**
     * Returns an empty list for a null or empty array, never null. getJSONObject throws if an
     * element is not an object, and that exception leaves the method, so one bad element fails the
     * whole array rather than being skipped.
     */
    public static List<CourseEntity> parseCourses(JSONArray array) throws JSONException {
        List<CourseEntity> courses = new ArrayList();
        if (array != null) {
            if (array.length() >= 1) {
                for (int i = 0; i < array.length(); i++) {
                    courses.add(parseCourse(array.getJSONObject(i)));
                }
            }
        }
        return courses;
    }

    /**
     * Returns null only for a null object; otherwise it returns an entity, possibly with many
     * fields unset. Each key goes to the setter the code names, which does not always match the
     * key, e.g. attendClassDate goes to setName and courseName to setTeacher.
     */
    public static CourseEntity parseCourse(JSONObject object) {
        if (object == null) {
            return null;
        }
        CourseEntity courseEntity = new CourseEntity();
        try {
            courseEntity.setCourseId(Integer.valueOf(object.getInt("teachUnitId")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            courseEntity.setName(object.getString("attendClassDate"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            courseEntity.setStatus(Integer.valueOf(object.getInt("courseLiveStatus")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // opt getters do not throw: a missing key falls back to the given default, here the string
        // "0".
        courseEntity.setCoverUrl(object.optString("pdfReadTimeForMakeUp", "0"));
        try {
            courseEntity.setCode(object.getString("attendClassTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A missing or non-numeric end time becomes -1, as does a missing start time below.
        courseEntity.setCreateTime(Long.valueOf(object.optLong("courseEndTime", -1)));
        try {
            courseEntity.setImage(object.getString("productionName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            courseEntity.setTeacher(object.getString("courseName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            courseEntity.setSubject(object.getString("courseOnShowId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        courseEntity.setStartTime(Long.valueOf(object.optLong("courseStartTime", -1)));
        courseEntity.setSummary(object.optString("courseTeacherName", ""));
        try {
            // If pdfForMakeUp is absent or not an object, getJSONObject throws and the make-up
            // entity stays unset, so parseMakeUp's null branch is not reached from here.
            courseEntity.setMakeUp(parseMakeUp(object.getJSONObject("pdfForMakeUp")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        courseEntity.setNote(object.optString("playWebcastIdForMakeUp", ""));
        try {
            courseEntity.setSchedule(object.getString("liveProvider"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            courseEntity.setLocation(object.getString("playWebcastId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            courseEntity.setSort(Integer.valueOf(object.getInt("isTraining")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            courseEntity.setRemark(object.getString("quizzesGroupId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        boolean open = true;
        // Both flags take only the integer 1 as true; a missing key, 0 or any other number gives
        // false.
        courseEntity.setIsFree(Boolean.valueOf(1 == object.optInt("quizzesFinished", 0)));
        if (1 != object.optInt("isAttend", 0)) {
            open = false;
        }
        courseEntity.setOpen(Boolean.valueOf(open));
        try {
            // Reads productionName into the image a second time; a failure here is ignored without
            // printing.
            courseEntity.setImage(object.getString("productionName"));
        } catch (JSONException e) {
        }
        try {
            courseEntity.setCourseUrl(object.getString("audioURL"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // A missing attachments array throws before AttachmentJsonParser is called, so the
            // attachment list stays unset.
            courseEntity.setAttachments(AttachmentJsonParser.parseAttachments(object.getJSONArray("attachments")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            courseEntity.setContent(object.getString("homeworkId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            courseEntity.setCount(Integer.valueOf(object.getInt("isExpired")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            courseEntity.setCategory(object.getString("expiredLessonName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return courseEntity;
    }

    /**
     * Returns null for a null object. Every missing key becomes "", a missing reading time 0.
     */
    public static CoursewareMakeUpEntity parseMakeUp(JSONObject object) {
        if (object == null) {
            return null;
        }
        CoursewareMakeUpEntity coursewareMakeUpEntity = new CoursewareMakeUpEntity();
        coursewareMakeUpEntity.setCourseName(object.optString("pdfUrlForMakeUp", ""));
        coursewareMakeUpEntity.setNote(object.optString("pdfUrlForMakeUpPrefix", ""));
        coursewareMakeUpEntity.setLocation(object.optString("pdfIdForMakeUp", ""));
        coursewareMakeUpEntity.setTitle(object.optString("pdfNameForMakeUp", ""));
        coursewareMakeUpEntity.setReason(object.optString("pdfSizeForMakeUp", ""));
        // The same pdfReadTimeForMakeUp key is read by parseCourse as a string cover value, but
        // there from the course object rather than this nested one.
        coursewareMakeUpEntity.setScheduledTime(object.optLong("pdfReadTimeForMakeUp", 0));
        return coursewareMakeUpEntity;
    }
}
