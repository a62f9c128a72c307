/*
 * Makes a frame layout that the user can drag around, with its Y clamped to a lower bound set
 * through setMaxHight. onInterceptTouchEvent records the raw screen position of each event it
 * sees. It takes over the gesture when the touch lands more than 20 dp from the layout's left or
 * top edge. onTouchEvent then moves the view by the raw-coordinate difference since the last
 * recorded position. Dragging is ignored while smallViewVisible is set, and a down event notifies
 * the registered callback.
 */
package com.bradaria.course.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.view.MotionEventCompat;

import com.bradaria.core.utils.DensityUtils;

/**
 * 直播界面
 */

public class GenseeVideoLayout extends FrameLayout {
    /**
     * The last raw screen position, written by both touch handlers. ACTION_MOVE measures its
     * offset from it.
     */
    private float lastRawX;
    private float lastRawY;

    /**
     * Used as the smallest Y the view may be moved to. It stays 0 until setMaxHight is called.
     */
    private float maxHeight;
    private boolean smallViewVisible = false;
    private VideoLayoutCallback callBack;

    public void setCallBack(VideoLayoutCallback callBack) {
        this.callBack = callBack;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
    }

    public void setMaxHight(float hight) {
        maxHeight = hight;
    }

    public GenseeVideoLayout(final Context context) {
        this(context, null);
    }

    public GenseeVideoLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GenseeVideoLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    public void setSmallViewVisible(boolean smallViewVisible) {
        this.smallViewVisible = smallViewVisible;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float xDistance = ev.getX();
        float yDistance = ev.getY();
        lastRawX = ev.getRawX();
        lastRawY = ev.getRawY();

        // 20 dp in pixels. At density 3 this is 60 px, so a touch at x=70 is intercepted, while
        // one at (10, 40) goes on to the children.
        float diatance = DensityUtils.dp2px(getContext(), 20.0F);
        if (xDistance > diatance || yDistance > diatance) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // The gesture is refused here without updating the last position.
        if (smallViewVisible) {
            return false;
        }

        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                if (null != callBack)
                    callBack.onTouchDown();
                break;
            case MotionEvent.ACTION_MOVE:
                float offsetX = rawX - lastRawX;
                float offsetY = rawY - lastRawY;
                setX(getX() + offsetX);
                // For example, with getY 100, offsetY -30 and maxHeight 80, newTop is 70, below
                // 80, so Y snaps to 80. X has no bound.
                float newTop = getY() + offsetY;
                if (newTop < maxHeight) {
                    setY(maxHeight);
                } else {
                    setY(getY() + offsetY);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Zeros are stored as the last position. The next event recorded by either handler
                // overwrites them before a move uses them.
                rawX = 0;
                rawY = 0;
                break;
        }
        lastRawX = rawX;
        lastRawY = rawY;

        // Returning true keeps the rest of the gesture coming to this handler.
        return true;
    }


}
