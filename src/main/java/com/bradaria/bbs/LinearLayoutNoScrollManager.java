/*
 * A linear layout manager that reports no scrolling on either axis, so the RecyclerView using it
 * does not scroll under drag gestures.
 */
package com.bradaria.bbs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 禁止RecyclerView滑动
 */
public class LinearLayoutNoScrollManager extends LinearLayoutManager {
    public LinearLayoutNoScrollManager(Context context) {
        super(context);
    }

    /**
     * RecyclerView looks up this signature when the manager is named in its layoutManager XML
     * attribute.
     */
    public LinearLayoutNoScrollManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
