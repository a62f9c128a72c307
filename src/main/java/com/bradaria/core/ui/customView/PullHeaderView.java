/*
 * Builds the header of a SmartRefresh layout in code from a small spinner and a status line. The
 * refresh layout calls onStateChanged as the pull moves through its states. The header maps each
 * new state to one of four string resources and shows the spinner only while refreshing.
 */
package com.bradaria.core.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bradaria.ucapp.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Pull-to-refresh header: a line of text that follows the pull ("pull", "release", "refreshing")
 * with a spinner while refreshing.
 */
public class PullHeaderView extends LinearLayout implements RefreshHeader {

    private final ProgressBar progressBar;
    private final TextView tvState;

    public PullHeaderView(Context context) {
        this(context, null);
    }

    public PullHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Vertical padding of 12 dp above and below gives the header its height when pulled open.
        int padding = dp(12);
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        // Hidden until the Refreshing state; GONE also drops its 20 dp width and 8 dp margin, so
        // the text stays centered.
        progressBar.setVisibility(GONE);
        LayoutParams pbParams = new LayoutParams(dp(20), dp(20));
        pbParams.rightMargin = dp(8);
        addView(progressBar, pbParams);
        tvState = new TextView(context);
        tvState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvState.setText(R.string.core_pull_to_refresh);
        addView(tvState);
    }

    @NonNull
    @Override
    public View getView() {
        // The refresh layout places the returned view as its header, so the whole LinearLayout
        // serves as the header.
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        // Only the new state is used; every state other than the three named ones falls back to
        // the pull prompt with the spinner hidden.
        switch (newState) {
            case ReleaseToRefresh:
                progressBar.setVisibility(GONE);
                tvState.setText(R.string.core_release_to_refresh);
                break;
            case Refreshing:
                progressBar.setVisibility(VISIBLE);
                tvState.setText(R.string.core_refreshing);
                break;
            // The finished text stays until the next state change sets another text.
            case RefreshFinish:
                progressBar.setVisibility(GONE);
                tvState.setText(R.string.core_refresh_finished);
                break;
            default:
                progressBar.setVisibility(GONE);
                tvState.setText(R.string.core_pull_to_refresh);
                break;
        }
    }

    private int dp(int value) {
        // Converts dp to whole pixels by truncation: at density 2.75, 20 dp gives 55 px and 12 dp
        // gives 33 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
