/*
 * Shows the follow feed page: a pull-to-refresh post list with a recommendation header and an
 * end/retry footer, filled page by page from the feed endpoint. Loads start when both this page
 * and its parent are visible and nothing is loaded yet, and also on pull-to-refresh, tab reselect,
 * no-network retry, or scrolling near the end. FocusFeedController owns the paging cursor, request
 * sequence and item list. It shares the fragment's loading and noMoreData flags with the scroll
 * listener, so at most one load is started from a given state. An empty first page swaps in an
 * EmptyAdapter with the same header, and a later non-empty page swaps the post adapter back.
 */
package com.bradaria.bbs.homecommunity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bradaria.bbs.R;
import com.bradaria.bbs.PostActions;
import com.bradaria.bbs.PostAdapter;
import com.bradaria.bbs.PostListFooterView;
import com.bradaria.bbs.databinding.FragmentHomebbsFocusBinding;
import com.bradaria.bbs.feed.EmptyAdapter;
import com.bradaria.bbs.share.SunlandShareDialog;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.TabRefreshManager;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.DialogUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ShareUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页-学圈-关注
 */

public class HomeBBSFocusFragment extends Fragment implements TabRefreshManager.OnTabRefreshListener {

    private static final String TAG = HomeBBSFocusFragment.class.getSimpleName();

    /**
     * Captured in onAttach and used for requests, toasts, tracking and building adapters and
     * dialogs.
     */
    private Context context;
    private FragmentHomebbsFocusBinding binding;
    private FocusFeedController feedController;
    /**
     * Set by the parent page; loadIfReady loads only when this and userVisible are both true.
     */
    private boolean parentVisible = false;
    private boolean userVisible = false;
    /**
     * True from a request's onBefore until its onAfter, or until refresh clears it; blocks
     * requestFeed and the scroll trigger.
     */
    private boolean loading = false;
    /**
     * Set after an empty later page; only refresh clears it.
     */
    private boolean noMoreData = false;
    /**
     * Added as header to both postAdapter and emptyAdapter, so it stays on screen when the empty
     * state replaces the list.
     */
    private HomeCommunityFocusHeaderview headerView;
    private PostListFooterView footerView;
    private PostAdapter postAdapter;
    /**
     * Built lazily by getEmptyAdapter.
     */
    private EmptyAdapter emptyAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The controller must exist before binding, because the layout receives it through
        // setFragment.
        feedController = new FocusFeedController();
        binding = FragmentHomebbsFocusBinding.inflate(inflater);
        binding.setFragment(feedController);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 头部
        headerView = new HomeCommunityFocusHeaderview(view.getContext());
        // 底部
        footerView = new PostListFooterView(context);

        // 初始化adapter
        postAdapter = new PostAdapter(context, "");
        postAdapter.enableHeader();
        postAdapter.setExpanded(true);
        postAdapter.addHeader(headerView);
        postAdapter.addFooter(footerView);
        // Both callbacks are overridden: onPostSelected toggles praise, and togglePraise opens the
        // share dialog.
        postAdapter.setActionListener(new PostActions.DefaultPostActions(context) {

            @Override
            public void onPostSelected(PostDetailEntity postDetailEntity) {
                // A logged-out user gets the login dialog and no request is sent.
                if (!UserUtils.isLoggedIn(HomeBBSFocusFragment.this.getContext())) {
                    DialogUtils.showLoginDialog(HomeBBSFocusFragment.this.getContext());
                    return;
                }
                // 帖子点赞
                if (postDetailEntity.getPraiseFlag() == 1) {
                    postPraise(postDetailEntity.getPostMasterId(), -1, UserUtils.getUserIdInt(HomeBBSFocusFragment.this.getContext()));
                } else if (postDetailEntity.getPraiseFlag() == 0) {
                    postPraise(postDetailEntity.getPostMasterId(), 1, UserUtils.getUserIdInt(HomeBBSFocusFragment.this.getContext()));
                }
            }

            @Override
            public void togglePraise(PostDetailEntity postDetailEntity) {
                // 帖子分享
                sharePost(postDetailEntity);
            }
        });
        binding.listView.setAdapter(postAdapter);

