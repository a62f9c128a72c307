/*
 * Builds CoursePackageEntity records from a JSON array of package objects. Each field is read with
 * a throwing getter inside its own try, so a missing or mistyped key leaves only that field unset.
 * Null or empty input gives an empty list, and a non-object slot throws out of parseCoursePackages
 * to the caller.
 */
package com.bradaria.core.json;

import com.bradaria.core.greendao.dao.CoursePackageEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoursePackageJsonParser {

    public static List<CoursePackageEntity> parseCoursePackages(JSONArray packages) throws JSONException {
        List<CoursePackageEntity> list = new ArrayList<>();
        if (packages == null || packages.length() < 1) {
            return list;
        }
        for (int i = 0; i < packages.length(); i++) {
            list.add(parseCoursePackage(packages.getJSONObject(i)));
        }
        return list;
    }

    /**
     * Returns null only for null input. The list loop never reaches this with null, because
     * getJSONObject throws first.
     */
    private static CoursePackageEntity parseCoursePackage(JSONObject packageObj) {

        if (packageObj == null) {
            return null;
        }

        CoursePackageEntity packageEntity = new CoursePackageEntity();
        try {
            packageEntity.setPackageId(packageObj.getInt("packageId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            packageEntity.setOrderDetailId(packageObj.getInt("orderDetailId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // hasDatum becomes true only for 1, and any other number gives false. A missing key
            // leaves the field unset.
            packageEntity.setHasDatum(1 == packageObj.getInt("hasDatum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            packageEntity.setPackageName(packageObj.getString("packageName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            packageEntity.setTotalCount(packageObj.getInt("totalCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The payload keys teafinishedCount and stuFinishedCount must be matched exactly as
            // spelled, including the lower-case f in the first.
            packageEntity.setTeacherFinishedCount(packageObj.getInt("teafinishedCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            packageEntity.setStudentFinishedCount(packageObj.getInt("stuFinishedCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // isOld and isExpired are kept as raw integers, unlike hasDatum.
            packageEntity.setOld(packageObj.getInt("isOld"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            packageEntity.setExpired(packageObj.getInt("isExpired"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return packageEntity;
    }
}
