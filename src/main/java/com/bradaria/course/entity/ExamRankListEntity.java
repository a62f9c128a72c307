/*
 * Parses a JSON array of ranking rows into entities holding rank, student id and name, total score
 * and time taken. fromJsonArray feeds every element to fromJsonObject in order, so list index i
 * matches array index i.
 */
package com.bradaria.course.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamRankListEntity {

    private int rank;
    private int stuId;
    private String stuName;
    private double totalScore;
    private int answerPaperTime;

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }



    public int getRank() {
        return rank;
    }

    public int getStuId() {
        return stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public double getTotalScore() {
        return totalScore;
    }

    @Override
    public String toString() {
        return "ExamRankListEntity{" +
                "rank=" + rank +
                ", stuId=" + stuId +
                ", stuName='" + stuName + '\'' +
                ", totalScore=" + totalScore +
                ", answerPaperTime=" + answerPaperTime +
                '}';
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
    }

    public int getAnswerPaperTime() {
        return answerPaperTime;
    }

    public void setAnswerPaperTime(int answerPaperTime) {
        this.answerPaperTime = answerPaperTime;
    }

    public static List<ExamRankListEntity> fromJsonArray(JSONArray jsonArray) {
        List<ExamRankListEntity> entityList = new ArrayList<>();
        // Null or empty input gives an empty list rather than null.
        if (jsonArray == null || jsonArray.length() == 0) {
            return entityList;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            // optJSONObject yields null for an element that is not an object. fromJsonObject then
            // returns a blank entity instead of skipping it, so the list length always equals the
            // array length.
            entityList.add(fromJsonObject(jsonArray.optJSONObject(i)));
        }
        return entityList;
    }

    private static ExamRankListEntity fromJsonObject(JSONObject jsonObject) {
        ExamRankListEntity entity = new ExamRankListEntity();
        // A blank entity has rank, stuId and answerPaperTime 0, totalScore 0.0 and stuName null.
        if (jsonObject == null) {
            return entity;
        }
        entity.setRank(jsonObject.optInt("rank"));
        entity.setStuId(jsonObject.optInt("stuId"));
        entity.setStuName(jsonObject.optString("stuName"));
        // optDouble yields NaN, not 0, when totalScore is missing or not numeric. A parsed row
        // without a score therefore reads NaN, while a blank entity keeps 0.0.
        entity.setTotalScore(jsonObject.optDouble("totalScore"));
        entity.setAnswerPaperTime(jsonObject.optInt("answerPaperTime"));
        return entity;
    }
}
