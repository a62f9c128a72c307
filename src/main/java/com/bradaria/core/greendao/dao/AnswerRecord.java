/*
 * Serializable holder of one answer: question id, label, answer text and index. It is built empty
 * or from all four values and changed through plain setters, and nothing here validates the
 * values.
 */
package com.bradaria.core.greendao.dao;

import java.io.Serializable;

public class AnswerRecord implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored forms readable after compatible changes; changing it
     * makes older serialized records fail to load.
     */
    private static final long serialVersionUID = 1L;

    private int questionId;
    private String label;
    private String answer;
    private int index;

    public AnswerRecord() {
    }

    public AnswerRecord(int questionId, String label, String answer, int index) {
        this.questionId = questionId;
        this.label = label;
        this.answer = answer;
        this.index = index;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }


}
