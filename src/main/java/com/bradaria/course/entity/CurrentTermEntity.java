/*
 * Models the current term of one package and builds lists of them from JSON. parseList maps each
 * array slot through parseItem. parseItem reads the package name and ids and hands
 * currentSubjectList to CurrentTermItemEntity.parseList, which fills the nested subject list.
 */
package com.bradaria.course.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CurrentTermEntity {
    private String packageName;
    private int packageId;
    private int ordDetailId;
    private List<CurrentTermItemEntity> subjectList;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<CurrentTermItemEntity> getSubjectList() {
        return subjectList;
    }

    @Override
    public String toString() {
        return "CurrentTermEntity{" +
                "packageName='" + packageName + '\'' +
                ", packageId=" + packageId +
                ", ordDetailId=" + ordDetailId +
                ", subjectListEntity=" + subjectList +
                '}';
    }

    public int getOrdDetailId() {
        return ordDetailId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setOrdDetailId(int ordDetailId) {
        this.ordDetailId = ordDetailId;
    }

    public void setSubjectList(List<CurrentTermItemEntity> subjectList) {
        this.subjectList = subjectList;
    }


    /**
     * Returns null for a null array but an empty list for an empty array.
     */
    public static List<CurrentTermEntity> parseList(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        List<CurrentTermEntity> entityList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            // optJSONObject yields null for a non-object element. parseItem then adds a blank
            // entity, so the list always has one entry per array slot.
            CurrentTermEntity entity = parseItem(jsonArray.optJSONObject(i));
            entityList.add(entity);

        }
        return entityList;
    }

    private static CurrentTermEntity parseItem(JSONObject object) {
        CurrentTermEntity entity = new CurrentTermEntity();
        // Null input gives an entity with a null name, zero ids and a null subject list.
        if (object == null) {
            return entity;
        }
        entity.setPackageName(object.optString("packageName"));
        entity.setPackageId(object.optInt("packageId"));
        entity.setOrdDetailId(object.optInt("ordDetailId"));
        // If currentSubjectList is missing or not an array, the nested parseList receives null and
        // returns null, so getSubjectList can be null.
        entity.setSubjectList(CurrentTermItemEntity.parseList(object.optJSONArray("currentSubjectList")));
        return entity;
    }
}
