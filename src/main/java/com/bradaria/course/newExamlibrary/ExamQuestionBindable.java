package com.bradaria.course.newExamlibrary;

import com.bradaria.course.exam.ExamQuestionEntity;

/**
 * A view that shows a question, optionally in analysis (read-only) mode.
 */
public interface ExamQuestionBindable {
    void bindQuestion(ExamQuestionEntity question, boolean isShowAnalysis);
}
