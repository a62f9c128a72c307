package com.bradaria.course.questionbank.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The head of a question page: its type (with the score where shown) and its number.
 */
public class QuestionTypeView extends LinearLayout {

    private final TextView typeText;
    private final TextView numberText;

    public QuestionTypeView(Context context) {
        this(context, null);
    }

    public QuestionTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        typeText = new TextView(context);
        numberText = new TextView(context);
        addView(typeText);
        addView(numberText);
    }

    /**
     * sequence is the question's number in the paper; a question of a bigger one (not top) shows
     * no number of its own.
     */
    public void bind(int sequence, int currentIndex, String title, boolean top) {
        typeText.setText(title);
        numberText.setText(top ? " " + sequence : "");
    }
}
