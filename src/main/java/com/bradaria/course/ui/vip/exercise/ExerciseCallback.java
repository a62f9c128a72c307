package com.bradaria.course.ui.vip.exercise;

import com.bradaria.core.greendao.entity.QuestionDetail;

import java.util.ArrayList;

/**
 * What a question page asks of the screen that holds it: showing another question, dropping one
 * from the paper, and taking the updated answer cards.
 */
public interface ExerciseCallback {

    void onQuestionSelected(int index);

    void jumpToQuestion(int index);

    void onQuestionRemoved(int index);

    void onAnswerCardsLoaded(ArrayList<QuestionDetail.QuestionCard> cards);
}