        // 设置各种监听
        setupListeners();
    }

    /**
     * loadMore
     */
    private void bindLoadMoreListener() {
        // Loads the next page when fewer than 5 items remain below the visible ones. Example:
        // totalItemCount 30, firstVisibleItem 20, visibleItemCount 6 leaves 4, so requestFeed
        // runs; with 25 total and the same view, 0 remain.
        binding.listView.addScrollListener(new PostRecyclerView.ScrollCallback() {
            @Override
            public void onScroll(PostRecyclerView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int totalItemCount1) {
                RecyclerView refreshableView = view.getRefreshableView();
                if (refreshableView == null) {
                    return;
                }
                RecyclerView.Adapter adapter = refreshableView.getAdapter();
                if (!(adapter instanceof PostAdapter)) {
                    return;
                }

                PostAdapter postAdapter = (PostAdapter) adapter;
                if (loading) {
                    return;
                }
                // With a header and a footer, a total of 2 means no posts yet; the first page
                // comes from the visibility or refresh paths, not from scrolling.
                if (totalItemCount <= postAdapter.getHeaderCount() + postAdapter.getFooterCount()) {
                    return;
                }
                if (totalItemCount - firstVisibleItem - visibleItemCount >= 5) {
                    return;
                }
                feedController.requestFeed();
            }
        });
    }

    /**
     * 绑定下拉刷新
     */
    private void bindPullRefresh() {
        // This listener is removed in each request's onAfter and bound again after the delayed
        // onRefreshComplete.
        binding.listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                feedController.refresh();
                // Restores loadFinished, which onError sets to false when there is nothing to
                // show.
                feedController.loadFinished.set(true);
            }
        });
    }

    private void bindNoNetworkRetry() {
        binding.noNetworkLayout.setOnRefreshListener(new SunlandNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (feedController != null) {
                    feedController.refresh();
                }
            }
        });
    }

    /**
     * 获取空页面adapter
     */
    private EmptyAdapter getEmptyAdapter() {
        // Built once, so the shared header is added to it only once.
        if (emptyAdapter != null) {
            return emptyAdapter;
        }
        emptyAdapter = new EmptyAdapter(context, R.drawable.sunland_empty_pic, "空页面");
        emptyAdapter.addHeader(headerView);
        return emptyAdapter;
    }


    /**
     * 首页可见性改变
     * 并且当前页面可见且未加载过
     */
    private void loadIfReady() {
        // refreshIfEmpty does nothing when items exist, so toggling visibility does not reload a
        // filled list.
        if (parentVisible && userVisible && feedController != null) {
            feedController.refreshIfEmpty();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // The visible page registers itself, so a later tab reselect reaches refreshOnReselect.
        if (userVisible) {
            TabRefreshManager.getInstance().setListener(this);
        }
        loadIfReady();
    }

    /**
     * Called by the parent fragment with its own visibility hint.
     */
    public void setParentVisible(boolean parentVisible) {
        this.parentVisible = parentVisible;
        loadIfReady();
    }

    @Override
    public void refreshOnReselect() {
        if (feedController != null) {
            feedController.refresh();
            EventTracker.onEvent(context, "bbspage1", "bbspage", UserUtils.getUserId(context));
        }
    }

    /**
     * 点赞
     * @param postMasterId 帖子id
     * @param oper 1 点赞, -1 取消点赞
     * @param userId 用户id
     */
    public void postPraise(int postMasterId, int oper, int userId) {
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url(ApiUrls.POST_PRAISE);
        requestBuilder.addIntParam("postMasterId", postMasterId);
        requestBuilder.addIntParam("userId", userId);
        requestBuilder.addIntParam("isPraise", oper);
        requestBuilder.setContext(context);
        requestBuilder.build().execute(null);
    }

    /**
     * 上报分享
     * @param serviceId 物品ID
     * @param serviceType 服务类型
     * @param shareSource 分享来源
     */
    public void reportShare(int serviceId, int serviceType, String shareSource) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.SHARE_REPORT);
        builder.addIntParam("userId", UserUtils.getUserIdInt(context));
        builder.setContext(context);
        builder.addIntParam("serviceId", serviceId);
        builder.addIntParam("serviceType", serviceType);
        // 操作类型: 1 分享
        builder.addIntParam("operateType", 1);
        builder.addParam("shareSource", (Object) shareSource);
        builder.build().execute(new JsonCallback2() {

            @Override
            public void onResponse(JSONObject response, int id) {
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * 分享帖子
     */
    private void sharePost(PostDetailEntity post) {
        if (post == null) {
            return;
        }

        // Tracks opening the dialog, separate from the per-target events below.
        EventTracker.onEvent(context, "Share", "homepage", post.getPostMasterId());

        SunlandShareDialog.ShareDialogBuilder sharelBuilder = new SunlandShareDialog.ShareDialogBuilder(context);
        sharelBuilder.setPost(post, new SunlandShareDialog.ShareActionCallback() {
            @Override
            public void onShareTargetSelected(int platform) {
                int postId = post.getPostMasterId();
                ShareUtils.reportShared(context, postId);
                switch (platform) {
                    case 2:
                        EventTracker.onEvent(context,"Share weixin", "homepage", postId);
                        // 腾讯统计
                        StatService.trackCustomEvent(context, "bbs_postdetail_share_wechat");
                        // 上报到后台
                        reportShare(postId, 1, "Share_weixin");
                        break;
                    case 1:
                        EventTracker.onEvent(context,"Share group", "homepage", postId);
                        reportShare(postId, 1, "Share_group");
                        break;
                    case 4:
                        EventTracker.onEvent(context, "Share friends", "homepage", postId);
                        reportShare(postId, 1, "Share_friends");
                        break;
                }
            }
        });
        Dialog dialog = sharelBuilder.create();
        dialog.show();
    }

    /**
     * 关注页面控制器
     */
    public class FocusFeedController {

        /**
         * 0 means the next request is a first page: onBefore shows the refreshing state and
         * onResponse clears the items.
         */
        private long lastFeedId = 0;
        /**
         * Bumped by refresh so that responses of an older request are ignored.
         */
        private int requestSeq = 0;
        /**
         * Refreshed from attentFlag on every response; showEmptyState uses it to choose the empty
         * message.
         */
        private boolean hasFollow = true;
        /**
         * Grows with each page and is passed as a whole to postAdapter.setItems.
         */
        private List<JSONObject> feedItems = new ArrayList<>();
        /**
         * False only after an error while no items are loaded.
         */
        public final ObservableBoolean loadFinished = new ObservableBoolean(true);

        /**
         * 没有数据时再刷新
         */
        private void refreshIfEmpty() {
            if (feedItems != null && !CollectionUtils.isEmpty(feedItems)) {
                return;
            }
            requestFeed();
        }

        /**
         * 刷新
         */
        public void refresh() {
            Log.e(TAG, "refresh: " );
            // Resetting the cursor and noMoreData makes the next request a fresh first page.
            lastFeedId = 0;
            noMoreData = false;
            // Bumping the sequence before clearing loading lets the new request start even while
            // an old one is running. The old request's callbacks then fail their seq check and
            // cannot touch the list or the loading flag.
            requestSeq++;
            loading = false;
            binding.listView.getRefreshableView().scrollToPosition(0);
            // Reloads the header's recommendations together with the feed.
            headerView.getRecommendList();
            requestFeed();
        }


        /**
         * Put on the footer after a later page fails; lastFeedId is unchanged, so the same page is
         * asked for again.
         */
        private View.OnClickListener retryClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (feedController != null) {
                    feedController.requestFeed();
                }
            }
        };

        /**
         * 分页加载
         */
        private void requestFeed() {
            // Only one request runs at a time, and refresh supersedes a running one. After an empty
            // later page nothing more loads until refresh resets noMoreData.
            if (loading || noMoreData) {
                return;
            }
            // Captured so each callback can tell whether a refresh has happened since this request
            // started.
            final int seq = requestSeq;

            RequestBuilder builder = HttpClient.newRequest();
            builder.url(com.bradaria.bbs.ApiUrls.FEED_URL);
            // Sends the cursor from the previous response, or 0 for the first page.
            builder.addParam("feedId", lastFeedId);
            builder.addIntParam("userId", UserUtils.getUserIdInt(context));
            builder.setContext(context);
            builder.build().execute(new JsonCallback3() {

                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                    loading = true;
                    if (lastFeedId == 0) {
                        binding.listView.setStateWithoutCallListner(PullToRefreshBase.State.REFRESHING, true);
                    }
                }

                @Override
                public void onResponse(JSONObject response, int id) {
                    if (seq != requestSeq) return;
                    if (response == null) {
                        // A null body is handled like a failure, with the same seq check and the
                        // same empty-or-retry choice.
                        onError(null, null, 0);
                        return;
                    }
                    // Stops before touching the views if the fragment has left its host.
                    if (!isAdded()) return;
                    loadFinished.set(true);
                    int unreadCount = response.optInt("unreadCount");
                    showUnreadToast(unreadCount);
                    // Only an attentFlag of 1 counts as following; a missing flag counts as not
                    // following.
                    hasFollow = response.optInt("attentFlag", 0) == 1;

                    if (lastFeedId == 0) {
                        // Tells the tab refresh manager a first page has arrived, then drops the
                        // old items before appending the new ones.
                        TabRefreshManager.getInstance().notifyRefreshed();
                        // 加载第一页，清空数据
                        feedItems.clear();
                        postAdapter.notifyDataSetChanged();
                        // Set on the first page; later pages append below it.
                        footerView.setEnd("没有更多了");
                    }
                    // 如果返回数据为空就不更新lastFeedId
                    lastFeedId = response.optLong("lastFeedId", lastFeedId);
                    // 保证FootView被添加
                    footerView.setVisibility(View.VISIBLE);

                    appendFeed(response.optJSONArray("resultList"));
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // The parent handler runs before the seq check, so a stale failure still
                    // reaches it.
                    super.onError(call, e, id);
                    if (seq != requestSeq) return;
                    // With no items the error state is shown through loadFinished; with items only
                    // a toast appears, and the footer becomes a retry button.
                    if (feedItems == null || CollectionUtils.isEmpty(feedItems)) {
                        // 加载失败且数据为空, 使用NoNetwork界面
                        loadFinished.set(false);
                    } else {
                        // 加载失败但是有数据
                        ToastUtils.show(context, R.string.no_network_when_refresh);
                        footerView.setClick(retryClickListener);
                    }
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    if (seq != requestSeq) return;
                    // Clears loading at once but finishes the pull animation 500 ms later. The
                    // pull listener stays detached until then, so a pull in that window triggers
                    // nothing.
                    loading = false;
                    removePullRefresh();
                    binding.listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.listView.onRefreshComplete();
                            bindPullRefresh();
                        }
                    }, 500);
                }
            });
        }

        /**
         * 显示空页面
         */
        private void showEmptyState() {
            // Swaps the whole list adapter; appendFeed swaps the post adapter back when a page
            // brings items.
            binding.listView.setAdapter(getEmptyAdapter());
            if (hasFollow) {
                emptyAdapter.setMessage("您还没有发过帖子哦~\n快去社区中发帖和同学们交流沟通吧~");
            } else {
                emptyAdapter.setMessage("还没有关注任何人哟，快去社区里加关注吧~\n不再错过小伙伴们的精彩动态");
                // Registered only when the user follows nobody. The first follow change updates
                // the message and removes the listener, so it runs once.
                headerView.setOnFocusClickListener(new HeaderviewHomepageFocusAdapter.OnFollowChangedListener() {
                    @Override
                    public void onFollowChanged() {
                        emptyAdapter.setMessage("下拉刷新就可以看到关注人的精彩动态啦");
                        headerView.setOnFocusClickListener(null);
                    }
                });
            }
        }

        /**
         * toast提醒新消息
         * @param unreadCount 未读数
         */
        private void showUnreadToast(int unreadCount) {
            // The text is refreshed on every positive count, but the 3-second hide is scheduled
            // only when the toast is not already showing, so repeated responses do not extend it.
            if (unreadCount > 0) {
                binding.tvUnreadToast.setText(getString(R.string.home_bbsfocus_unread_toast, unreadCount));
                if (binding.tvUnreadToast.getVisibility() != View.VISIBLE) {
                    binding.tvUnreadToast.setVisibility(View.VISIBLE);
                    binding.tvUnreadToast.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.tvUnreadToast.setVisibility(View.GONE);
                        }
                    }, 3000L);
                }
            }
        }

        /**
         * 添加数据
         * @param appendFeedArray 新一页的数据
         */
        private void appendFeed(@Nullable final JSONArray appendFeedArray) {
            // 情况1:数据为空
            if (appendFeedArray == null || appendFeedArray.length() < 1) {
                // 第一页为空,显示空页面
                if (CollectionUtils.isEmpty(feedItems)) {
                    showEmptyState();
                }
                else { // 不是第一页数据为空,不再请求数据
                    footerView.setEnd("没有更多了");
                    noMoreData = true;
                }
                return;
            }

            // 情况2:数据不为空
            final int itemCount = appendFeedArray.length();
            final List<JSONObject> appendFeedItems = new ArrayList<>();
            for (int i = 0; i < itemCount; i++) {
                try {
                    // Entries that are not JSON objects are skipped silently, so a page may add
                    // fewer items than its length.
                    appendFeedItems.add(appendFeedArray.getJSONObject(i));
                } catch (JSONException ignored) {
                }
            }
            feedItems.addAll(appendFeedItems);
            // The same growing list is passed each time, so the adapter always holds every loaded
            // page.
            postAdapter.setItems(feedItems);

            // 保证adapter被设置
            if (!(binding.listView.getRefreshableView().getAdapter() instanceof PostAdapter)) {
                binding.listView.setAdapter(postAdapter);
            }
            postAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 注册下拉刷新、加载更多和无网络重试监听
     */
    private void setupListeners() {
        // Called once from onViewCreated, after the adapter is set.
        bindPullRefresh();
        bindLoadMoreListener();
        bindNoNetworkRetry();
    }

    /**
     * 解绑下拉刷新监听
     */
    private void removePullRefresh() {
        // The cast selects the typed overload for the null argument.
        binding.listView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener<RecyclerView>) null);
    }

}
