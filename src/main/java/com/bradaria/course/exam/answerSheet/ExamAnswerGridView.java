/*
 * GridView that always reports five columns and measures its full content height, so all rows show
 * when it is placed inside a scrolling parent.
 */
package com.bradaria.course.exam.answerSheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExamAnswerGridView extends GridView {

    public ExamAnswerGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so Integer.MAX_VALUE >> 2, which is
        // 536870911, is used as the largest size. AT_MOST lets the grid take as much height as its
        // rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >>
                        2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public ExamAnswerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExamAnswerGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getNumColumns() {
        return 5;
    }
}
