/*
 * Builds the page in code as a FrameLayout holding a SwipeRefreshLayout around a RecyclerView,
 * with the empty and error views stacked over it in onViewCreated. onViewCreated then calls
 * setupViews, setupListeners and loadData in that order, and a pull or the error view's retry
 * calls loadData again. Subclasses report each load through refreshList, showEmpty or
 * showLoadError, and each of these stops the refresh spinner and re-arms paging.
 */
package com.bradaria.core.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bradaria.core.ui.base.BaseRecyclerAdapter;

/**
 * A page that shows one list: subclasses give the adapter ({@link #createAdapter()}), the empty
 * view and the loading ({@link #loadData()}); the page can refresh by a pull
 * ({@link #hasRefresh()}) and load more at the end ({@link #hasPagination()}).
 */
public abstract class SimpleViewFragment extends Fragment {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FrameLayout stateContainer;
    private View emptyView;
    private SunlandNoNetworkLayout errorView;
    private BaseRecyclerAdapter<?> adapter;
    /**
     * Set when the scroll listener starts loadMore and cleared only by finishLoading, so another
     * page load cannot start until a result is reported.
     */
    private boolean loadingMore;

    @Nullable
    protected abstract BaseRecyclerAdapter<?> createAdapter();

    protected abstract void setupListeners();

    protected abstract void setupViews();

    protected abstract View createEmptyView();

    protected abstract boolean hasPagination();

    protected abstract boolean hasRefresh();

    protected abstract void loadData();

    /**
     * Loads the next page; pages that paginate override it.
     */
    protected void loadMore() {
    }

    /**
     * Columns of the list; more than one lays it out as a grid.
     */
    protected int getSpanCount() {
        // The default of 2 makes every page a grid unless it overrides this.
        return 2;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        stateContainer = new FrameLayout(inflater.getContext());
        refreshLayout = new SwipeRefreshLayout(inflater.getContext());
        recyclerView = new RecyclerView(inflater.getContext());
        int span = getSpanCount();
        // The layout manager is fixed when the view is created, so getSpanCount must already give
        // its answer by then.
        recyclerView.setLayoutManager(span > 1
                ? new GridLayoutManager(inflater.getContext(), span) : new LinearLayoutManager(inflater.getContext()));
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        stateContainer.addView(refreshLayout);
        return stateContainer;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout.setEnabled(hasRefresh());
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Only a downward scroll that has reached the bottom of the list starts a load,
                // and only while paging is on and no load is pending.
                if (!hasPagination() || loadingMore || dy <= 0 || rv.canScrollVertically(1)) {
                    return;
                }
                loadingMore = true;
                loadMore();
            }
        });
        // Views added later to the FrameLayout sit above the list, so the empty and error views
        // cover it when shown; a null empty view is simply left out.
        emptyView = createEmptyView();
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
            stateContainer.addView(emptyView);
        }
        errorView = new SunlandNoNetworkLayout(view.getContext());
        errorView.setVisibility(View.GONE);
        errorView.setOnRefreshListener(new SunlandNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                errorView.setVisibility(View.GONE);
                loadData();
            }
        });
        stateContainer.addView(errorView);
        // Subclass setup runs after the adapter and the state views exist, so it can use
        // getRecyclerView and the adapter, and it runs before the first load.
        setupViews();
        setupListeners();
        loadData();
    }

    @Nullable
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Shows the list again after its data changed.
     */
    public void refreshList() {
        // Hides both the empty and error views and redraws every row, so the adapter's data must
        // already be updated.
        finishLoading();
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only shows the empty view; an error view that is already showing stays visible.
     */
    public void showEmpty() {
        finishLoading();
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void showLoadError() {
        finishLoading();
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    private void finishLoading() {
        loadingMore = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
