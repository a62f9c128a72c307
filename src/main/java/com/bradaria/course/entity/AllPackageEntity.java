/*
 * Holds one package record and turns a JSON array of package objects into a list of them.
 * parseList walks the array by index and hands each element to parse, which copies six keys
 * through the lenient opt accessors, so absent keys leave 0 or an empty string instead of
 * throwing. The selected flag is never read from JSON; it starts false and only setSelected
 * changes it.
 */
package com.bradaria.course.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllPackageEntity {
    private int packageId;
    private String packageName;
    private String stuPackageStatus;
    private int provinceId;
    private int ordDetailId;
    /**
     * Not filled by parse; stays false until setSelected is called.
     */
    private boolean selected;
    private String projectSecondName;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setStuPackageStatus(String stuPackageStatus) {
        this.stuPackageStatus = stuPackageStatus;
    }

    public String getStuPackageStatus() {
        return stuPackageStatus;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The selected field is printed under the label isSelect, so the log text and the field name
     * differ.
     */
    @Override
    public String toString() {
        return "AllPackageEntity{" +
                "packageId=" + packageId +
                ", packageName='" + packageName + '\'' +
                ", stuPackageStatus='" + stuPackageStatus + '\'' +
                ", provinceId=" + provinceId +
                ", ordDetailId=" + ordDetailId +
                ", isSelect=" + selected +
                ", projectSecondName='" + projectSecondName + '\'' +
                '}';
    }

    public int getOrdDetailId() {
        return ordDetailId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setOrdDetailId(int ordDetailId) {
        this.ordDetailId = ordDetailId;
    }

    public void setProjectSecondName(String projectSecondName) {
        this.projectSecondName = projectSecondName;
    }

    public String getProjectSecondName() {
        return projectSecondName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns an empty list, never null, for a null or empty array. An array of three elements
     * gives exactly three entries in the same order, even if some of the elements are not JSON
     * objects.
     */
    public static List<AllPackageEntity> parseList(JSONArray result) {
        List<AllPackageEntity> list = new ArrayList<>();
        if (result == null || result.length() == 0) {
            return list;
        }
        int size = result.length();
        for (int i = 0; i < size; i++) {
            // optJSONObject yields null for a non-object element, and parse turns that into a
            // default entity instead of skipping it, which keeps list indexes aligned with the
            // array.
            list.add(parse(result.optJSONObject(i)));
        }
        return list;
    }

    /**
     * A null argument gives an entity with ids of 0 and null strings; otherwise optInt and
     * optString fill missing keys with 0 and an empty string.
     */
    private static AllPackageEntity parse(JSONObject jsonObject) {
        AllPackageEntity entity = new AllPackageEntity();
        if (jsonObject == null) {
            return entity;
        }
        entity.setPackageId(jsonObject.optInt("packageId"));
        entity.setPackageName(jsonObject.optString("packageName"));
        entity.setStuPackageStatus(jsonObject.optString("stuPackageStatus"));
        entity.setProvinceId(jsonObject.optInt("provinceId"));
        entity.setOrdDetailId(jsonObject.optInt("ordDetailId"));
        entity.setProjectSecondName(jsonObject.optString("projectSecondName"));
        return entity;
    }

}
