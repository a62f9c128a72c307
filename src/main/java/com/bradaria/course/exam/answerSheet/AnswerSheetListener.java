package com.bradaria.course.exam.answerSheet;

/**
 * Told when the answer-sheet button of a question's title is tapped.
 */
public interface AnswerSheetListener {
    void navigateToQuestion();
}
