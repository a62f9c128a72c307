/*
 * Relative layout that, while selectStatus is true, takes mostly vertical drags away from its
 * children and reports a long downward drag to its ScrollBackListener. dispatchTouchEvent records
 * the raw down point for every gesture, onInterceptTouchEvent compares later moves with it, and
 * once the layout has the gesture onTouchEvent checks the downward distance on each move.
 */
package com.bradaria.course.ui.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.core.view.MotionEventCompat;

import com.bradaria.course.R;

/**
 * 作用:选中状态下拦截竖向滑动,下滑超过150px时回调监听
 */
public class ScheduleAllDateLayout extends RelativeLayout {

    private ScrollBackListener scrollBackListener;
    /**
     * Raw screen x and y of the last ACTION_DOWN; captured in dispatchTouchEvent because it runs
     * before any child can consume the down event.
     */
    private float[] downPosition = new float[2];
    private int minDistance;
    public boolean selectStatus;

    public void setScrollBackListener(ScrollBackListener scrollBackListener) {
        this.scrollBackListener = scrollBackListener;
    }

    public ScheduleAllDateLayout(Context context) {
        this(context, null);
    }

    public ScheduleAllDateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScheduleAllDateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        minDistance = getResources().getDimensionPixelSize(R.dimen.calendar_min_distance);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downPosition[0] = ev.getRawX();
            downPosition[1] = ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            float x = ev.getRawX();
            float y = ev.getRawY();
            float deltaX = Math.abs(x - downPosition[0]);
            float deltaY = Math.abs(y - downPosition[1]);
            // A drag counts as vertical when it exceeds minDistance and is more than twice the
            // horizontal offset: with a 40 px minDistance, dy 60 and dx 25 qualifies (60 > 50),
            // while dy 60 and dx 35 does not.
            if (deltaY > minDistance && deltaY > deltaX * 2) {
                return selectStatus;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ev.getRawX();
        ev.getRawY();
        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                handleSwipeDown(ev);
                break;
        }
        // Returning true keeps this layout as the target for the rest of the gesture, so later
        // moves arrive here.
        return true;
    }

    public void setSelectStatus(boolean selectStatus) {
        this.selectStatus = selectStatus;
    }

    private void handleSwipeDown(MotionEvent ev) {
        float curY = ev.getRawY();
        float deltaY = curY - downPosition[1];
        // Signed difference, so only downward drags count; the limit is a fixed 150 raw pixels
        // rather than minDistance, and it is tested on every move, so the callback can run several
        // times in one gesture.
        if (deltaY > 150) {
            // scrollBackListener must be set before touches reach this point; it is not
            // null-checked.
            scrollBackListener.onScrollBack();
        }
    }
}
