/*
 * Maps JSON objects to project id and name pairs. parseList uses the strict getJSONObject, so a
 * non-object element aborts the whole list with a JSONException. parse uses the strict getters
 * too, but catches each failure separately, so a missing or mistyped key only leaves that one
 * field at its default.
 */
package com.bradaria.course.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectEntity {
    private int projectId;
    private String projectName;


    public int getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
    public static List<ProjectEntity> parseList(JSONArray result) throws JSONException {
        List<ProjectEntity> list = new ArrayList<>();
        // Null or empty input gives an empty list.
        if (result != null && result.length() >= 1) {
            for (int i = 0; i < result.length(); i++) {
                list.add(parse(result.getJSONObject(i)));
            }
        }
        return list;
    }

    /**
     * Returns null for a null argument; elements reached through parseList are never null, because
     * getJSONObject throws first.
     */
    public static ProjectEntity parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        ProjectEntity e = new ProjectEntity();

        try {
            e.setProjectId(jsonObject.getInt("projectId"));
        } catch (JSONException e1) {
            // The stack trace is printed and parsing goes on, leaving projectId at 0 for the name
            // step.
            e1.printStackTrace();
        }
        try {
            e.setProjectName(jsonObject.getString("projectName"));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        return e;
    }
}
