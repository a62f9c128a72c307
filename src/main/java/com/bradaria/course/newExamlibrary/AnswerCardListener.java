package com.bradaria.course.newExamlibrary;

/**
 * Told which question an answer-card cell stands for when the cell is tapped.
 */
public interface AnswerCardListener {
    void onQuestionSelected(int selectQuestionId);
}
