/*
 * Turns one JSON object of a user's per-subject statistics into a SubjectInfo. It holds the
 * subject name plus the counters totalNum, finishedNum, fastTotalNum, fastFinishedNum, falseNum
 * and favoriteNum. Each key is read separately, and a failure is printed, leaving that field at
 * its default.
 */
package com.bradaria.core.json;

import com.bradaria.core.greendao.entity.SubjectInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SubjectStatsParser {
    /**
     * Parse user subject stats info
     */
    public static SubjectInfo parseSubjectStats(JSONObject jsonUserSubjectStats) {
        // Null input gives null, not an empty SubjectInfo, so callers must check before use.
        if (jsonUserSubjectStats == null) return null;
        SubjectInfo subjectInfo = new SubjectInfo();
        try {
            subjectInfo.setSubjectName(jsonUserSubjectStats.getString("subjectName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // No relation between totalNum and finishedNum, or between the fast pair, is enforced
            // here. The values are stored as sent.
            subjectInfo.setTotalNum(jsonUserSubjectStats.getInt("totalNum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            subjectInfo.setFinishedNum(jsonUserSubjectStats.getInt("finishedNum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            subjectInfo.setFastTotalNum(jsonUserSubjectStats.getInt("fastTotalNum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            subjectInfo.setFastFinishedNum(jsonUserSubjectStats.getInt("fastFinishedNum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            subjectInfo.setFalseNum(jsonUserSubjectStats.getInt("falseNum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            subjectInfo.setFavoriteNum(jsonUserSubjectStats.getInt("favoriteNum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned even if every key failed, with all fields at their defaults.
        return subjectInfo;
    }
}
