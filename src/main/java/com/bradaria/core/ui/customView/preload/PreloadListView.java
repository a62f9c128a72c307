package com.bradaria.core.ui.customView.preload;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Pull-to-refresh list that reports every scroll to a {@link PreloadScrollListener}, with the
 * number of rows left below the screen at which the next page should be asked for.
 */
public class PreloadListView extends PullToRefreshListView {

    /**
     * Rows left below the last visible one at which loading the next page should start.
     */
    public static final int DEFAULT_LOAD_THRESHOLD = 5;

    public interface PreloadScrollListener {
        void onPreloadScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount, int loadThreshold);
    }

    private PreloadScrollListener preloadScrollListener;
    private int loadThreshold = DEFAULT_LOAD_THRESHOLD;

    public PreloadListView(Context context) {
        super(context);
        init();
    }

    public PreloadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (preloadScrollListener != null) {
                    preloadScrollListener.onPreloadScroll(view, firstVisibleItem, visibleItemCount,
                            totalItemCount, loadThreshold);
                }
            }
        });
    }

    public void setPreloadScrollListener(PreloadScrollListener listener) {
        this.preloadScrollListener = listener;
    }

    public void setLoadThreshold(int loadThreshold) {
        this.loadThreshold = loadThreshold;
    }
}
