/*
 * An edit field that removes the default background and paints its own underline in onDraw, 2dp
 * thick and coloured by whether the field has focus.
 */
package com.bradaria.course.exam;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.bradaria.core.utils.DensityUtils;

public class ExamEditView extends AppCompatEditText {
    private int strokeWidth = 1;
    private boolean readOnly = false;

    public ExamEditView(Context context) {
        this(context, null);
    }

    public ExamEditView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ExamEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        strokeWidth = (int) DensityUtils.dp2px(context, 2.0f);
        this.setBackground(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean focused = this.hasFocus();

        int width = this.getWidth();
        int height = this.getMeasuredHeight();

        Paint paint = new Paint();
        paint.setStrokeWidth(strokeWidth);

        if (!readOnly) {
            paint.setColor(Color.parseColor(focused ? "#6BBFFF" : "#353E54"));
        } else {
            paint.setColor(Color.parseColor("#D9D9D9"));
        }
        // The line is raised by one stroke width from the bottom so it stays inside the view; with
        // a height of 48 and a 4px stroke it is drawn at y 44.
        canvas.drawLine(getPaddingLeft(), height - strokeWidth,
                width - getPaddingRight() + getScrollX(), height - strokeWidth, paint);
    }
}
