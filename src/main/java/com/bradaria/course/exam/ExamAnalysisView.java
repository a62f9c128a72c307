package com.bradaria.course.exam;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradaria.course.R;

/**
 * The analysis under a question of a marked paper: the right answer, the student's answer and the
 * explanation. It shows only for a question that has an analysis.
 */
public class ExamAnalysisView extends LinearLayout {
    private final TextView answerView;
    private final TextView analysisView;

    public ExamAnalysisView(Context context) {
        this(context, null);
    }

    public ExamAnalysisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        answerView = new TextView(context);
        analysisView = new TextView(context);
        addView(answerView);
        addView(analysisView);
        setVisibility(GONE);
    }

    public static void bindQuestion(ExamAnalysisView view, ExamQuestionEntity question) {
        view.setQuestion(question);
    }

    public void setQuestion(ExamQuestionEntity question) {
        if (!ExamHelper.hasAnalysis(question)) {
            setVisibility(GONE);
            return;
        }
        answerView.setText(getResources().getString(R.string.course_exam_answer_line,
                question.answer, question.studentAnswer == null ? "" : question.studentAnswer));
        analysisView.setText(Html.fromHtml(question.analysis));
        setVisibility(VISIBLE);
    }
}
