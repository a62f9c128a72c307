/*
 * Pull-to-refresh list that sends scroll events to any number of registered listeners and adds a
 * scroll offset in pixels. Every constructor installs one OnScrollListener. On each scroll it
 * records the height and top of the first visible child under that child's position in
 * itemMetrics. getScrollHeight then sums the stored heights above that position and subtracts its
 * top. Rows never recorded count as zero, so the offset is only as good as the rows already seen.
 */
package com.bradaria.core;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * <br> ClassName:   PostListView
 */

public class PostListView extends PullToRefreshListView {
    public interface ScrollCallback {
        void onScroll2(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollHeight);
    }
    public interface ScrollStateCallback {
        void onScrollStateChanged(AbsListView view, int scrollState);
    }

    /**
     * Last measured height and top of the row at one position.
     */
    static class ItemMetrics {
        int height = 0;
        int top = 0;
    }

    /**
     * Keyed by adapter position; entries are updated in place and never removed.
     */
    private SparseArray<ItemMetrics> itemMetrics = new SparseArray<>(0);
    private int firstVisible = 0;

    /**
     * Example: if rows 0 and 1 were recorded at 200 and 150 px and row 2 is first with top -30,
     * the result is 350 - (-30) = 380; a missing entry for the current row counts as top 0.
     */
    public int getScrollHeight() {
        int total = 0;
        ItemMetrics metrics = null;
        for (int i = 0; i < firstVisible; i++) {
            metrics = itemMetrics.get(i);
            total += metrics != null ? metrics.height : 0;
        }

        metrics = itemMetrics.get(firstVisible);
        return total - (metrics == null ? new ItemMetrics() : metrics).top;
    }

    public PostListView(Context context) {
        super(context);
        setupScrollListener(context);
    }

    public PostListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupScrollListener(context);
    }

    public PostListView(Context context, Mode mode) {
        super(context, mode);
        setupScrollListener(context);
    }

    public PostListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
        setupScrollListener(context);
    }

    private List<ScrollStateCallback> scrollStateCallbacks = new ArrayList<>();
    private List<ScrollCallback> scrollCallbacks = new ArrayList<>();

    private void setupScrollListener(Context context) {
        // The callback lists are already set when this runs, because instance initializers run
        // right after the superclass constructor returns.
        super.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (PostListView.this.scrollStateCallbacks == null) {
                    return;
                }

                if (PostListView.this.scrollStateCallbacks.size() < 1) {
                    return;
                }

                for (ScrollStateCallback callback : PostListView.this.scrollStateCallbacks) {
                    if (callback == null) {
                        continue;
                    }

                    callback.onScrollStateChanged(absListView, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (PostListView.this.scrollCallbacks == null) {
                    return;
                }

                if (PostListView.this.scrollCallbacks.size() < 1) {
                    return;
                }

                // Position and metrics are recorded only while scroll callbacks exist, so
                // getScrollHeight reflects the last scroll seen with a listener.
                PostListView.this.firstVisible = firstVisibleItem;

                int scrollHeight = 0;
                // In a ListView, child 0 is the view for firstVisibleItem, so its height and top
                // belong to that position.
                View child = view.getChildAt(0);
                ItemMetrics metrics = null;
                if (child != null) {
                    metrics = itemMetrics.get(firstVisibleItem);
                    metrics = metrics != null ? metrics : new ItemMetrics();

                    metrics.height = child.getHeight();
                    metrics.top = child.getTop();
                    // SparseArray.append replaces the value when the key already exists.
                    itemMetrics.append(firstVisibleItem, metrics);

                    // With no children, scrollHeight stays 0.
                    scrollHeight = getScrollHeight();
                }

                for (ScrollCallback callback : PostListView.this.scrollCallbacks) {
                    if (callback == null) {
                        continue;
                    }

                    callback.onScroll2(view, firstVisibleItem, visibleItemCount, totalItemCount, scrollHeight);
                }
            }
        });
    }

    /**
     * Null callbacks and ones already present, compared with equals, are ignored.
     */
    public void addScrollStateListener(ScrollStateCallback callback) {
        if (callback == null) {
            return;
        }

        if (scrollStateCallbacks.contains(callback)) {
            return;
        }
        scrollStateCallbacks.add(callback);
    }

    public void addScrollListener(ScrollCallback callback) {
        if (callback == null) {
            return;
        }

        if (scrollCallbacks.contains(callback)) {
            return;
        }
        scrollCallbacks.add(callback);
    }
}
