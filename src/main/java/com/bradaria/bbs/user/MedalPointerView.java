/*
 * Draws a row of three small dots, vertically centered, painting the dot at the selected index red
 * and the other two gray. onMeasure ignores the parent's specs, fixes the view at 47 by 9 dp and
 * computes the dot centers that onDraw reads, so drawing relies on a measure pass having run
 * first. setRedPosition moves the highlight and requests a redraw.
 */
package com.bradaria.bbs.user;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bradaria.core.utils.DensityUtils;

public class MedalPointerView extends View {
	private int viewWidth;
	private int viewHeight;
    /**
     * Filled in onMeasure; until then all three centers are 0.
     */
    private float[] dotCenterX = new float[3];
    private float dotRadius;
    private int selectedIndex = 0;
    private Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Context context;

    public MedalPointerView(Context context) {
        this(context, null);
    }

    public MedalPointerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        dotRadius = DensityUtils.dpToPx(context, 4.5F);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        dotPaint.setColor(Color.GRAY);
        dotPaint.setColor(selectedIndex == 0 ? Color.RED : Color.GRAY);
        // All dots share one vertical center, half the measured height.
        canvas.drawCircle(dotCenterX[0], 1.0F * viewHeight / 2, dotRadius, dotPaint);
        dotPaint.setColor(selectedIndex == 1 ? Color.RED : Color.GRAY);
        canvas.drawCircle(dotCenterX[1], 1.0F * viewHeight / 2, dotRadius, dotPaint);
        dotPaint.setColor(selectedIndex == 2 ? Color.RED : Color.GRAY);
        canvas.drawCircle(dotCenterX[2], 1.0F * viewHeight / 2, dotRadius, dotPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = (int) DensityUtils.dpToPx(context, 47.0F);
        viewHeight = (int) DensityUtils.dpToPx(context, 9.0F);
        setMeasuredDimension(viewWidth, viewHeight);
        // Integer division, so a 47 px width gives a middle center of 23.
        dotCenterX[1] = viewWidth / 2;
        // Centers sit one diameter plus 10 dp apart, which leaves exactly 10 dp between the edges
        // of neighbouring dots.
        dotCenterX[0] = dotCenterX[1] - DensityUtils.dpToPx(context, 10.0F) - dotRadius * 2;
        dotCenterX[2] = dotCenterX[1] + DensityUtils.dpToPx(context, 10.0F) + dotRadius * 2;
    }
    
    /**
     * Any int is accepted; values other than 0, 1 or 2 leave all three dots gray.
     */
    public void setRedPosition(int position) {
        selectedIndex = position;
        invalidate();
    }
}
