/*
 * Takes over touches on its area and reports each press to a TouchCallback. onInterceptTouchEvent
 * leaves children only those touches that start inside a 20dp square at the top-left corner. Any
 * other touch is intercepted, consumed by onTouchEvent, and reported through onActionDown when it
 * is ACTION_DOWN.
 */
package com.bradaria.course.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.view.MotionEventCompat;

import com.bradaria.core.utils.DensityUtils;

public class VideoLayout extends FrameLayout {

    private TouchCallback touchCallback;

    public VideoLayout(Context context) {
        this(context, null);
    }

    public VideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float downX = ev.getX();
        float downY = ev.getY();
        float min = DensityUtils.dp2px(getContext(), 20F);
        // 左上角区域的触摸交给子视图处理
        if (downX <= min && downY <= min) {
            return false;
        }
        return true;
    }

    /**
     * Returning true keeps the rest of each gesture coming here; setCallBack must run before the
     * first press, because the callback is called without a null check.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchCallback.onActionDown();
                break;
        }
        return true;
    }

    public void setCallBack(TouchCallback callBack) {
        touchCallback = callBack;
    }

    interface TouchCallback {
        void onActionDown();
    }
}
