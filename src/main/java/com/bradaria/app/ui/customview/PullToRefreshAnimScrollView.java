/*
 * Pull-to-refresh container whose refreshable child is an AnimationTabLayoutScrollView, pulled
 * vertically; the base class asks the two readiness checks whether a pull may start at the top or
 * the bottom.
 */
package com.bradaria.app.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh wrapper around an AnimationTabLayoutScrollView.
 */
public class PullToRefreshAnimScrollView extends PullToRefreshBase<AnimationTabLayoutScrollView> {

    public PullToRefreshAnimScrollView(Context context) {
        super(context);
    }

    public PullToRefreshAnimScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected AnimationTabLayoutScrollView createRefreshableView(Context context, AttributeSet attrs) {
        AnimationTabLayoutScrollView scrollView = new AnimationTabLayoutScrollView(context, attrs);
        // The platform saves and restores view state only for views with an id, so the inner
        // scroll view gets one.
        scrollView.setId(View.generateViewId());
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        AnimationTabLayoutScrollView scrollView = getRefreshableView();
        View scrollViewChild = scrollView.getChildAt(0);
        if (scrollViewChild != null) {
            // Example: a 1200 px child in an 800 px container makes the end pull ready from
            // scrollY 400. With no child it is never ready.
            return scrollView.getScrollY() >= (scrollViewChild.getHeight() - getHeight());
        }
        return false;
    }
}
