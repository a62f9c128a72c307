/*
 * Draws the row of weekday names over a calendar, one label per column, centred both ways. Labels
 * come from the calendar_week string array, and colour and size from the WeekBarView XML
 * attributes, with defaults #666666 and 11. The constructor reads the attributes before building
 * the Paint, since initPaint uses textColor and textSize. onMeasure falls back to 300 by 30
 * density-scaled units when the parent gives only an upper bound.
 */
package com.bradaria.course.ui.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.bradaria.course.R;

public class WeekBarView extends View{

    private int                     textColor;
    private int                     textSize;
    private Paint                   paint;
    private DisplayMetrics          metrics;
    private String[]                weekDays;

    public WeekBarView(Context context) {
        this(context, null);
    }

    public WeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        initPaint();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.WeekBarView);
        textColor = a.getColor(R.styleable.WeekBarView_week_text_color, Color
                .parseColor("#666666"));
        // Integer in scale-independent units; initPaint multiplies it by scaledDensity, so 11 at a
        // scaledDensity of 2 gives 22 px.
        textSize = a.getInteger(R.styleable.WeekBarView_week_text_size, 11);
        weekDays = context.getResources().getStringArray(R.array.calendar_week);
        a.recycle();
    }

    private void initPaint() {
        metrics = getResources().getDisplayMetrics();
        paint = new Paint();
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize * metrics.scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();
        // Columns are always a seventh of the width, whatever the array length; integer division
        // drops the remainder, so a width of 1001 gives 143 px columns.
        final int itemWidth = width / 7;
        for(int i =0; i < weekDays.length; i++){
            String values = weekDays[i];
            // Centres each label in its column: in column 2 of 143 px, a 43 px label starts at 286
            // + 50 = 336.
            int offset = itemWidth * i + (itemWidth - (int) paint.measureText(values)) / 2;
            // ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down until the glyphs sit centred; height 60 with ascent -20 and descent 6 gives 30
            // + 7 = 37.
            float top = height / 2 - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(values, offset, (int)top, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int width;
        int height;

        // Only AT_MOST derives a size from the display density, capped at the spec size. EXACTLY
        // and UNSPECIFIED take the spec size as given.
        if (modeHeight == MeasureSpec.AT_MOST) {
            // At density 2 this is 60 px; if the parent allows only 50, the height is 50.
            height = Math.min((int) (metrics.density * 30), sizeHeight);
        } else {
            height = sizeHeight;
        }

        if (modeWidth == MeasureSpec.AT_MOST) {
            // The width fallback is 300 density units, 600 px at density 2, again capped by the
            // spec size.
            width = Math.min((int) (metrics.density * 300), sizeWidth);
        } else {
            width = sizeWidth;
        }

        setMeasuredDimension(width, height);
    }
}
