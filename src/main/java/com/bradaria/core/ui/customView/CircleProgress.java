/*
 * Draws two arcs on the same oval in each frame: a full light ring, and over it a round-capped arc
 * starting at the top. The second arc's sweep is the progress as a percentage of 360 degrees.
 * Every set clamps progress to 0-100, and the animated setter passes each frame through that same
 * clamping setter.
 */
package com.bradaria.core.ui.customView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress indicator: a grey ring with the done part drawn over it.
 */
public class CircleProgress extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 2dp stroke width is converted to pixels: at density 2.5 it is 5px.
        float stroke = 2 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(0xFFE5E5E5);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFFF7767);
    }

    /**
     * Progress between 0 and 100.
     */
    public void setProgress(float progress) {
        // Clamping: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    /**
     * Sets the progress, turning the ring to it over a short time when animate is set.
     */
    public void setProgress(float progress, boolean animate) {
        if (!animate) {
            setProgress(progress);
            return;
        }
        // Starts from the current value, which is already clamped; the target is clamped only as
        // each frame passes through setProgress.
        ValueAnimator animator = ValueAnimator.ofFloat(this.progress, progress);
        animator.setDuration(300L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the ring inside the bounds: a 5px stroke in a 100px
        // view gives an oval from 2.5 to 97.5.
        float inset = progressPaint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // An angle of -90 is the top, and the sweep runs clockwise: a progress of 25 sweeps 90
        // degrees, to the right side.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, progressPaint);
    }
}
