/*
 * The same scroll fan-out and pixel offset as the list view, built on the RecyclerView inside a
 * pull-to-refresh wrapper. The constructor installs a LinearLayoutManager and one OnScrollListener
 * on the inner view. onScrolled reads the first visible position, child count and item count from
 * the layout manager, records the first child's height and top, and passes the offset to every
 * callback. State callbacks receive this wrapper rather than the inner RecyclerView.
 */
package com.bradaria.core;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * <br> ClassName:   PostRecyclerView
 */

public class PostRecyclerView extends PullToRefreshRecyclerView {
    public interface ScrollCallback {
        void onScroll(PostRecyclerView pv, int first, int visibleCount, int totalCount, int scrollHeight);
    }
    public interface ScrollStateCallback {
        void onScrollStateChanged2(PostRecyclerView pv, int newState);
    }
    static class ItemMetrics {
        int height = 0;
        int top = 0;
    }

    private SparseArray<ItemMetrics> itemMetrics = new SparseArray<>(0);
    private int firstVisible = 0;

    /**
     * Example: if rows 0 to 2 were each recorded at 100 px and row 3 is first with top -40, the
     * result is 300 - (-40) = 340.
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

    public PostRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupScrollListener(context);
    }

    /**
     * A null adapter is ignored, so it leaves any current adapter in place.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (getRefreshableView() == null || adapter == null) {
            return;
        }
        getRefreshableView().setAdapter(adapter);
    }

    private List<ScrollStateCallback> scrollStateCallbacks = new ArrayList<>();
    private List<ScrollCallback> scrollCallbacks = new ArrayList<>();

    private void setupScrollListener(Context context) {
        // The linear manager is required, because onScrolled returns early for any other manager
        // and replacing it silences scroll callbacks.
        getRefreshableView().setLayoutManager(new LinearLayoutManager(context));
        getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (PostRecyclerView.this.scrollStateCallbacks == null) {
                    return;
                }

                if (PostRecyclerView.this.scrollStateCallbacks.size() < 1) {
                    return;
                }

                for (ScrollStateCallback callback : PostRecyclerView.this.scrollStateCallbacks) {
                    if (callback == null) {
                        continue;
                    }

                    callback.onScrollStateChanged2(PostRecyclerView.this, newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (PostRecyclerView.this.scrollCallbacks == null) {
                    return;
                }

                if (PostRecyclerView.this.scrollCallbacks.size() < 1) {
                    return;
                }

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (!(layoutManager instanceof LinearLayoutManager)) {
                    return;
                }

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                // Returns -1 when no item is visible; getScrollHeight then sums nothing.
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                PostRecyclerView.this.firstVisible = firstVisibleItem;
                // Counts the attached child views, which can include partly visible ones.
                int visibleItemCount = linearLayoutManager.getChildCount();
                int totalItemCount = linearLayoutManager.getItemCount();

                int scrollHeight = 0;
                // Measures the view at child index 0 and files it under firstVisibleItem; with no
                // children, scrollHeight stays 0.
                View child = recyclerView.getChildAt(0);
                ItemMetrics metrics = null;
                if (child != null) {
                    metrics = itemMetrics.get(firstVisibleItem);
                    metrics = metrics != null ? metrics : new ItemMetrics();

                    metrics.height = child.getHeight();
                    metrics.top = child.getTop();
                    itemMetrics.append(firstVisibleItem, metrics);

                    scrollHeight = getScrollHeight();
                }

                for (ScrollCallback callback : PostRecyclerView.this.scrollCallbacks) {
                    if (callback == null) {
                        continue;
                    }

                    callback.onScroll(PostRecyclerView.this, firstVisibleItem, visibleItemCount, totalItemCount, scrollHeight);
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

    /**
     * Same rules as addScrollStateListener: nulls and duplicates are skipped.
     */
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
