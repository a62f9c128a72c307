/*
 * Stands in for com.handmark.pulltorefresh.library.PullToRefreshBase of Android-PullToRefresh
 * (Chris Banes, with the fork's setStateWithoutCallListner; not served by the registry). It holds
 * the refreshable view between a header and a footer, follows the pull gesture, and reports a
 * refresh (pull from the start) or a load-more (pull from the end) to its listener.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Pulling resizes the header or footer directly and never animates, while the library scrolls the
 * whole layout and animates the header back into place.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    static final float FRICTION = 2.0f;
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    private final int touchSlop;
    private final int refreshHeight;

    private State state = State.RESET;
    private Mode mode = Mode.getDefault();
    private Mode currentMode;

    T mRefreshableView;
    private FrameLayout refreshableViewWrapper;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;

    private boolean isBeingDragged;
    private float lastMotionX;
    private float lastMotionY;
    private float initialMotionY;

    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        if (attrs != null) {
            // Only ptrMode is read from the attributes; the library also reads its other ptr
            // attributes, such as ptrAnimationStyle and ptrDrawable.
            mode = Mode.mapIntToValue(attrs.getAttributeIntValue(RES_AUTO, "ptrMode", mode.getIntValue()));
        }
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, (AttributeSet) null);
        setMode(mode);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        // The animation style is ignored here, while the library uses it to pick a rotating or
        // flipping loading layout.
        this(context, mode);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(getPullToRefreshScrollDirection() == Orientation.HORIZONTAL
                ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        currentMode = mode != Mode.PULL_FROM_END ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;

        mRefreshableView = createRefreshableView(context, attrs);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(mRefreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        super.addView(headerLayout, -1, loadingLayoutParams());
        super.addView(refreshableViewWrapper, -1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        super.addView(footerLayout, -1, loadingLayoutParams());
        setLoadingSize(headerLayout, 0);
        setLoadingSize(footerLayout, 0);
    }

    private LinearLayout.LayoutParams loadingLayoutParams() {
        return getPullToRefreshScrollDirection() == Orientation.HORIZONTAL
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
    }

    /** Child views declared inside the layout go to the refreshable view when it is a ViewGroup. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    protected FrameLayout getRefreshableViewWrapper() {
        return refreshableViewWrapper;
    }

    public final Mode getMode() {
        return mode;
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final State getState() {
        return state;
    }

    public final void setMode(Mode mode) {
        if (mode != null && mode != this.mode) {
            this.mode = mode;
            currentMode = mode != Mode.PULL_FROM_END ? Mode.PULL_FROM_START : Mode.PULL_FROM_END;
            if (!isRefreshing()) {
                resetLayouts();
            }
        }
    }

    public final boolean isPullToRefreshEnabled() {
        return mode.permitsPullToRefresh();
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /** Ends the refresh in progress and hides the header or footer. */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    /** Changes to the returned layout apply to the header, the footer, or both. */
    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setLoadingDrawable(android.graphics.drawable.Drawable drawable) {
                if (includeStart) {
                    headerLayout.setLoadingDrawable(drawable);
                }
                if (includeEnd) {
                    footerLayout.setLoadingDrawable(drawable);
                }
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                if (includeStart) {
                    headerLayout.setRefreshingLabel(refreshingLabel);
                }
                if (includeEnd) {
                    footerLayout.setRefreshingLabel(refreshingLabel);
                }
            }
        };
    }

    public void setRefreshingLabel(CharSequence refreshingLabel, Mode mode) {
        getLoadingLayoutProxy(mode.showHeaderLoadingLayout(), mode.showFooterLoadingLayout())
                .setRefreshingLabel(refreshingLabel);
    }

    /** Shows the given state (REFRESHING shows the loading header) without telling the listener. */
    public final void setStateWithoutCallListner(State state, final boolean... params) {
        applyState(state, false, params);
    }

    final void setState(State state, final boolean... params) {
        applyState(state, true, params);
    }

    /**
     * The params array is ignored here; in the library its first value says whether to scroll the
     * header into view, and the listener is called once that scroll ends rather than at once.
     */
    private void applyState(State state, boolean callListener, boolean... params) {
        this.state = state;
        switch (state) {
            case RESET:
                resetLayouts();
                break;
            case PULL_TO_REFRESH:
                currentLayout().pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                currentLayout().releaseToRefresh();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                LoadingLayout layout = currentLayout();
                layout.refreshing();
                setLoadingSize(layout, refreshHeight);
                if (callListener) {
                    callRefreshListener();
                }
                break;
            case OVERSCROLLING:
            default:
                break;
        }
    }

    private void callRefreshListener() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_START) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private LoadingLayout currentLayout() {
        return currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
    }

    private void resetLayouts() {
        isBeingDragged = false;
        headerLayout.reset();
        footerLayout.reset();
        setLoadingSize(headerLayout, 0);
        setLoadingSize(footerLayout, 0);
    }

    private void setLoadingSize(View layout, int size) {
        ViewGroup.LayoutParams lp = layout.getLayoutParams();
        if (lp == null) {
            return;
        }
        if (getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
            lp.width = size;
        } else {
            lp.height = size;
        }
        layout.setLayoutParams(lp);
    }

    private boolean isReadyForPull() {
        switch (mode) {
            case PULL_FROM_START:
                return isReadyForPullStart();
            case PULL_FROM_END:
                return isReadyForPullEnd();
            case BOTH:
                return isReadyForPullEnd() || isReadyForPullStart();
            default:
                return false;
        }
    }

    private float along(MotionEvent event) {
        return getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? event.getX() : event.getY();
    }

    private float across(MotionEvent event) {
        return getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? event.getY() : event.getX();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // While a refresh runs this returns false so the list keeps scrolling, whereas the library
        // by default takes over move events until the refresh ends.
        if (!isPullToRefreshEnabled() || isRefreshing()) {
            return false;
        }
        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = along(event);
                    lastMotionX = across(event);
                    isBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(event);
                break;
            default:
                break;
        }
        return isBeingDragged;
    }

    /** Starts the drag once the finger has moved past the slop towards an end the view is at. */
    private void startDragIfPulled(MotionEvent event) {
        if (isBeingDragged || !isReadyForPull()) {
            return;
        }
        final float value = along(event);
        final float diff = value - lastMotionY;
        final float oppositeDiff = across(event) - lastMotionX;
        if (Math.abs(diff) > touchSlop && Math.abs(diff) > Math.abs(oppositeDiff)) {
            if (mode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
                lastMotionY = value;
                isBeingDragged = true;
                currentMode = Mode.PULL_FROM_START;
            } else if (mode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
                lastMotionY = value;
                isBeingDragged = true;
                currentMode = Mode.PULL_FROM_END;
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A refresh in progress lets touches pass here, while the library by default consumes them
        // until the refresh ends.
        if (!isPullToRefreshEnabled() || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = along(event);
                    lastMotionX = across(event);
                    isBeingDragged = false;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(event);
                if (isBeingDragged) {
                    lastMotionY = along(event);
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    if (state == State.RELEASE_TO_REFRESH
                            && (onRefreshListener != null || onRefreshListener2 != null)) {
                        setState(State.REFRESHING, true);
                    } else {
                        setState(State.RESET);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void pullEvent() {
        final float distance = currentMode == Mode.PULL_FROM_START
                ? initialMotionY - lastMotionY : lastMotionY - initialMotionY;
        final int size = Math.round(Math.max(0f, -distance) / FRICTION);
        setLoadingSize(currentLayout(), size);
        if (size == 0) {
            return;
        }
        if (state != State.PULL_TO_REFRESH && size < refreshHeight) {
            setState(State.PULL_TO_REFRESH);
        } else if (state != State.RELEASE_TO_REFRESH && size >= refreshHeight) {
            setState(State.RELEASE_TO_REFRESH);
        }
    }

    public abstract Orientation getPullToRefreshScrollDirection();

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullEnd();

    protected abstract boolean isReadyForPullStart();

    public enum AnimationStyle {
        ROTATE, FLIP
    }

    public enum Mode {
        DISABLED(0x0),
        PULL_FROM_START(0x1),
        PULL_FROM_END(0x2),
        BOTH(0x3),
        MANUAL_REFRESH_ONLY(0x4);

        private final int mIntValue;

        Mode(int modeInt) {
            mIntValue = modeInt;
        }

        static Mode getDefault() {
            return PULL_FROM_START;
        }

        static Mode mapIntToValue(final int modeInt) {
            for (Mode value : Mode.values()) {
                if (modeInt == value.getIntValue()) {
                    return value;
                }
            }
            return getDefault();
        }

        boolean permitsPullToRefresh() {
            return !(this == DISABLED || this == MANUAL_REFRESH_ONLY);
        }

        public boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        public boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }

        int getIntValue() {
            return mIntValue;
        }
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(final PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(final PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(final PullToRefreshBase<V> refreshView);
    }
}
