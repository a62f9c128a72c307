/*
 * Builds one exam result from a JSON object: status text, scores, time used, rank, total number of
 * test takers, difficulty, score rate, start time, hint, and a nested list of per-question answer
 * info. fromJsonObject copies each scalar key through its setter and delegates the
 * "studentAnswerInfo" array to StudentAnswerInfoEntity.parseList. The other methods are plain
 * accessors and a toString that prints every field.
 */
package com.bradaria.course.entity;

import java.util.List;

import org.json.JSONObject;

public class ExamResultEntity {

    private String studentExamStatus;
    private double totalScore;
    private double paperScore;
    private int answerPaperTime;
    private int rank;
    private int totalStudentNum;  //测试总人数
    private int paperDifficulty;
    /**
     * Kept as the raw text from the JSON; nothing here derives it from totalScore and paperScore.
     */
    private String scoreRate;
    /**
     * Stored as text exactly as received; no date parsing happens here.
     */
    private String startTime;
    private String hint;

    /**
     * Filled only from the "studentAnswerInfo" array. The getter returns this list itself, not a
     * copy.
     */
    private List<StudentAnswerInfoEntity> answerInfoEntityList;

    public void setPaperScore(double paperScore) {
        this.paperScore = paperScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setStudentExamStatus(String studentExamStatus) {
        this.studentExamStatus = studentExamStatus;
    }

    public double getPaperScore() {
        return paperScore;
    }

    public int getRank() {
        return rank;
    }

    public String getScoreRate() {
        return scoreRate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStudentExamStatus() {
        return studentExamStatus;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public int getTotalStudentNum() {
        return totalStudentNum;
    }

    @Override
    public String toString() {
        return "ExamResultEntity{" +
                "studentExamStatus='" + studentExamStatus + '\'' +
                ", totalScore=" + totalScore +
                ", paperScore=" + paperScore +
                ", answerPaperTime=" + answerPaperTime +
                ", rank=" + rank +
                ", totalStudentNum=" + totalStudentNum +
                ", paperDifficulty=" + paperDifficulty +
                ", scoreRate='" + scoreRate + '\'' +
                ", startTime='" + startTime + '\'' +
                ", hint='" + hint + '\'' +
                ", answerInfoEntityList=" + answerInfoEntityList +
                '}';
    }

    public void setAnswerPaperTime(int answerPaperTime) {
        this.answerPaperTime = answerPaperTime;
    }

    public int getAnswerPaperTime() {
        return answerPaperTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTotalStudentNum(int totalStudentNum) {
        this.totalStudentNum = totalStudentNum;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setPaperDifficulty(int paperDifficulty) {
        this.paperDifficulty = paperDifficulty;
    }

    public String getHint() {
        return hint;
    }

    public int getPaperDifficulty() {
        return paperDifficulty;
    }

    public List<StudentAnswerInfoEntity> getAnswerInfoEntityList() {
        return answerInfoEntityList;
    }

    public void setScoreRate(String scoreRate) {
        this.scoreRate = scoreRate;
    }

    public void setAnswerInfoEntityList(List<StudentAnswerInfoEntity> answerInfoEntityList) {
        this.answerInfoEntityList = answerInfoEntityList;
    }

    public static ExamResultEntity fromJsonObject(JSONObject jsonObject) {
        ExamResultEntity entity = new ExamResultEntity();
        // A null object gives an entity with every number 0, every string null and a null answer
        // list. A present but empty object differs: its strings become empty and its two scores
        // NaN.
        if (jsonObject == null) {
            return entity;
        }
        entity.setStudentExamStatus(jsonObject.optString("studentExamStatus"));
        // optDouble returns NaN for a missing or non-numeric value, so {"totalScore":"abc"} leaves
        // totalScore NaN. The optInt reads below fall back to 0 instead.
        entity.setTotalScore(jsonObject.optDouble("totalScore"));
        entity.setPaperScore(jsonObject.optDouble("paperScore"));
        // optInt converts a numeric string such as "95" to 95 and truncates a fraction, so 95.8
        // becomes 95.
        entity.setAnswerPaperTime(jsonObject.optInt("answerPaperTime"));
        entity.setRank(jsonObject.optInt("rank"));
        entity.setTotalStudentNum(jsonObject.optInt("totalStudentNum"));
        entity.setPaperDifficulty(jsonObject.optInt("paperDifficulty"));
        entity.setScoreRate(jsonObject.optString("scoreRate"));
        entity.setStartTime(jsonObject.optString("startTime"));
        entity.setHint(jsonObject.optString("hint"));
        // optJSONArray gives null when the key is missing or not an array, and parseList receives
        // that null unchanged.
        entity.setAnswerInfoEntityList(StudentAnswerInfoEntity.parseList(jsonObject.optJSONArray("studentAnswerInfo")));
        return entity;
    }
}
