/*
 * The result of a submitted exam dialog: record id, finish and submit flags, answer time, scores,
 * current and next knowledge-node data, and the per-question answer card list. parseResult is the
 * single JSON entry point. It always returns an entity, a blank one for null input, and it
 * delegates studentAnswerInfo to AnswerCardItem.parseList.
 */
package com.bradaria.course.entity;

import androidx.annotation.NonNull;

import java.util.List;

import org.json.JSONObject;

import com.bradaria.course.newExamlibrary.AnswerCardItem;

public class ExamDialogResultEntity {

    /**
     * fakeRecordId is an int id copied as-is from the key of the same name.
     */
    private int fakeRecordId;
    /**
     * hasFinish and submit are int flags read directly from JSON. This class attaches no meaning
     * to their values.
     */
    private int hasFinish;
    private int submit;
    private int answerTime;//答题用时
    private double totalScore;//答题得分
    private double paperScore;//试卷总分
    private int currentKnowledgeNodeId;//当前知识点ID
    private int nextKnowledgeNodeId;//接下来知识点ID
    private List<AnswerCardItem> studentAnswerInfo;
    /**
     * nextKnowledgeNodeSubmit is set by parseResult and printed by toString, but it has no getter.
     */
    private int nextKnowledgeNodeSubmit;
    private String nextKnowledgeNodeRecordName;//接下来知识点名称
    private int nextKnowledgeNodeRecordId;


    public int getAnswerTime() {
        return answerTime;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public int getFakeRecordId() {
        return fakeRecordId;
    }

    public int getHasFinish() {
        return hasFinish;
    }

    public int getNextKnowledgeNodeId() {
        return nextKnowledgeNodeId;
    }

    public int getNextKnowledgeNodeRecordId() {
        return nextKnowledgeNodeRecordId;
    }

    public void setNextKnowledgeNodeSubmit(int nextKnowledgeNodeSubmit) {
        this.nextKnowledgeNodeSubmit = nextKnowledgeNodeSubmit;
    }

    public double getPaperScore() {
        return paperScore;
    }

    public List<AnswerCardItem> getStudentAnswerInfo() {
        return studentAnswerInfo;
    }

    public int getSubmit() {
        return submit;
    }

    public double getTotalScore() {
        return totalScore;
    }

    @Override
    public String toString() {
        return "ExamDialogResultEntity{" +
                "fakeRecordId=" + fakeRecordId +
                ", hasFinish=" + hasFinish +
                ", submit=" + submit +
                ", answerTime=" + answerTime +
                ", totalScore=" + totalScore +
                ", paperScore=" + paperScore +
                ", currentKnowledgeNodeId=" + currentKnowledgeNodeId +
                ", nextKnowledgeNodeId=" + nextKnowledgeNodeId +
                ", studentAnswerInfo=" + studentAnswerInfo +
                ", nextKnowledgeNodeSubmit=" + nextKnowledgeNodeSubmit +
                ", nextKnowledgeNodeRecordName='" + nextKnowledgeNodeRecordName + '\'' +
                ", nextKnowledgeNodeRecordId=" + nextKnowledgeNodeRecordId +
                '}';
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }

    public int getCurrentKnowledgeNodeId() {
        return currentKnowledgeNodeId;
    }

    public void setFakeRecordId(int fakeRecordId) {
        this.fakeRecordId = fakeRecordId;
    }

    public void setHasFinish(int hasFinish) {
        this.hasFinish = hasFinish;
    }

    public void setNextKnowledgeNodeId(int nextKnowledgeNodeId) {
        this.nextKnowledgeNodeId = nextKnowledgeNodeId;
    }

    public void setNextKnowledgeNodeRecordId(int nextKnowledgeNodeRecordId) {
        this.nextKnowledgeNodeRecordId = nextKnowledgeNodeRecordId;
    }

    public String getNextKnowledgeNodeRecordName() {
        return nextKnowledgeNodeRecordName;
    }

    public void setSubmit(int submit) {
        this.submit = submit;
    }

    public void setPaperScore(double paperScore) {
        this.paperScore = paperScore;
    }


    public void setCurrentKnowledgeNodeId(int currentKnowledgeNodeId) {
        this.currentKnowledgeNodeId = currentKnowledgeNodeId;
    }

    public void setStudentAnswerInfo(List<AnswerCardItem> studentAnswerInfo) {
        this.studentAnswerInfo = studentAnswerInfo;
    }

    public void setNextKnowledgeNodeRecordName(String nextKnowledgeNodeRecordName) {
        this.nextKnowledgeNodeRecordName = nextKnowledgeNodeRecordName;
    }

    @NonNull
    public static ExamDialogResultEntity parseResult(JSONObject object) {
        ExamDialogResultEntity entity = new ExamDialogResultEntity();
        if (object == null) {
            return entity;
        }
        entity.setFakeRecordId(object.optInt("fakeRecordId"));
        entity.setHasFinish(object.optInt("hasFinish"));
        entity.setSubmit(object.optInt("submit"));
        entity.setAnswerTime(object.optInt("answerTime"));
        // optDouble returns NaN, not 0, when totalScore or paperScore is missing or non-numeric.
        // Any arithmetic on such a score therefore gives NaN, so a ratio with a missing paperScore
        // is NaN.
        entity.setTotalScore(object.optDouble("totalScore"));
        entity.setPaperScore(object.optDouble("paperScore"));
        entity.setCurrentKnowledgeNodeId(object.optInt("currentKnowledgeNodeId"));
        entity.setNextKnowledgeNodeId(object.optInt("nextKnowledgeNodeId"));
        entity.setNextKnowledgeNodeSubmit(object.optInt("nextKnowledgeNodeSubmit"));
        // A missing name becomes an empty string, so getNextKnowledgeNodeRecordName does not
        // return null after parsing.
        entity.setNextKnowledgeNodeRecordName(object.optString("nextKnowledgeNodeRecordName", ""));
        entity.setNextKnowledgeNodeRecordId(object.optInt("nextKnowledgeNodeRecordId"));
        // optJSONArray gives null when the key is missing or not an array, and that value is
        // passed unchanged to AnswerCardItem.parseList.
        entity.setStudentAnswerInfo(AnswerCardItem.parseList(object.optJSONArray("studentAnswerInfo")));
        return entity;
    }


}
