/*
 * Shows a group's file list with pull-down refresh and automatic loading near the bottom, passing
 * all requests to GroupFilePresenterImpl and rendering its results through the GroupFileView
 * callbacks. The activity keeps the accumulated list and hands the same list object to the
 * adapter, so each page is appended and then re-bound. A local loading flag stops the scroll
 * listener from firing duplicate requests. It is set before every request and cleared by the
 * presenter's hideFooter, showFiles or onLoadComplete callbacks. A refresh clears the list and
 * resets the presenter's cursor, page size and finished flag before loading again.
 */
package com.bradaria.message.ui.groupfile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.greendao.entity.GiftRecordList;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.message.R;
import com.bradaria.message.databinding.ActivityGroupFileBinding;
import com.bradaria.message.ui.chat.sungroup.GroupChatActivityrv;
import com.bradaria.message.widget.PostListFooterView;

import java.util.ArrayList;
import java.util.List;

public class GroupFileActivity extends BaseActivity implements GroupFileView {

    private ActivityGroupFileBinding binding;
    private GroupFilePresenter presenter;
    private GroupFileAdapter adapter;
    private PostListFooterView footerView;

    /**
     * Read from the "groupId" extra; this is 0 when the extra is absent.
     */
    private long groupId;
    /**
     * This same list is passed to the adapter, so clearing or appending here changes what the
     * adapter holds until setFiles triggers a redraw.
     */
    private List<GiftRecordList.GiftRecord> files = new ArrayList<>();

    /**
     * True while a request is in flight; it blocks the scroll listener from starting a second
     * load.
     */
    private boolean loading;

    /**
     * The extra key must match the one read in readGroupId.
     */
    public static Intent createIntent(Context context, long groupId) {
        Intent intent = new Intent();
        intent.setClass(context, GroupFileActivity.class);
        intent.putExtra("groupId", groupId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_file);
        super.onCreate(savedInstanceState);
        // The group id must be read before initAdapter, because the adapter is built with it.
        readGroupId();

        presenter = new GroupFilePresenterImpl(this);

        initAdapter();
        initListeners();
        requestFiles();

        GroupChatActivityrv.markWarnRead(this, groupId, 4);
    }

    private void initListeners() {
        binding.recyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                refreshFiles();
            }

            // Only pull-down is handled; more pages come from the scroll listener.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }
        });

        binding.recyclerView.addScrollListener(new PostRecyclerView.ScrollCallback() {
            @Override
            public void onScroll(PostRecyclerView postRecyclerView, int visibleItemCount, int firstVisibleItem, int totalItemCount, int scrollState) {
                RecyclerView view = postRecyclerView.getRefreshableView();
                if (view == null) return;
                RecyclerView.Adapter adapter = view.getAdapter();
                if (!(adapter instanceof GroupFileAdapter)) return;
                GroupFileAdapter fileAdapter = (GroupFileAdapter) adapter;

                // The footer is always attached, so the count must exceed header plus footer; this
                // means a list with only the footer never triggers paging.
                if (!loading && totalItemCount > fileAdapter.getHeaderCount() + fileAdapter.getFooterCount()) {
                    // Loads ahead when fewer than 5 items remain past the visible ones. For
                    // example, with a total of 30, 10 visible and the first visible at 16, the
                    // result is 30 - 10 - 16 = 4, so the next page is requested.
                    if (totalItemCount - visibleItemCount - firstVisibleItem < 5) {
                        loading = true;
                        presenter.loadFiles(groupId);
                    }
                }
            }
        });

        binding.noNetworkLayout.setOnRefreshListener(new SunlandNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshFiles();
            }
        });
    }

    /**
     * The presenter returns early while its finished flag is set, so the cursor, page size and
     * flag are all reset before the new first-page request.
     */
    private void refreshFiles() {
        files.clear();
        adapter.setFiles(files);
        presenter.setMessageId(0);
        presenter.setLoadFinished(false);
        // A page size of 0 means the first reply can never be smaller than it, so the first page
        // alone never ends paging.
        presenter.setPageSize(0);
        loading = true;
        footerView.setVisibility(View.GONE);
        presenter.loadFiles(groupId);
    }

    private void readGroupId() {
        groupId = getIntent().getLongExtra("groupId", 0);
    }

    private void initAdapter() {
        footerView = new PostListFooterView(this);
        adapter = new GroupFileAdapter(this, groupId);
        adapter.addFooter(footerView);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initActionBar(View actionBarView) {
        super.initActionBar(actionBarView);
        TextView titleText = actionBarView.findViewById(R.id.actionbarTitle);
        titleText.setText("群文件");
    }

    private void requestFiles() {
        loading = true;
        presenter.loadFiles(groupId);
    }


    @Override
    public void showLoadingFooter() {
        footerView.setVisibility(View.VISIBLE);
        footerView.showLoading();
    }

    @Override
    public void showNoMoreFooter() {
        footerView.setVisibility(View.VISIBLE);
        footerView.setText("暂无更多群文件");
    }

    /**
     * The presenter calls this on every reply and every error, which is what reopens
     * scroll-triggered loading.
     */
    @Override
    public void hideFooter() {
        loading = false;
        footerView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        binding.emptyLayout.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyView() {
        binding.emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void showFiles(List<GiftRecordList.GiftRecord> files) {
        loading = false;
        this.files.addAll(files);
        adapter.setFiles(this.files);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onLoadComplete() {
        loading = false;
        if (binding.recyclerView != null) {
            // The pull-to-refresh spinner is stopped on the UI thread, because this callback is
            // reached from the network callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.recyclerView.onRefreshComplete();
                }
            });
        }
    }

    @Override
    public void showNetworkError() {
        binding.noNetworkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNetworkError() {
        binding.noNetworkLayout.setVisibility(View.GONE);
    }
}
