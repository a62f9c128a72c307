/*
 * Converts the JSON of a paged mock-exam response into CoursePackageDetailExamEntity objects.
 * parseExamPage reads the page fields and walks the rows array, passing each element to
 * parseExamItem. parseExamItem copies each field by key with opt getters, so a missing key gives a
 * default value instead of an error.
 */
package com.bradaria.course.entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoursePackageDetailExamParser {
    /**
     * Returns null for null input. Otherwise a missing key gives 0 for the int and long fields, an
     * empty string for the string fields, and NaN for score.
     */
    public static CoursePackageDetailExamEntity.CoursePackageDetailMockExamList
            .CoursePackageDetailExamInnerEntity parseExamItem(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        CoursePackageDetailExamEntity.CoursePackageDetailMockExamList.CoursePackageDetailExamInnerEntity rows =
                new CoursePackageDetailExamEntity.CoursePackageDetailMockExamList.CoursePackageDetailExamInnerEntity();
        rows.setEndTime(obj.optLong("endTime"));
        rows.setExamEndTime(obj.optString("examEndTime"));
        rows.setExamStartTime(obj.optString("examStartTime"));
        rows.setExamUrl(obj.optString("examUrl"));
        rows.setExerciseExamId(obj.optInt("exerciseExamId"));
        rows.setLeftDay(obj.optInt("leftDay"));
        rows.setShowDetailUrl(obj.optString("showDetailUrl"));
        rows.setStartTime(obj.optLong("startTime"));
        rows.setStudentExamStatus(obj.optString("studentExamStatus"));
        rows.setSubjectName(obj.optString("subjectName"));
        rows.setExamName(obj.optString("examName"));
        rows.setExamId(obj.optInt("examId"));
        rows.setSubjectId(obj.optInt("subjectId"));
        rows.setPaperIdSource(obj.optString("paperIdSource"));
        rows.setLeftTime(obj.optInt("leftTime"));
        rows.setPaperId(obj.optInt("paperId"));
        rows.setOrdDetailId(obj.optInt("ordDetailId"));
        rows.setQuestionAmount(obj.optInt("questionAmount"));
        // optDouble returns NaN when score is absent or not numeric, and the float cast keeps NaN,
        // so a missing score reads as NaN rather than 0.
        rows.setScore((float) obj.optDouble("score"));
        return rows;
    }

    /*模拟考列表*/
    public static CoursePackageDetailExamEntity parseExamPage(JSONObject obj) throws JSONException {
        // The returned entity is never null. For null input it comes back without a mock-exam
        // list.
        CoursePackageDetailExamEntity result = new CoursePackageDetailExamEntity();
        if (obj == null) {
            return result;
        }

        CoursePackageDetailExamEntity.CoursePackageDetailMockExamList datas =
                new CoursePackageDetailExamEntity.CoursePackageDetailMockExamList();
        datas.setPageNo(obj.optInt("pageNo"));
        datas.setPageSize(obj.optInt("pageSize"));
        datas.setTotal(obj.optInt("total"));
        // optJSONArray gives null when rows is missing or is not an array.
        JSONArray array = obj.optJSONArray("rows");
        // The list and page info are attached only when rows has at least one element. With an
        // empty or missing rows array, pageNo, pageSize and total are read but discarded, and
        // mockExamList stays unset.
        if (array != null && array.length() > 0) {
            ArrayList<CoursePackageDetailExamEntity.CoursePackageDetailMockExamList.CoursePackageDetailExamInnerEntity> rows = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws JSONException for a non-object element. That exception
                // leaves through the method's throws clause, so the whole page fails instead of
                // only that row being skipped.
                JSONObject o = array.getJSONObject(i);
                CoursePackageDetailExamEntity.CoursePackageDetailMockExamList.CoursePackageDetailExamInnerEntity rowsData =
                        parseExamItem(o);
                // parseExamItem never gets null here, because getJSONObject would already have
                // thrown.
                rows.add(rowsData);
            }
            datas.setRows(rows);
            result.setMockExamList(datas);
        }
        return result;
    }
}
