/*
 * An ImageTextLayout whose setContent renders HTML through the inherited toSpanned into the
 * inherited textView.
 */
package com.bradaria.course.ui.vip.exercise;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * The material (阅读材料) of a question: plain HTML with pictures and no prefix.
 */
public class ExerciseImageTextLayout extends ImageTextLayout {

    public ExerciseImageTextLayout(Context context) {
        super(context);
    }

    public ExerciseImageTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExerciseImageTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContent(String html) {
        // The size is set again on every call, before the text, in scaled pixels so it follows the
        // user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setText(toSpanned(html));
    }
}
