/*
 * Shows a paged list of users, either my follows or my followers depending on the host's tab, with
 * a follow button on each row. A FollowManager, created once the activity exists, loads pages and
 * reports back through the listener methods here. onLoaded appends rows, onHasMore and onNoMore
 * update the footer and clear the loading flag, and onLoadFailed turns the footer into a retry
 * button. Scrolling near the end requests the next page. A follow-button tap adds a follow, or
 * cancels one after a confirmation dialog, and the result is applied to the remembered row;
 * tapping a row opens that user's profile.
 */
package com.bradaria.app.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.bbs.user.FollowCallback;
import com.bradaria.core.greendao.entity.Friend;
import com.bradaria.core.ui.customView.preload.PreloadFooterView;
import com.bradaria.core.ui.customView.preload.PreloadListView;
import com.bradaria.core.utils.BaseDialog;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.ucapp.R;

import java.util.ArrayList;
import java.util.List;

public class MyFollowFragment extends Fragment implements AdapterView.OnItemClickListener,
        FollowManager.FollowListView, MyFriendAdapter.OnFollowClickListener, FollowCallback {

    private MyFriendActivity activity;
    private MyFriendAdapter adapter;
    /**
     * Set when a scroll triggers a page load and cleared by onHasMore or onNoMore, so scrolling
     * starts only one page request at a time.
     */
    private boolean loading;
    private PreloadFooterView footerView;
    private List<Friend> followList = new ArrayList<>();
    /**
     * Set by onFollowClick. onRelationUpdated and onUnfollowed update this row, so they rely on a
     * click having happened first.
     */
    private Friend selectedEntity;// 当前选中的关注实体
    private FollowManager followManager;

    /**
     * Created on the first failed load and reused afterwards.
     */
    private View.OnClickListener retryListener;

    PreloadListView lvFollow;
    RelativeLayout rlEmpty;
    TextView tvTips;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept only when it is a MyFriendActivity; it supplies the context, the tab
        // and the strings.
        if (context instanceof MyFriendActivity) {
            activity = (MyFriendActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_follow, container, false);
        ButterKnife.bind(this, view);
        initAdapter();
        initListeners();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadPage uses followManager, which exists only from this point on, so the first page is
        // requested here rather than in onCreateView.
        followManager = new FollowManager(activity);
        followManager.setListener(this);
        followManager.setFollowCallback(this);
        loadPage();
    }

    /** The next page of the list the host asked for: followers on tab 1, else my follows. */
    private void loadPage() {
        if (activity != null && activity.getTab() == 1) {
            followManager.loadFollowers();
        } else {
            followManager.loadFollows();
        }
    }

    private void initAdapter() {
        // The footer is added before setAdapter, the order older ListView versions require for a
        // footer to show.
        footerView = new PreloadFooterView(activity);
        lvFollow.getRefreshableView().addFooterView(footerView);
        adapter = new MyFriendAdapter(activity, followList, this);
        lvFollow.setAdapter(adapter);
    }

    private void initListeners() {
        setupLoadMore();
        lvFollow.setOnItemClickListener(this);
    }

    private void setupLoadMore() {
        lvFollow.setPreloadScrollListener(new PreloadListView.PreloadScrollListener() {
            @Override
            public void onPreloadScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                              int totalItemCount, int loadThreshold) {
                // 距离底部不足 5 项时加载下一页
                if (!loading && visibleItemCount != totalItemCount && totalItemCount - firstVisibleItem
                        - visibleItemCount < 5) {
                    loading = true;
                    loadPage();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onMessage(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void onFollowClick(int position) {
        String message = "onClickFollow position = " + position;
        // The position indexes followList directly, since this list has no header.
        selectedEntity = followList.get(position);
        if (selectedEntity == null) return;
        int relation = selectedEntity.getRelation(); // 0 未关注，1、2 已关注
        int followId = selectedEntity.getUserId();
        // Relations 1 and 2 both ask for confirmation before cancelling; any other value does
        // nothing.
        switch (relation) {
            case 0:
                followManager.addFollow(followId);// 添加关注
                break;

            case 1:
                showCancelFollowDialog(followId);
                break;

            case 2:
                showCancelFollowDialog(followId);
                break;
        }
    }

    private void showCancelFollowDialog(final int followId) {
        BaseDialog.DialogBuilder dialogBuilder = new BaseDialog.DialogBuilder(activity);
        dialogBuilder.setMessage(activity.getString(R.string.cancel_follow_dialog_tips));
        dialogBuilder.setNegativeText("取消");
        dialogBuilder.setPositiveText("确定");
        dialogBuilder.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's positive button is the only path to cancelFollow.
                followManager.cancelFollow(followId);// 取消关注
            }
        });
        dialogBuilder.build().show();
    }

    @Override
    public void onRelationUpdated(int relation) {
        ToastUtils.show(activity, activity.getString(R.string.add_follow_success));
        // The reported relation is stored on the selected row and the list is redrawn, instead of
        // reloading the page.
        selectedEntity.setRelation(relation);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUnfollowed() {
        ToastUtils.show(activity, activity.getString(R.string.cancel_follow_success));
        // After unfollowing, the row goes back to relation 0, so the next tap adds the follow
        // again.
        selectedEntity.setRelation(0);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError() {
        ToastUtils.show(activity, activity.getString(R.string.network_unavailable));
    }

    @Override
    public void onLoaded(List<Friend> followList) {
        // An empty page shows the empty tips only when nothing was loaded before; later empty
        // pages change nothing.
        if (followList == null || followList.size() == 0) {
            if (this.followList == null || this.followList.size() == 0) {
                showEmptyTips();
            }
            return;
        }

        // Pages are appended to the same list the adapter was built with, so notifyDataSetChanged
        // is enough to show them.
        this.followList.addAll(followList);
        adapter.notifyDataSetChanged();
    }

    private void showEmptyTips() {
        rlEmpty.setVisibility(View.VISIBLE);
        tvTips.setText(activity.getString(R.string.my_follow_empty_tips));
    }

    @Override
    public void onLoadFailed() {
        if (retryListener == null)
            retryListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadPage();
                }
            };
        // The footer stays visible, and its click retries the page request through loadPage.
        footerView.setVisibility(View.VISIBLE);
        footerView.setClick(retryListener);
    }

    @Override
    public void onNoMore() {
        footerView.setVisibility(View.GONE);
        ListView listView = lvFollow.getRefreshableView();
        // Removal is guarded by the footer count, so the call is made only while the list still
        // has a footer.
        if (listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(footerView);
        }
        loading = false;
    }

    @Override
    public void onHasMore() {
        footerView.setVisibility(View.VISIBLE);
        footerView.showLoading();
        loading = false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap on the footer falls at position followList.size() and is ignored by this check.
        if (position >= followList.size()) return;
        Friend entity = followList.get(position);
        if (entity == null) return;
        ARouter.getInstance().build("/bbs/user")
                .withInt("otherUserId", entity.getUserId())
                .navigation();
    }
}
