/*
 * Shows the posts of one topic in a pull-to-refresh list, with a topic header above and a paging
 * footer below, and fetches them page by page from the server. onAttach takes the host activity
 * and builds the adapter over postList. onViewCreated then reads the arguments, which set the
 * topic and the sort, builds the header and footer, attaches the scroll listeners and sends the
 * first request. Each response goes through handleResponse. It fills the header with topic data,
 * copies the server's pageIndex and pageCount, appends posts and picks the footer state.
 * pageIndex, pageCount and isLoading are shared by every path that starts a load.
 */
package com.bradaria.bbs.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bradaria.bbs.R;
import com.bradaria.bbs.PostActions;
import com.bradaria.bbs.PostAdapter;
import com.bradaria.bbs.PostListFooterView;
import com.bradaria.bbs.feed.PostLayoutManager;
import com.bradaria.bbs.share.SunlandShareDialog;
import com.bradaria.core.Navigator;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.greendao.entity.AlbumChild;
import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.ui.customView.SunlandLoadingDialog;
import com.bradaria.core.ui.gallery.GalleryListener;
import com.bradaria.core.ui.gallery.ImageGalleryActivity;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.DialogUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ShareUtils;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.tencent.stat.StatService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicDetailFragment extends Fragment implements PostActions, GalleryListener {
    /**
     * View fields are used by readArguments, setupHeader and the scroll callbacks. They are only
     * touched after onCreateView has inflated and bound the layout.
     */
    PostRecyclerView list;
    RelativeLayout outerLayout;
    View lineIndicatorLeft;
    View lineIndicatorRight;
    TextView tabLeft;
    TextView tabRight;

    /**
     * Backing list shared with the adapter through setItems in onAttach. Refreshes and
     * showEmptyState clear it, and handleResponse appends to it, so the adapter sees changes after
     * notifyDataSetChanged.
     */
    private List<JSONObject> postList;
    private PostAdapter adapter;
    /**
     * Built in setupHeader. It sends the recordShare calls from the share dialog callback and from
     * onPostSelected.
     */
    private TopicActionRequester shareHelper;

    /**
     * Last page number requested or confirmed by the server. loadPosts pre-increments it before
     * sending, so 0 means the next request asks for page 1. Responses overwrite it with the
     * server's value, and failures step it back by one.
     */
    private int pageIndex = 0;
    /**
     * Total pages reported by the server, 0 until the first response. loadPosts stops only once
     * pageIndex is greater than this, while pull-up loads only while pageIndex is smaller.
     */
    private int pageCount = 0;
    private int pageSize = 10;
    /**
     * Formatted timestamp sent as reqTime. It is set in setupHeader and on pull-down refresh, but
     * refreshPosts keeps the old value.
     */
    private String requestTime;
    /**
     * Gate against overlapping loads. onBefore sets it, and it is cleared in onError, in the
     * footer helpers, on the empty-result path and on a JSON failure.
     */
    private boolean isLoading;
    /**
     * True after a pull-down and false after a pull-up. It is only passed to the exposure
     * tracking.
     */
    private boolean isRefresh;
    private TopicDetailHeaderView headerView;

    /**
     * Scroll distance for a fully opaque action bar. It stays 0 until the header reports its
     * measured height.
     */
    private int headerOffset;
    private String topicName;
    private int topicId;
    /**
     * Sent to the server as sortType: 1 for the LEFT tab and 2 for the RIGHT tab. It stays 0 when
     * no tab argument was given.
     */
    private int sortType;
    private TabType tab;

    private TopicDetailActivity activity;
    private PostListFooterView footerView;
    private SunlandLoadingDialog loadingDialog;
    /**
     * True while the list is not idle. switchTab ignores taps during that time.
     */
    private boolean isScrolling;
    /**
     * The activity's custom action bar. Its measured height becomes the top margin of outerLayout.
     */
    private View rootView;
    private TextView actionBarTitle;
    private View.OnClickListener retryListener;

    /**
     * The list is created here so that onAttach, which runs before any view code, can hand the
     * same instance to the adapter.
     */
    public TopicDetailFragment() {
        postList = new ArrayList<>();
        isLoading = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records a page view under "topicdetailpage" on every resume, not just the first.
        UserUtils.recordPageView(activity, "topicdetailpage");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TopicDetailActivity) {
            this.activity = (TopicDetailActivity) context;
            rootView = activity.getCustomActionBar();
            adapter = new PostAdapter(activity, "");
            adapter.setItems(postList);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        setupHeader();
        setupListeners();
        showLoading();
        loadPosts();
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // getInt returns 0 when the key is absent, so 0 is treated as "no id" and topicId keeps
        // its default.
        int id = arguments.getInt("topicId");
        if (id != 0) {
            topicId = id;
        }

        tab = (TabType) arguments.getSerializable("tab");
        String topicTitle = arguments.getString("topicTitle");
        arguments.getString("fromTopic");
        // The title is shown in the activity title wrapped in '#' characters. For example,
        // "Travel" becomes "#Travel#".
        if (!TextUtils.isEmpty(topicTitle)) {
            topicName = topicTitle;
            activity.tvTitle.setText("#" + topicTitle + "#");
        }
        // Without a tab, the method stops here, so the tab colours and actionBarTitle are left
        // unset and sortType stays 0.
        if (tab == null) {
            return;
        }

        actionBarTitle = (TextView) (activity.getCustomActionBar().findViewById(R.id.actionbarTitle));
        // Each case shows its own indicator, colours its own label dark and the other grey, and
        // picks the sort order sent to the server.
        switch (tab) {
            case LEFT:
                tabLeft.setTextColor(ContextCompat.getColor(activity, R.color.color_value_323232));
                tabRight.setTextColor(ContextCompat.getColor(activity, R.color.color_value_999999));
                lineIndicatorLeft.setVisibility(View.VISIBLE);
                lineIndicatorRight.setVisibility(View.GONE);
                sortType = 1;
                break;
            case RIGHT:
                lineIndicatorLeft.setVisibility(View.GONE);
                lineIndicatorRight.setVisibility(View.VISIBLE);
                tabRight.setTextColor(ContextCompat.getColor(activity, R.color.color_value_323232));
                tabLeft.setTextColor(ContextCompat.getColor(activity, R.color.color_value_999999));
                sortType = 2;
                break;
        }
    }

    private void setupHeader() {
        // Fixes the reqTime of the first request so that later pages of the same listing share one
        // timestamp.
        shareHelper = new TopicActionRequester(this);
        requestTime = TimeUtils.formatTime(System.currentTimeMillis());
        headerView = new TopicDetailHeaderView(activity, this, tab);
        // Example: a header measured at 600 px on a device where 48 dp is 144 px gives a
        // headerOffset of 456 px.
        headerView.setOnMeasureChildHeight(new TopicDetailHeaderView.OnMeasureChildHeightListener() {
            @Override
            public void onMeasured(int height) {
                // scroll distance after which the action bar is fully opaque
                headerOffset = (int) (height - DensityUtils.dipToPx(activity, 48.0F));
            }
        });
        headerView.setTopicTop(topicName);
        if (rootView != null) {
            // A one-shot layout listener removes itself on the first pass. It then pushes
            // outerLayout down by the action bar's measured height so the tab strip sits under the
            // bar. Params that are not MarginLayoutParams are copied into a new MarginLayoutParams
            // so that topMargin can be set.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ViewGroup.LayoutParams originalParams = outerLayout.getLayoutParams();
                    ViewGroup.MarginLayoutParams lp = null;
                    if (originalParams instanceof ViewGroup.MarginLayoutParams) {
                        lp = (ViewGroup.MarginLayoutParams) originalParams;
                    } else {
                        lp = new ViewGroup.MarginLayoutParams(originalParams);
                    }
                    lp.topMargin = rootView.getMeasuredHeight();
                    outerLayout.setLayoutParams(lp);
                }
            });
        }

        footerView = new PostListFooterView(activity);
        // The header and footer are added to the adapter before it is attached, so they take the
        // first and last rows from the start.
        adapter.addHeader(headerView);
        adapter.addFooter(footerView);
        adapter.setActionListener(this);
        list.setAdapter(adapter);
        list.getRefreshableView().setLayoutManager(new PostLayoutManager(activity));
    }

    private void setupListeners() {
        list.setOnRefreshListener(createRefreshListener());
        list.addScrollListener(new PostRecyclerView.ScrollCallback() {
            @Override
            public void onScroll(PostRecyclerView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int cachedHeightBySub) {
                // Until the header is measured, the transparent state is applied first. The
                // branches below still run, so any positive scroll then ends in the opaque state
                // because it exceeds 0.
                if (headerOffset == 0) {
                    activity.setActionBarAlpha(0.0f);
                    actionBarTitle.setAlpha(0.0f);
                    activity.ivBack.setImageResource(R.drawable.actionbar_button_back_white);
                    activity.ivShare.setImageResource(R.drawable.activity_topic_detail_drawable_share_white);
                    outerLayout.setVisibility(View.GONE);
                }
                // The bar's state follows the scroll distance. Example with headerOffset 456: a
                // scroll of 500 makes it opaque with dark icons and the tab strip shown. A scroll
                // of 0 makes it transparent with white icons. A scroll of 228 gives alpha 0.5 with
                // white icons and the strip hidden.
                if (cachedHeightBySub > headerOffset) {
                    activity.setActionBarAlpha(1.0f);
                    outerLayout.setVisibility(View.VISIBLE);
                    actionBarTitle.setAlpha(1.0f);
                    activity.ivBack.setImageResource(R.drawable.actionbar_button_back);
                    activity.ivShare.setImageResource(R.drawable.activity_topic_detail_drawable_share);
                } else if (cachedHeightBySub <= 0) {
                    activity.setActionBarAlpha(0.0f);
                    actionBarTitle.setAlpha(0.0f);
                    activity.ivBack.setImageResource(R.drawable.actionbar_button_back_white);
                    activity.ivShare.setImageResource(R.drawable.activity_topic_detail_drawable_share_white);
                    outerLayout.setVisibility(View.GONE);
                } else {
                    // This branch only runs when 0 < cachedHeightBySub <= headerOffset, so
                    // headerOffset is at least 1 and the ratio lies in (0, 1].
                    float alphaChange = (float) cachedHeightBySub * 1.0f / headerOffset;
                    activity.setActionBarAlpha(alphaChange);
                    actionBarTitle.setAlpha(alphaChange);
                    activity.ivBack.setImageResource(R.drawable.actionbar_button_back_white);
                    activity.ivShare.setImageResource(R.drawable.activity_topic_detail_drawable_share_white);
                    outerLayout.setVisibility(View.GONE);
                }
            }
        });
        addScrollListener();
        list.addScrollStateListener(new PostRecyclerView.ScrollStateCallback() {
            @Override
            public void onScrollStateChanged2(PostRecyclerView view, int scrollState) {
                // Any state other than idle, such as dragging or settling, counts as scrolling.
                isScrolling = scrollState != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
    }

    private void addScrollListener() {
        list.addScrollListener(new PostRecyclerView.ScrollCallback() {

            @Override
            public void onScroll(PostRecyclerView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int cachedHeightBySub) {
                // The load is skipped while a request is in flight or when the only rows are the
                // header and footer. Example: 22 rows with the first visible at 10 and 8 visible
                // leaves 4 below, which is fewer than 5, so the next page is requested.
                if (isLoading || totalItemCount <= adapter.getHeaderCount() + adapter.getFooterCount()) {
                    return;
                }
                // load the next page when fewer than five items remain below the visible ones
                if (totalItemCount - firstVisibleItem - visibleItemCount < 5) {
                    loadPosts();
                }
            }
        });
    }

    private PullToRefreshBase.OnRefreshListener2<RecyclerView> createRefreshListener() {
        return new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                isRefresh = true;
                pageIndex = 0;
                requestTime = TimeUtils.formatTime(System.currentTimeMillis());
                postList.clear();
                adapter.notifyDataSetChanged();
                showLoading();
                loadPosts();
                if (list != null) {
                    list.onRefreshComplete();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                // A pull-up fetches only while pages remain. Otherwise it ends the indicator and
                // shows a no-more-posts toast.
                if (pageIndex < pageCount) {
                    isRefresh = false;
                    loadPosts();
                } else {
                    if (list != null) {
                        list.onRefreshComplete();
                    }
                    ToastUtils.show(activity, "没有更多贴子了!");
                }
            }
        };
    }

    public void onClick(View view) {
        // Tapping a tab records a tracking event for that tab and then asks for the switch.
        int i = view.getId();
        if (i == R.id.tab_left) {
            EventTracker.track(activity, "view_hottab", "topicdetailpage", -1);
            switchTab(TabType.LEFT);

        } else if (i == R.id.tab_right) {
            EventTracker.track(activity, "view_newtab", "topicdetailpage", -1);
            switchTab(TabType.RIGHT);
        }
    }

    public void switchTab(TabType tab) {
        // Tab switches are ignored mid-scroll. This fragment does not change its own sortType; the
        // activity handles the switch for the chosen tab.
        if (isScrolling) {
            return;
        }
        switch (tab) {
            case LEFT:
                activity.switchTab(TabType.LEFT);
                break;
            case RIGHT:
                activity.switchTab(TabType.RIGHT);
                break;
        }
    }

    public void loadPosts() {
        // Nothing is sent while isLoading is set or once pageIndex is past pageCount. The
        // isLoading flag itself is only set later, in onBefore.
        if (isLoading) {
            return;
        }
        if (pageIndex > pageCount) {
            return;
        }
        RequestBuilder builder = HttpClient.post();
        builder.url(ApiUrls.GET_POST_BY_TOPIC);
        builder.addParam("userId", (Object) UserUtils.getUserId(activity));
        builder.addIntParam("sortType", this.sortType);
        builder.addParam("reqTime", (Object) this.requestTime);
        builder.addIntParam("pageSize", this.pageSize);
        // Pre-increment: with pageIndex 0 the request asks for pageNo 1, and pageIndex is already
        // 1 while it is in flight.
        builder.addIntParam("pageNo", ++this.pageIndex);
        builder.setContext(activity);
        // The topic name is sent whenever it is known. The id is used only when there is no name
        // and the id is not 0.
        if (this.topicName != null) {
            builder.addParam("topicName", (Object) topicName);
        }
        if (this.topicName == null && this.topicId != 0) {
            builder.addIntParam("topicId", topicId);
        }
        builder.build().execute(new JsonCallback2() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // isLoading is set here. It is cleared when the load finishes or fails.
                isLoading = true;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                String message = "getPostByTopic onError: " + e;
                isLoading = false;
                if (list != null) {
                    list.onRefreshComplete();
                }
                dismissLoading();
                showFooterRetry();
                // A failure on the first page replaces the header with the full error view. Later
                // pages only show the retry footer.
                if (pageIndex == 1) {
                    showError();
                }
                // The failed page is requested again on the next load.
                pageIndex--;
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                String message = "getPostByTopic onResponse: " + object + "topic" + topicName;
                // dismissLoading runs after handleResponse even when handleResponse returns early
                // or catches a JSON error.
                handleResponse(object);
                dismissLoading();
            }
        });
    }

    public void refreshPosts() {
        // Starts over from page 1 but keeps the existing requestTime. If the adapter was never
        // created, only the list and the page counter are reset.
        pageIndex = 0;
        postList.clear();
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        showLoading();
        loadPosts();
    }

    public void updateHeader() {
        if (headerView == null) {
            return;
        }
        // Delegates to the header. It does nothing until setupHeader has created the header.
        headerView.update();
    }

    private void finishRefresh() {
        // Runs first on every successful response. It hides the empty view and marks the topic
        // shown and its content available. Later steps in handleResponse can override both flags,
        // through isShow or showEmptyState.
        if (list == null) {
            return;
        }
        list.onRefreshComplete();
        headerView.setEmptyViewVisible(false);
        activity.setTopicShown(true);
        activity.setContentAvailable(true);
    }

    private void showError() {
        // A finishing activity is left alone. Otherwise the header's error view is shown with a
        // refresh action that asks the activity to reload.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        headerView.showErrorView();
        activity.setTopicShown(false);
        activity.setContentAvailable(false);
        footerView.setVisibility(View.GONE);
        headerView.setOnRefreshListener(new TopicDetailHeaderView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                activity.reload();
            }
        });
    }

    private void showEmptyState() {
        // Used both for an rs of 0 and for an empty first page of a non-hot sort. It empties the
        // list, hides the footer and marks the content unavailable. With sortType 2, it also asks
        // the activity for the RIGHT tab again.
        if (activity.isFinishing() || headerView == null || footerView == null || adapter == null || postList == null) {
            return;
        }
        headerView.setEmptyViewVisible(true);
        activity.setContentAvailable(false);
        footerView.setVisibility(View.GONE);
        postList.clear();
        adapter.setItems(postList);
        adapter.notifyDataSetChanged();
        if (sortType == 2) {
            switchTab(TabType.RIGHT);
        }
    }

    /**
     * Each footer helper below makes the footer visible and clears isLoading, so the next scroll
     * can request another page.
     */
    public void showFooterLoading() {
        footerView.setVisibility(View.VISIBLE);
        footerView.showLoading();
        isLoading = false;
    }

    public void showFooterEnd() {
        footerView.setVisibility(View.VISIBLE);
        footerView.setEnd("没有更多了");
        isLoading = false;
    }

    public void showFooterMessage(String message) {
        footerView.setVisibility(View.VISIBLE);
        footerView.setEnd(message);
        isLoading = false;
    }

    public void showFooterRetry() {
        // The listener is created once and reused. A tap calls loadPosts, which asks for pageIndex
        // + 1. Because the failure paths step pageIndex back, this repeats the page that failed.
        if (retryListener == null) {
            retryListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadPosts();
                }
            };
        }
        footerView.setVisibility(View.VISIBLE);
        footerView.setClick(this.retryListener);
    }

    private List<JSONObject> parseObjects(JSONArray array) {
        // Returns an empty list, never null, for a null or empty array. Elements that are not JSON
        // objects are skipped silently.
        List<JSONObject> objects = new ArrayList<>();
        int length;
        if (array != null) {
            length = array.length();
            if (length >= 1) {
                for (int index = 0; index < length; ++index) {
                    try {
                        objects.add(array.getJSONObject(index));
                    } catch (JSONException e) {
                    }
                }
            }
        }
        return objects;
    }

    private void handleResponse(JSONObject response) {
        // A finishing activity means the view may be gone, so the response is dropped.
        if (activity.isFinishing()) {
            return;
        }
        finishRefresh();
        try {
            // An rs of 0 shows the empty state but does not stop the method. The topic fields
            // below are still read.
            int rs = response.getInt("rs");
            if (rs == 0) {
                showEmptyState();
                String message = "getPostByTopic rs =0 onResponse: " + response;
            }

            // optString returns an empty string when the key is missing, so the title is only
            // replaced by a non-empty value.
            String name = response.optString("topicTitle");
            if (!TextUtils.isEmpty(name)) {
                activity.tvTitle.setText("#" + name + "#");
                activity.topicTitle = name;
            }
            // These keys are read with get* calls. A missing or mistyped one throws and ends in
            // the catch block below, which shows the retry footer.
            boolean isShow = response.getBoolean("isShow");
            activity.setTopicShown(isShow);
            int discussCount = response.getInt("discussCount");
            int responseTopicId = response.getInt("topicId");
            activity.setTopicId(responseTopicId);
            int topicType = response.getInt("topicType");
            headerView.setTopicTop(name);
            headerView.setNumPeople(discussCount);
            String topicBrief = response.getString("topicBrief");
            headerView.setSignature(topicBrief);
            activity.setTopicBrief(topicBrief);
            String mediaLinks = response.getString("mediaLinks");
            headerView.setViewTopBg(mediaLinks);
            // optInt defaults to 0 when the key is missing, so an absent follow flag is passed to
            // the header as 0.
            int isConcerned = response.optInt("isConcerned");
            headerView.setFollowState(isConcerned, topicType, responseTopicId);
            String resultMessage = response.getString("resultMessage");
            footerView.setVisibility(View.VISIBLE);
            // resultMessage is read as text first. Only text containing '[', such as an object
            // that holds the resultList array, is parsed as a page. Anything else is treated as an
            // empty topic.
            if (!resultMessage.contains("[")) {
                showEmptyState();
                isLoading = false;
                return;
            }
            JSONObject result = response.getJSONObject("resultMessage");
            // The server's page numbers replace the local counter. Example: pageIndex 2 with
            // pageCount 2 shows the end footer, while 1 of 3 keeps the loading footer.
            pageIndex = result.getInt("pageIndex");
            pageCount = result.getInt("pageCount");
            if (pageIndex >= pageCount) {
                showFooterEnd();
            } else {
                showFooterLoading();
            }
            JSONArray resultList = result.getJSONArray("resultList");
            List<JSONObject> posts = this.parseObjects(resultList);
            // New posts are appended, and exposure is tracked only for this page's items.
            if (posts != null && posts.size() != 0) {
                postList.addAll(posts);
                adapter.notifyDataSetChanged();
                EventTracker.trackExposure(activity, posts, isRefresh, "topicdetailpage");
            } else {
                // Only an empty first page changes the view. An empty hot sort shows the footer
                // message and asks for the RIGHT tab, while other sorts show the empty state. An
                // empty later page keeps the footer already chosen.
                if (pageIndex == 1) {
                    if (sortType == 1) {
                        showFooterMessage("最热内容正在层层选拔的路上，过会再来看看吧~");
                        switchTab(TabType.RIGHT);
                    } else {
                        showEmptyState();
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The flag is cleared here because onBefore set it and no footer helper ran.
            isLoading = false;
            showFooterRetry();
            // The failed page is requested again on the next load.
            pageIndex--;
        }
    }

    /**
     * Builds the fragment by title. No topicId is stored, so readArguments keeps topicId 0 and
     * requests send topicName.
     */
    public static TopicDetailFragment newInstance(TabType tab, String topicTitle, String fromTopic) {
        TopicDetailFragment fragment = new TopicDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tab", tab);
        bundle.putString("topicTitle", topicTitle);
        bundle.putString("fromTopic", fromTopic);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the fragment by id. No title is stored, so topicName stays null and requests send
     * topicId.
     */
    public static TopicDetailFragment newInstanceById(TabType tab, int topicId, String fromTopic) {
        TopicDetailFragment fragment = new TopicDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tab", tab);
        bundle.putInt("topicId", topicId);
        bundle.putString("fromTopic", fromTopic);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void showLoading() {
        // Posted to the UI thread. One dialog is created lazily and reused, nothing happens if it
        // is already showing, and any exception from show() is printed rather than thrown.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    return;
                }
                if (loadingDialog == null) {
                    loadingDialog = new SunlandLoadingDialog(activity);
                }

                try {
                    loadingDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void dismissLoading() {
        // The activity's state is checked on the UI thread because a response can arrive after the
        // host activity has finished or been destroyed.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    private void share(final PostDetailEntity post) {
        // A null post opens no dialog. Otherwise a share event is tracked and the dialog is built
        // with a callback for the chosen channel.
        if (post == null) {
            return;
        }
        EventTracker.track(activity, "Share", "Post detail", post.getPostMasterId());

        SunlandShareDialog.ShareDialogBuilder builder = new SunlandShareDialog.ShareDialogBuilder(this.activity);
        builder.setPost(post, new SunlandShareDialog.ShareActionCallback() {
            @Override
            public void onShareTargetSelected(int channel) {
                int postMasterId = post.getPostMasterId();
                // Every selected channel marks the post as shared. Only channels 1, 2 and 4 also
                // add tracking and a recordShare with their own label.
                ShareUtils.markShared(activity, postMasterId);
                switch (channel) {
                    case 1:
                        EventTracker.track(activity, "Share group", "Post detail", postMasterId);
                        shareHelper.recordShare(postMasterId, 1, "Share_group");
                        break;
                    case 2:
                        EventTracker.track(activity, "Share weixin", "Post detail", postMasterId);
                        StatService.trackCustomEvent(activity, "bbs_postdetail_share_wechat");
                        shareHelper.recordShare(postMasterId, 1, "Share_weixin");
                        break;
                    case 4:
                        EventTracker.track(activity, "Share friends", "Post detail", postMasterId);
                        StatService.trackCustomEvent(activity, "bbs_postdetail_share_wxtimeline");
                        shareHelper.recordShare(postMasterId, 1, "Share_friends");
                        break;
                    default:
                        break;
                }
            }
        });
        builder.create().show();
    }

    @Override
    public void togglePraise(PostDetailEntity dataBean) {
        // The praise action from the adapter is handled by opening the share dialog for that post.
        share(dataBean);
    }

    @Override
    public void onPostSelected(PostDetailEntity dataBean) {
        // Logged-out users get the login dialog and nothing is recorded.
        if (!UserUtils.isLoggedIn(activity)) {
            DialogUtils.showLoginDialog(activity);
            return;
        }
        // A post whose praiseFlag is 1 sends -1 and one whose flag is 0 sends +1, both with the
        // current account name. Any other flag value sends nothing.
        if (dataBean.getPraiseFlag() == 1 && shareHelper != null) {
            shareHelper
                    .recordShare(dataBean.getPostMasterId(), -1, UserUtils.getAccountName(getContext()));
        }
        if (dataBean.getPraiseFlag() == 0 && shareHelper != null) {
            shareHelper.recordShare(dataBean.getPostMasterId(), 1, UserUtils.getAccountName(getContext()));

        }
    }

    @Override
    public void onItemSelected(AlbumChild albumChild) {

    }

    @Override
    public void openUserProfile(int userId) {
        Navigator.openUserPage(userId);
    }

    @Override
    public void openPostDetail(int postMasterId) {
        // Opens the post detail route with the post id and a request code, launched from the host
        // activity.
        ARouter.getInstance().build("/bbs/postdetail").withInt("postMasterId", postMasterId).navigation(activity, 4661);
    }

    @Override
    public void openSection(int sectionId, int sectionTypeId) {
        PostNavigator.openSection(sectionId, sectionTypeId);
    }

    @Override
    public void onPositionChanged(int current) {

    }

    @Override
    public void onImageClick(ArrayList<String> imageUrlList, int position) {
        // A null URL list is ignored. The gallery is started only if newIntent returns an intent.
        if (imageUrlList == null) {
            return;
        }
        Intent intent = ImageGalleryActivity.newIntent(activity, imageUrlList, position);
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Serializable so it can travel in the arguments Bundle through putSerializable. LEFT maps to
     * sortType 1 and RIGHT to sortType 2 in readArguments.
     */
    enum TabType implements Serializable {
        LEFT,
        RIGHT
    }
}
