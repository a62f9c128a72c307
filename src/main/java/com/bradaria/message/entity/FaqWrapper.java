package com.bradaria.message.entity;

import com.bradaria.core.BaseEntity;
import com.bradaria.core.greendao.imentity.ConsultFaqEntity;
import com.bradaria.core.greendao.imentity.GuessQuestionsEntity;
import com.google.gson.Gson;

import java.util.List;

/**
 * The robot's FAQ as the server sends it: the FAQ cards and the guessed questions (a card's page
 * holds its questions, status its page number and count the number of pages). It is stored as a
 * ConsultFaqEntity of its order whose guessQuestions column holds this object as JSON.
 */
public class FaqWrapper extends ConsultFaqEntity implements BaseEntity {

    private transient long updateTime;
    private List<CardQuestionDtosEntity> cardQuestionDtos;
    private List<GuessQuestionsEntity> questions;
    private int count;

    public List<CardQuestionDtosEntity> getCardQuestionDtos() {
        return cardQuestionDtos;
    }

    /** The guessed questions; the stored column under the same name is their JSON. */
    public List<GuessQuestionsEntity> getQuestions() {
        return questions;
    }

    public int getCount() {
        return count;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /** The stored form: this wrapper's JSON under its order, fetched at updateTime. */
    public ConsultFaqEntity toStored() {
        return new ConsultFaqEntity(getOrderId(), new Gson().toJson(this), String.valueOf(updateTime), getStatus());
    }

    public static FaqWrapper fromStored(ConsultFaqEntity stored) {
        if (stored == null || stored.getGuessQuestions() == null) {
            return null;
        }
        return new Gson().fromJson(stored.getGuessQuestions(), FaqWrapper.class);
    }
}
