/*
 * Stops a vertical NestedScrollView from taking horizontal drags. It remembers where a touch went
 * down. Once a move is wider than the touch slop and more horizontal than vertical, it declines to
 * intercept, so the child keeps the gesture.
 */
package com.bradaria.core.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view that leaves mostly horizontal drags to its children (pagers, horizontal lists).
 */
public class NoConflicScrollView extends NestedScrollView {

    private final int touchSlop;
    private float downX;
    private float downY;

    public NoConflicScrollView(Context context) {
        this(context, null);
    }

    public NoConflicScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Example with a slop of 16 px: a move of 30 px across and 10 px down is left to
                // the child; 10 px across and 30 px down goes to the normal scroll-view check.
                if (dx > touchSlop && dx > dy) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
