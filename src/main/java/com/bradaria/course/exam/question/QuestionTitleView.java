package com.bradaria.course.exam.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradaria.course.R;
import com.bradaria.course.exam.ExamHelper;
import com.bradaria.course.exam.answerSheet.AnswerSheetListener;

import java.text.DecimalFormat;

/**
 * The title row of a question page: its type, "sequence/total", its score and the answer-sheet
 * button, which tells the page's AnswerSheetListener.
 */
public class QuestionTitleView extends LinearLayout {
    private final TextView nameView;
    private final TextView sequenceView;
    private final TextView scoreView;
    private final TextView sheetView;
    private int sequence;
    private int total;
    private AnswerSheetListener listener;

    public QuestionTitleView(Context context) {
        this(context, null);
    }

    public QuestionTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        nameView = addText(context);
        sequenceView = addText(context);
        scoreView = addText(context);
        sheetView = addText(context);
        sheetView.setText(R.string.course_exam_answer_sheet);
        sheetView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.navigateToQuestion();
                }
            }
        });
    }

    private TextView addText(Context context) {
        TextView view = new TextView(context);
        // a gap after each part keeps the row's words apart
        view.setPadding(0, 0, (int) (8 * context.getResources().getDisplayMetrics().density), 0);
        addView(view);
        return view;
    }

    /**
     * 2.0 gives "2", 2.5 gives "2.5".
     */
    public static String formatScore(double score) {
        return new DecimalFormat("#.#").format(score);
    }

    public void setAnswerSheetsListener(AnswerSheetListener listener) {
        this.listener = listener;
    }

    public void setCurQuestionName(int stringRes) {
        if (stringRes != 0) {
            nameView.setText(stringRes);
        }
    }

    public void setCurQuestionNameTxt(String name) {
        nameView.setText(name);
    }

    public void setCurQuestionSequence(int sequence) {
        this.sequence = sequence;
        refreshView();
    }

    public void setCurQuestionTotal(int total) {
        this.total = total;
        refreshView();
    }

    public void setCurQuestionScore(double score) {
        scoreView.setText(getResources().getString(R.string.question_title_score, formatScore(score)));
    }

    public void init() {
        refreshView();
    }

    public void refreshView() {
        sequenceView.setText(sequence + "/" + total);
    }

    public static void setNumber(QuestionTitleView view, int number) {
        view.setCurQuestionSequence(number);
    }

    public static void setQuestionNo(QuestionTitleView view, int number) {
        view.setCurQuestionSequence(number);
    }

    public static void setAnswerIndex(QuestionTitleView view, int total) {
        view.setCurQuestionTotal(total);
    }

    public static void setProgress(QuestionTitleView view, double score) {
        view.setCurQuestionScore(score);
    }

    public static void setScore(QuestionTitleView view, double score) {
        view.setCurQuestionScore(score);
    }

    public static void setTitle(QuestionTitleView view, String questionType) {
        view.setCurQuestionName(ExamHelper.getQuestionTypeRes(questionType));
    }

    public static void setQuestionType(QuestionTitleView view, String questionType) {
        view.setCurQuestionName(ExamHelper.getQuestionTypeRes(questionType));
    }
}
