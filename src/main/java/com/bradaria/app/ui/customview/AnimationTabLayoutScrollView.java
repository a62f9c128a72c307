package com.bradaria.app.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports how far a floating tab row has flown in. Below
 * animRangeY - marginFlyAnim the state is BEFORE; from there up to animRangeY it is ANIMATING, with
 * the alpha going from 0 to 1 and the margin from marginFlyAnim to 0; past animRangeY it is AFTER.
 */
public class AnimationTabLayoutScrollView extends ScrollView {

    public enum AnimationState {
        BEFORE, ANIMATING, AFTER
    }

    public interface OnAnimationListener {
        void onAnimation(float viewAlpha, float viewMargin, AnimationState state);
    }

    private float animRangeY;
    private float marginFlyAnim;
    private OnAnimationListener listener;
    private AnimationState lastState;

    public AnimationTabLayoutScrollView(Context context) {
        super(context);
    }

    public AnimationTabLayoutScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimRangeY(float animRangeY) {
        this.animRangeY = animRangeY;
    }

    public void setMarginFlyAnim(float marginFlyAnim) {
        this.marginFlyAnim = marginFlyAnim;
    }

    public void setOnAnimationListener(OnAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) {
            return;
        }
        float start = animRangeY - marginFlyAnim;
        if (t < start) {
            // BEFORE and AFTER are reported once per change, ANIMATING on every step.
            if (lastState != AnimationState.BEFORE) {
                lastState = AnimationState.BEFORE;
                listener.onAnimation(0f, marginFlyAnim, AnimationState.BEFORE);
            }
        } else if (t >= animRangeY) {
            if (lastState != AnimationState.AFTER) {
                lastState = AnimationState.AFTER;
                listener.onAnimation(1f, 0f, AnimationState.AFTER);
            }
        } else {
            lastState = AnimationState.ANIMATING;
            float fraction = marginFlyAnim <= 0 ? 1f : (t - start) / marginFlyAnim;
            listener.onAnimation(fraction, marginFlyAnim * (1 - fraction), AnimationState.ANIMATING);
        }
    }
}
