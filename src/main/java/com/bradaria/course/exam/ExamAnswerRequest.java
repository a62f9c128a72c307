package com.bradaria.course.exam;

import java.util.List;

/**
 * The answers of one paper record to upload or store. Stored rows take the user id as their
 * progress and the record id as their total.
 */
public class ExamAnswerRequest {
    private List<ExamAnswerEntity> answers;
    private int recordId;
    private String userId;

    public List<ExamAnswerEntity> getAnswers() {
        return answers;
    }

    public List<ExamAnswerEntity> getAnswerList() {
        return answers;
    }

    public void setAnswers(List<ExamAnswerEntity> answers) {
        this.answers = answers;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProgress() {
        return userId;
    }

    public int getTotal() {
        return recordId;
    }
}
