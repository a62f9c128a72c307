package com.bradaria.course.newExamlibrary.examQuizzes;

/**
 * The answering screen that holds the question pages: a page asks it to turn to the question
 * before or after its own.
 */
public interface ExamQuizzesListener {
    void jumpToPreviousQuestion();

    void jumpToNextQuestion();
}
