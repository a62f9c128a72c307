package com.bradaria.course.newExamlibrary;

import android.content.Context;
import android.util.AttributeSet;

import com.bradaria.course.exam.ExamAnalysisView;
import com.bradaria.course.exam.ExamQuestionEntity;

/**
 * The analysis under a question of the older engine, shown as the exam's.
 */
public class NewExamAnalysisView extends ExamAnalysisView {

    public NewExamAnalysisView(Context context) {
        super(context);
    }

    public NewExamAnalysisView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void bindAnalysis(NewExamAnalysisView view, ExamQuestionEntity question) {
        view.setQuestion(question);
    }
}
