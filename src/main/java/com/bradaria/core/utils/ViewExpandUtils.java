package com.bradaria.core.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Animated show and hide of a panel by its height.
 */
public final class ViewExpandUtils {

    private static final long DURATION = 300L;

    private ViewExpandUtils() {
    }

    /** Shrinks the view from {@code height} to nothing, then hides it. */
    public static void collapse(Context context, View view, int height) {
        animate(view, height, 0);
    }

    /** Shows the view and grows it from nothing to {@code height}. */
    public static void expand(View view, int height) {
        animate(view, 0, height);
    }

    /** Hides the material panel (the answer field gets its room). */
    public static void expandView(Context context, View view, int height) {
        collapse(context, view, height);
    }

    /** Shows the material panel again at {@code height}. */
    public static void collapseView(View view, int height) {
        expand(view, height);
    }

    private static void animate(View view, int from, int to) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                lp.height = (int) a.getAnimatedValue();
                view.setLayoutParams(lp);
            }
            if (a.getAnimatedFraction() >= 1f && to == 0) {
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }
}
