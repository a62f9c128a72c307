/*
 * Draws a faint circle with a wave-shaped fill inside it, clipped to the circle, and sets the
 * fill's surface at the level given by setPercent. start() runs an endless two-second animator
 * that sweeps phase through one full sine period and redraws on every frame, which makes the wave
 * slide sideways. stop() cancels it, and detaching from the window stops it as well.
 */
package com.bradaria.core.ui.customView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Circle filled up to a level ({@link #setPercent(float)}) whose surface moves as a wave once
 * {@link #start()} ran.
 */
public class WaveView extends View {

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();
    private float percent;
    private float phase;
    private ValueAnimator animator;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(0x66FF7767);
        backPaint.setColor(0x1AFF7767);
    }

    /**
     * Fill level between 0 (empty) and 1 (full).
     */
    public void setPercent(float percent) {
        // Clamped: 1.4 becomes 1 and -0.2 becomes 0.
        this.percent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    public void start() {
        // A second start() while the animation runs keeps the current animator instead of stacking
        // another one.
        if (animator != null && animator.isRunning()) {
            return;
        }
        // Phase runs from 0 to 2π, one full sine period, so each repeat continues the wave without
        // a jump.
        animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        animator.setDuration(2000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            // Cleared so the next start() builds a fresh animator.
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        // The circle fits the shorter side and is centered; clipping to it keeps the rectangular
        // wave path inside the circle.
        float radius = Math.min(w, h) / 2f;
        clipPath.reset();
        clipPath.addCircle(w / 2f, h / 2f, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        canvas.drawCircle(w / 2f, h / 2f, radius, backPaint);
        // Surface height measured from the top: with h = 200 and percent 0.25 the level is at 150,
        // so the bottom quarter is filled.
        float level = h * (1 - percent);
        // The wave rises and falls by 4% of the height: 8 px above and below the level when h =
        // 200.
        float amplitude = h * 0.04f;
        wavePath.reset();
        wavePath.moveTo(0, h);
        // Samples the sine every 4 px; one full wavelength spans the width, shifted by phase.
        for (int x = 0; x <= w; x += 4) {
            float y = (float) (level + amplitude * Math.sin(2 * Math.PI * x / w + phase));
            wavePath.lineTo(x, y);
        }
        // Closes the shape down the right side and along the bottom back to the start at the
        // bottom left.
        wavePath.lineTo(w, h);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
