/*
 * Shows one category of notifications as a paged list and leaves the loading to a
 * NotifyListPresenterImpl. onCreate binds the views, sets the title, builds the adapter and
 * footer, and only then creates the presenter and asks for the first page, or shows the offline
 * layout. The presenter answers through the NotifyListView methods, which swap among the list,
 * empty and offline layouts and fill or extend the adapter. The loading flag is set by the scroll
 * listener and cleared by the footer callbacks, and while it is set no further load-more requests
 * are sent.
 */
package com.bradaria.message.ui.activity.notifylist;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.api.NetworkUtil;
import com.bradaria.core.greendao.entity.TeacherNotify;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.message.R;
import com.bradaria.message.utils.RecycleViewLineDivider;
import com.bradaria.message.widget.PostListFooterView;

import java.util.List;

/**
 * @Title: NotifyListActivity
 * @Description: 消息中心 通知
 */
@Deprecated
@Route(path = "/message/NotifyListActivity")
public class NotifyListActivity extends BaseActivity implements NotifyListView {

    /**
     * Category to show, filled from the "messageType" extra; 1 and 3 pick their own titles and any
     * other value the third; it is passed to the adapter and to every presenter load.
     */
    @Autowired
    int messageType;

    Toolbar toolbar;
    PostRecyclerView notifyRecycleview;
    RelativeLayout notifyNoDate;
    SunlandNoNetworkLayout notifyNoNetwork;

    private NotifyListAdapter adapter;
    private NotifyListPresenter presenter;
    private PostListFooterView footerView;
    /**
     * Set when a load-more request is sent and cleared by showLoadFinished or showLoadingMore;
     * while true, scrolling sends no further requests.
     */
    private boolean loading = false;

    /**
     * Example of the threshold below: with 20 items, first visible 12 and 4 visible, 20 - 12 - 4 =
     * 4 rows remain, so loadMore fires; with first visible 10 it is 6 and the listener returns.
     */
    private void initLoadMore() {
        notifyRecycleview.addScrollListener(new PostRecyclerView.ScrollCallback() {
            @Override
            public void onScroll(PostRecyclerView recyclerview, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount, int scrollY) {
                RecyclerView recyclerView = recyclerview.getRefreshableView();
                if (recyclerView == null) {
                    return;
                }
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // Only a BaseRecyclerAdapter exposes the header and footer counts the threshold
                // needs, so any other adapter is ignored.
                if (!(adapter instanceof BaseRecyclerAdapter)) {
                    return;
                }
                BaseRecyclerAdapter baseAdapter = (BaseRecyclerAdapter) adapter;
                // Rows beyond the header and footer must exist, so a list holding only its footer
                // never triggers a load.
                if (!loading && totalItemCount > baseAdapter.getHeaderCount() + baseAdapter.getFooterCount()) {
                    // load the next page once fewer than 5 items remain below the visible ones
                    if (totalItemCount - firstVisibleItem - visibleItemCount >= 5) {
                        return;
                    }
                    // The flag is set before the request so scroll events that arrive before the
                    // presenter answers do not send it again.
                    loading = true;
                    presenter.loadMore(messageType);
                }
            }
        });
    }

    private void initTitle() {
        if (messageType == 1) {
            setToolbarTitle(getString(R.string.notify_title_learn));
        } else if (messageType == 3) {
            setToolbarTitle(getString(R.string.notify_title_system));
        } else {
            setToolbarTitle(getString(R.string.notify_title_activity));
        }
    }

    private void initViews() {
        // Retrying from the offline layout switches back to the list first, then reloads page one.
        notifyNoNetwork.setOnRefreshListener(new SunlandNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showList();
                presenter.loadFirstPage(messageType);
            }
        });
        adapter = new NotifyListAdapter(this, messageType);
        footerView = new PostListFooterView(this);
        // The footer is added once and kept invisible, not removed, until a paging callback shows
        // it.
        adapter.addFooter(footerView);
        hideFooter();
        notifyRecycleview.getRefreshableView().setAdapter(adapter);
        notifyRecycleview.getRefreshableView().addItemDecoration(new RecycleViewLineDivider(
                this, 1,
                (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 0.5f,
                        getResources().getDisplayMetrics()),
                getResources().getColor(R.color.color_value_efeff4)));
        initLoadMore();
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.custom_actionbar_notify;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * isInitialState is not read; the offline layout replaces both the list and the empty view.
     */
    @Override
    public void showNoNetwork(boolean isInitialState) {
        notifyNoDate.setVisibility(View.GONE);
        notifyNoNetwork.setVisibility(View.VISIBLE);
        notifyRecycleview.setVisibility(View.GONE);

    }

    @Override
    public void showNoData() {
        notifyNoDate.setVisibility(View.VISIBLE);
        notifyNoNetwork.setVisibility(View.GONE);
        notifyRecycleview.setVisibility(View.GONE);
    }

    @Override
    public void showList() {
        notifyNoDate.setVisibility(View.GONE);
        notifyNoNetwork.setVisibility(View.GONE);
        notifyRecycleview.setVisibility(View.VISIBLE);
    }

    /**
     * An empty list leaves the old rows on screen, because the adapter's setItems returns early in
     * that case.
     */
    @Override
    public void setNotifies(List<TeacherNotify> readables) {
        adapter.setItems(readables);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendNotifies(List<TeacherNotify> readables) {
        adapter.addItems(readables);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadFinished() {
        footerView.setVisibility(View.VISIBLE);
        footerView.showLoadFinished();
        loading = false;
    }

    @Override
    public void showLoadingMore() {
        footerView.setVisibility(View.VISIBLE);
        footerView.showLoading();
        loading = false;
    }

    @Override
    public void hideFooter() {
        footerView.setVisibility(View.INVISIBLE);
    }

    /**
     * initViews runs before any presenter load, so the adapter and footer already exist when
     * setNotifies or the footer callbacks arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_notify_list);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initTitle();
        initViews();
        presenter = new NotifyListPresenterImpl(this);
        // A network type of 0 takes the offline path: the offline layout and a toast are shown,
        // and no request is sent.
        if (NetworkUtil.getNetworkType(this) != 0) {
            presenter.loadFirstPage(messageType);
        } else {
            showNoNetwork(true);
            ToastUtils.showToast(this, "网络已断开，请检查网络链接是否正常");
        }
    }

}
