/*
 * Stands in for com.scwang.smartrefresh.layout.SmartRefreshLayout of SmartRefreshLayout 1.x (not
 * served by the registry). It holds its content below a header, follows the pull-down gesture
 * while the content is at its top, and reports a refresh to its listener when released far
 * enough; finishRefresh() closes the header again.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    /**
     * Half the finger's travel becomes header height, as with the library's default drag rate, but
     * applied evenly at every distance, while the library damps the pull the further it goes.
     */
    private static final float DRAG_RATE = 0.5f;

    private final FrameLayout headerContainer;
    private final int touchSlop;
    private final int headerHeight;

    private RefreshHeader refreshHeader;
    private OnRefreshListener refreshListener;
    private RefreshState state = RefreshState.None;

    private boolean isBeingDragged;
    private float initialY;
    private float initialX;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A refresh triggers once the header reaches 60dp here, whereas the library's default
        // header height is 100dp.
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        headerContainer = new FrameLayout(context);
        super.addView(headerContainer, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        refreshHeader = header;
        headerContainer.removeAllViews();
        View view = header.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        headerContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /**
     * Closes the header at once and from any state, so a call during a pull also ends that pull,
     * whereas the library animates the header back.
     */
    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            moveTo(RefreshState.RefreshFinish);
        }
        setHeaderOffset(0);
        moveTo(RefreshState.None);
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    private void moveTo(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        // Only onStateChanged reaches the header here, whereas the library also calls its moving,
        // start-animation and finish hooks.
        if (refreshHeader != null) {
            refreshHeader.onStateChanged(this, oldState, newState);
        }
    }

    private void setHeaderOffset(int offset) {
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        lp.height = offset;
        headerContainer.setLayoutParams(lp);
    }

    private View content() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /** True when the content, or a scrollable view of it under the finger, can still scroll up. */
    private static boolean canScrollUp(View view, float x, float y) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float localX = x + group.getScrollX() - child.getLeft();
                float localY = y + group.getScrollY() - child.getTop();
                if (localX >= 0 && localY >= 0 && localX < child.getWidth() && localY < child.getHeight()
                        && canScrollUp(child, localX, localY)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state == RefreshState.Refreshing || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = ev.getX();
                initialY = ev.getY();
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                break;
            default:
                break;
        }
        return isBeingDragged;
    }

    /** Starts the drag once the finger has moved down past the slop while the content is at its top. */
    private void startDragIfPulled(MotionEvent ev) {
        float dy = ev.getY() - initialY;
        float dx = ev.getX() - initialX;
        View content = content();
        if (!isBeingDragged && dy > touchSlop && dy > Math.abs(dx) && content != null
                && !canScrollUp(content, initialX - content.getLeft(), initialY - content.getTop())) {
            isBeingDragged = true;
            initialY = ev.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state == RefreshState.Refreshing || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = ev.getX();
                initialY = ev.getY();
                isBeingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev);
                if (isBeingDragged) {
                    int offset = Math.max(0, Math.round((ev.getY() - initialY) * DRAG_RATE));
                    setHeaderOffset(offset);
                    moveTo(offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    if (state == RefreshState.ReleaseToRefresh) {
                        // Jumps straight to the header height and calls onRefresh at once, without
                        // the animation the library plays before reporting the refresh.
                        setHeaderOffset(headerHeight);
                        moveTo(RefreshState.Refreshing);
                        if (refreshListener != null) {
                            refreshListener.onRefresh(this);
                        }
                    } else {
                        moveTo(RefreshState.PullDownCanceled);
                        setHeaderOffset(0);
                        moveTo(RefreshState.None);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }
}
