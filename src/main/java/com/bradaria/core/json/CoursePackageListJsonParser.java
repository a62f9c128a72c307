/*
 * Converts a JSON array of course-package summaries into CoursePackageListEntity records. Each
 * field is read with a throwing getter in its own try, so a missing or mistyped key leaves only
 * that field unset. The nested packageInfo object is not parsed; it is kept as JSON text. Null or
 * empty input yields an empty list, and a slot that is not an object throws out to the caller.
 */
package com.bradaria.core.json;

import com.bradaria.core.greendao.dao.CoursePackageListEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoursePackageListJsonParser {

    public static List<CoursePackageListEntity> parseCoursePackageList(JSONArray packageList) throws JSONException {
        List<CoursePackageListEntity> list = new ArrayList<>();
        if (packageList == null || packageList.length() < 1) {
            return list;
        }
        for (int i = 0; i < packageList.length(); i++) {
            list.add(parseCoursePackageListItem(packageList.getJSONObject(i)));
        }
        return list;
    }

    /**
     * Returns null for null input. Otherwise it always returns an entity, however many keys are
     * missing.
     */
    private static CoursePackageListEntity parseCoursePackageListItem(JSONObject packageInfo) {

        if (packageInfo == null) {
            return null;
        }

        CoursePackageListEntity packageEntity = new CoursePackageListEntity();

        try {
            // Ids are read as long here, unlike the int ids in CoursePackageJsonParser.
            packageEntity.setOrderDetailId(packageInfo.getLong("orderDetailId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            packageEntity.setPackageId(packageInfo.getLong("packageId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            packageEntity.setIsExpired(packageInfo.getInt("isExpired"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The payload key is isFreezed, and it fills the frozen flag as a raw integer.
            packageEntity.setIsFrozen(packageInfo.getInt("isFreezed"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            packageEntity.setHasExamPlan(packageInfo.getInt("hasExamPlan"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            packageEntity.setCanChangeExamPlan(packageInfo.getInt("canChangeExamPlan"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            packageEntity.setEndDate(packageInfo.getString("endDate"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            packageEntity.setBeginDate(packageInfo.getString("beginDate"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The payload's packageName is stored in the coursePackageName field.
            packageEntity.setCoursePackageName(packageInfo.getString("packageName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // getJSONObject throws when the key is missing or is not an object, which leaves
            // courseStatsJson unset through the catch. Otherwise the object is re-serialized with
            // toString, so {"a":1} is kept as that text.
            JSONObject nodeInfoObject = packageInfo.getJSONObject("packageInfo");
            if (nodeInfoObject != null) {
                packageEntity.setCourseStatsJson(nodeInfoObject.toString());
            } else {
                packageEntity.setCourseStatsJson("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return packageEntity;
    }
}
