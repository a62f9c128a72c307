/*
 * Shows a whole number that steps from one value to another over 800 ms. setNumbers only stores
 * the two ends, and nothing moves until start builds an animator from the ends last stored.
 */
package com.bradaria.app.ui.signin;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that counts from one whole number up to another: setNumbers(from, to).start().
 */
public class CountUpTextView extends AppCompatTextView {
    private static final long DURATION_MILLIS = 800L;

    private int from;
    private int to;

    public CountUpTextView(Context context) {
        super(context);
    }

    public CountUpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountUpTextView setNumbers(int from, int to) {
        this.from = from;
        this.to = to;
        return this;
    }

    /**
     * ofInt interpolates between the stored ends and gives each frame's value as a boxed integer,
     * so String.valueOf prints plain digits. With from 10 and to 3 it counts down, and equal ends
     * leave one value on screen.
     */
    public void start() {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION_MILLIS);
        animator.addUpdateListener(a -> setText(String.valueOf(a.getAnimatedValue())));
        animator.start();
    }
}
