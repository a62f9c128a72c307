/*
 * Shows a pull-to-refresh list of questions that loads more items as the user nears the end, with
 * a footer that reports load progress. The activity inflates the layout and creates
 * AskListViewModel, then subscribes to the view model's observable fields. When a new adapter is
 * published, it is installed with the footer appended. loadState drives the footer's loading, end
 * or retry display, loading turning false ends the pull-refresh animation, and askClicked closes
 * the screen. Scroll events and retry clicks both call loadQuestions, so every page fetch goes
 * through the view model.
 */
package com.bradaria.bbs.ask;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.bbs.R;
import com.bradaria.bbs.PostAdapter;
import com.bradaria.bbs.PostListFooterView;
import com.bradaria.bbs.databinding.AskListBinding;
import com.bradaria.bbs.feed.PostLayoutManager;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;

/**
 * Registered under this ARouter path, so other modules open the list by path rather than by class.
 */
@Route(path = "/bbs/asklist")
public class AskListActivity extends BaseActivity {
    private AskListBinding binding;
    private AskListViewModel viewModel;

    private PostListFooterView footerView;
    private View.OnClickListener clickListener;

    /**
     * Attaches an infinite-scroll check that asks for the next page once the list holds real rows
     * and fewer than five lie below the visible window. Example: 40 items, first visible 30 and 6
     * visible leaves 4 below, so loadQuestions runs; with first visible 20 it leaves 14 and
     * nothing happens.
     */
    private void bindScrollListener() {
        binding.listView.addScrollListener(new PostRecyclerView.ScrollCallback() {
            @Override
            public void onScroll(PostRecyclerView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollState) {
                RecyclerView recyclerView = view.getRefreshableView();
                if (recyclerView == null) {
                    return;
                }
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // The header and footer counts below need this adapter type, so any other adapter,
                // or none yet, skips the check.
                if (!(adapter instanceof PostAdapter)) {
                    return;
                }
                BaseRecyclerAdapter listAdapter = (PostAdapter) adapter;
                // Skips while a request is in flight, so repeated scroll callbacks do not start
                // duplicate page loads.
                if (viewModel.requesting.get()) {
                    return;
                }
                // When only header and footer rows exist, for example before the first page
                // arrives, there is nothing to page past.
                if (totalItemCount <= (listAdapter.getHeaderCount() + listAdapter.getFooterCount())) {
                    return;
                }
                // load the next page when fewer than 5 items remain below the visible ones
                if ((totalItemCount - firstVisibleItem - visibleItemCount) < 5) {
                    viewModel.loadQuestions();
                }
            }
        });
    }

    /**
     * Must run before bindObservers, which reads binding, viewModel and footerView.
     */
    private void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_asklist);
        viewModel = new AskListViewModel(this);
        binding.setViewModel(viewModel);
        footerView = new PostListFooterView(this);
        binding.listView.getRefreshableView().setLayoutManager(new PostLayoutManager(this));
    }

    private void bindObservers() {
        binding.listView.setOnRefreshListener(viewModel.refreshListener);
        bindScrollListener();
        binding.noNetworkLayout.setOnRefreshListener(new SunlandNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.refresh();
            }
        });

        // Each time the view model publishes a new adapter, the same footerView instance is
        // appended to it and it replaces the RecyclerView's adapter.
        viewModel.adapter.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                viewModel.adapter.get().addFooter(footerView);
                binding.listView.getRefreshableView().setAdapter(viewModel.adapter.get());
            }
        });
        viewModel.loadState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Codes 1, 2 and 3 select the loading, end-of-list and retry footers; any other
                // value leaves the footer as it is.
                int status = viewModel.loadState.get();
                if (status == 1) {
                    showLoading();
                } else if (status == 2) {
                    showEndHint();
                } else if (status == 3) {
                    showRetry();
                }
            }
        });
        viewModel.loading.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Only the change to false matters here: it stops the pull-to-refresh indicator
                // started by refreshListener or by onCreate.
                if (!viewModel.loading.get()) {
                    binding.listView.onRefreshComplete();
                }
            }
        });
        viewModel.askClicked.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Leaves the list once the view model reports that the ask action was taken.
                if (viewModel.askClicked.get()) {
                    finish();
                }
            }
        });
    }

    public void showLoading() {
        footerView.setVisibility(View.VISIBLE);
        footerView.showLoading();
    }

    public void showEndHint() {
        footerView.setVisibility(View.VISIBLE);
        footerView.setEnd("已展示完，去别处看看吧");
    }

    /**
     * The listener is created once and reused on later failures; tapping it repeats the same
     * loadQuestions call that the scroll listener uses.
     */
    public void showRetry() {
        if (clickListener == null) {
            clickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    viewModel.loadQuestions();
                }
            };
        }
        footerView.setVisibility(View.VISIBLE);
        footerView.setClick(clickListener);
    }


    /**
     * Order matters. Views and the view model are created before super.onCreate, and observers are
     * bound before any load so the first state changes reach the adapter and footer callbacks.
     * Only then is loading set true and the first questions request made, after loadFirstPage.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        initViews();
        super.onCreate(savedInstanceState);
        bindObservers();
        viewModel.loadFirstPage();
        viewModel.loading.set(true);
        viewModel.loadQuestions();
    }

}
