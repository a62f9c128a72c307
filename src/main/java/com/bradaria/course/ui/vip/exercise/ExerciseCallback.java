package com.bradaria.course.ui.vip.exercise;

/**
 * What a question page asks of the screen that holds it: moving between questions and dropping one.
 */
public interface ExerciseCallback {

    void nextQuestion();

    void previousQuestion();

    void jumpToQuestion(int index);

    void onQuestionSelected(int index);

    void onDeleteQuestion(int index);
}
