package com.bradaria.course.ui.vip.exercise;

/**
 * The requests of the answering pages; they are those of {@link AnswerPresenter}.
 */
public class AnswerRequests extends AnswerPresenter {
}
