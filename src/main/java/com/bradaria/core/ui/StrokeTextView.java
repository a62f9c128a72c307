/*
 * Draws the text twice in each frame. The first pass is a white outline stroked at an eighth of
 * the text size, and the second fills the glyphs in the view's own colour on top, so the text gets
 * a white border. The onDraw colour swaps and the invalidate override share the drawingStroke
 * flag. animateTo runs a one-second int animator that writes each frame's value as the text.
 */
package com.bradaria.core.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text drawn with a white outline; {@link #animateTo(int, int)} counts a number up or down.
 */
public class StrokeTextView extends AppCompatTextView {

    private static final long DURATION_MS = 1000L;

    private ValueAnimator animator;
    private boolean drawingStroke;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the numbers from "from" to "to" in turn, then stays on "to".
     */
    public void animateTo(int from, int to) {
        // Cancelling first stops two animators from overwriting each other's text; the new count
        // always starts at "from", not at what is shown.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int textColor = getCurrentTextColor();
        Paint paint = getPaint();
        drawingStroke = true;
        paint.setStyle(Paint.Style.STROKE);
        // The outline grows with the text: 48px text gives a 6px stroke, and half of it lies
        // outside the glyph edge.
        paint.setStrokeWidth(getTextSize() / 8);
        setTextColor(Color.WHITE);
        super.onDraw(canvas);
        // The fill pass covers the inner half of the stroke, so only a white rim stays visible.
        paint.setStyle(Paint.Style.FILL);
        setTextColor(textColor);
        // The flag is cleared only after the colour is restored, so both colour swaps fall inside
        // the guarded window.
        drawingStroke = false;
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        // the colour swaps in onDraw must not schedule another frame
        if (!drawingStroke) {
            super.invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the animator from setting text on a view that has left the window.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
