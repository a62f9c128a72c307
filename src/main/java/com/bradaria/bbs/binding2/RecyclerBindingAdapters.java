package com.bradaria.bbs.binding2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.bbs.Callback;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.ucapp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * List helpers used by the generated bindings: pull to refresh, preloading of the next page and
 * the adapter.
 */
public final class RecyclerBindingAdapters {

    private RecyclerBindingAdapters() {
    }

    public static void setOnRefresh(PostRecyclerView view, PullToRefreshBase.OnRefreshListener listener) {
        if (view == null) {
            return;
        }
        view.setOnRefreshListener(listener);
    }

    /**
     * Ends the pull-to-refresh animation once a load has finished.
     */
    public static void setRefreshComplete(PostRecyclerView view, boolean complete) {
        if (view == null || !complete) {
            return;
        }
        view.onRefreshComplete();
    }

    /**
     * Asks for the next page through retry when the list scrolls down to fewer than half a page of
     * rows below the last visible one, unless a load is running. The latest values are kept on the
     * view, and the scroll listener is added once.
     */
    public static void setPreloadListener(PostRecyclerView view, int pageSize, boolean loading, Callback retry) {
        if (view == null) {
            return;
        }
        PreloadState state = (PreloadState) view.getTag(R.id.bbs_preload_state);
        if (state == null) {
            state = new PreloadState();
            view.setTag(R.id.bbs_preload_state, state);
            view.getRefreshableView().addOnScrollListener(state);
        }
        state.pageSize = pageSize;
        state.loading = loading;
        state.retry = retry;
    }

    public static void setRecyclerAdapter(PostRecyclerView view, RecyclerView.Adapter adapter,
            RecyclerView.LayoutManager layoutManager) {
        if (view == null) {
            return;
        }
        if (layoutManager != null) {
            view.getRefreshableView().setLayoutManager(layoutManager);
        }
        if (adapter != null) {
            view.setAdapter(adapter);
        }
    }

    private static class PreloadState extends RecyclerView.OnScrollListener {
        int pageSize;
        boolean loading;
        Callback retry;

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy <= 0 || loading || retry == null) {
                return;
            }
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (!(manager instanceof LinearLayoutManager) || adapter == null) {
                return;
            }
            int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
            int remaining = adapter.getItemCount() - 1 - last;
            if (last >= 0 && remaining < Math.max(pageSize / 2, 1)) {
                retry.onDone();
            }
        }
    }
}
