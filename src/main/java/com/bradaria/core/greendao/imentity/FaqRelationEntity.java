/*
 * Groups the FAQ data kept for one order id: card question entries, similar questions, a welcome
 * text and an update time. It has no nullable id field, unlike the other entities here; orderId
 * and updateTime are primitive longs that default to 0.
 */
package com.bradaria.core.greendao.imentity;

import com.bradaria.message.entity.CardQuestionDtosEntity;

import java.util.List;

import java.io.Serializable;

public class FaqRelationEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private long orderId;
    /**
     * Both lists are stored as the references passed in, not copied. Serializing this entity
     * writes them too, so CardQuestionDtosEntity and GuessQuestionsEntity must be Serializable, or
     * writing throws NotSerializableException.
     */
    private List<CardQuestionDtosEntity> cardQuestionDtos;
    private List<GuessQuestionsEntity> similarQuestions;
    private long updateTime;
    private String welcome;

    public FaqRelationEntity() {
    }

    public FaqRelationEntity(long orderId, List<CardQuestionDtosEntity> cardQuestionDtos, List<GuessQuestionsEntity> similarQuestions, long updateTime, String welcome) {
        this.orderId = orderId;
        this.cardQuestionDtos = cardQuestionDtos;
        this.similarQuestions = similarQuestions;
        this.updateTime = updateTime;
        this.welcome = welcome;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public List<CardQuestionDtosEntity> getCardQuestionDtos() {
        return cardQuestionDtos;
    }

    public void setCardQuestionDtos(List<CardQuestionDtosEntity> cardQuestionDtos) {
        this.cardQuestionDtos = cardQuestionDtos;
    }

    public List<GuessQuestionsEntity> getSimilarQuestions() {
        return similarQuestions;
    }

    public void setSimilarQuestions(List<GuessQuestionsEntity> similarQuestions) {
        this.similarQuestions = similarQuestions;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getWelcome() {
        return welcome;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }


}
