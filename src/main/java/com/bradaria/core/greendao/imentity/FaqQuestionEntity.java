/*
 * Describes one FAQ question as a serializable bean: its ids, the question text and name, an
 * answer with an integer content type, and a list of sub-question ids. Values go in through the
 * full constructor or the setters and come back unchanged through the getters; nothing is checked
 * or derived.
 */
package com.bradaria.core.greendao.imentity;

import java.util.List;

import java.io.Serializable;

public class FaqQuestionEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A nullable wrapper, unlike the int ids beside it, and it stays null after the no-argument
     * constructor while those ints default to 0.
     */
    private Long id;
    private int orderId;
    private int questionId;
    private String questionContent;
    private String questionName;
    private int answerContentType;
    private String answerContent;
    /**
     * Both the constructor and setSubQuestionId keep the caller's own list reference, so later
     * changes to that list show through here. It is null unless set. Serializing the entity also
     * writes the list, which needs the list type and its elements to be Serializable; Integer is.
     */
    private List<Integer> subQuestionId;

    public FaqQuestionEntity() {
    }

    public FaqQuestionEntity(Long id, int orderId, int questionId, String questionContent, String questionName, int answerContentType, String answerContent, List<Integer> subQuestionId) {
        this.id = id;
        this.orderId = orderId;
        this.questionId = questionId;
        this.questionContent = questionContent;
        this.questionName = questionName;
        this.answerContentType = answerContentType;
        this.answerContent = answerContent;
        this.subQuestionId = subQuestionId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public int getAnswerContentType() {
        return answerContentType;
    }

    public void setAnswerContentType(int answerContentType) {
        this.answerContentType = answerContentType;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public List<Integer> getSubQuestionId() {
        return subQuestionId;
    }

    public void setSubQuestionId(List<Integer> subQuestionId) {
        this.subQuestionId = subQuestionId;
    }


}
