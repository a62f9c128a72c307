/*
 * Shows topic categories as an expandable list, each group a Classify and its children that
 * category's topics, together with a full-screen search popup. NiceTopicDataLoader (the presenter)
 * does the fetching and reports back through the public methods setGroups, setTopics, clearGroups,
 * appendSearchResults, showLoadMore, showNoMore, finishRefresh and showNetworkError; clearGroups,
 * appendSearchResults and finishRefresh post their UI work with runOnUiThread. The groups list and
 * topicsByGroup map are handed to NiceTopicListAdapter, so changing them and calling
 * notifyDataSetChanged is how the list updates. Search paging is split between this class
 * (keyword, searchResults, isLoading) and the presenter's pageIndex and pageCount, which every new
 * search resets together.
 */
package com.bradaria.bbs.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.bradaria.bbs.R;
import com.bradaria.bbs.PostListFooterView;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.greendao.entity.Classify;
import com.bradaria.core.greendao.entity.TopicEntity;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.ui.base.BasePopupWindow;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/bbs/nicetopiclistact")
public class NiceTopicListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Replaced wholesale by setGroups, which passes the same list to the adapter so both sides
     * hold one reference.
     */
    private List<Classify> groups = new ArrayList<>();
    /**
     * Keyed by the category id as a String (classifyId + ""); setTopics writes it and the child
     * click handler reads it with the same key.
     */
    private Map<String, List<TopicEntity>> topicsByGroup = new HashMap<>();

    /**
     * Shared with searchAdapter: each page is appended, and resetSearch or a new search clears it
     * before notifying.
     */
    private List<TopicEntity> searchResults = new ArrayList<>();

    private NiceTopicListAdapter adapter;
    private NiceTopicListSearchAdapter searchAdapter;

    private NiceTopicDataLoader presenter;

    private PostListFooterView loadMoreFooter;

    /**
     * Blocks repeated search page requests: set true when a page is requested and back to false
     * only by showLoadMore or showNoMore.
     */
    private boolean isLoading = false;
    private String keyword;

    /**
     * lvNiceTopic, ivBack, tvTitle and rlError are assigned by the ButterKnife binding class when
     * onCreate calls ButterKnife.bind.
     */
    PullToRefreshExpandableListView lvNiceTopic;

    ImageView ivBack;

    TextView tvTitle;

    SunlandNoNetworkLayout rlError;

    private NiceTopicListHeaderView headerView;

    /**
     * The popup, its adapter and the view fields below it are all recreated on each
     * showSearchPopup call.
     */
    private PopupWindow searchPopup;

    private PostRecyclerView searchResultList;
    private RelativeLayout noDataLayout;
    private ImageView clearButton;
    private EditText searchEditText;
    private TextView cancelButton;

    /**
     * Requests the next search page once fewer than 5 items are left below the screen; for example
     * total 22, first 15 and visible 4 leave 3, so a search runs for the current keyword.
     */
    private void bindSearchLoadMore() {
        searchResultList.addScrollListener(new PostRecyclerView.ScrollCallback() {
            @Override
            public void onScroll(PostRecyclerView refreshView, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pastVisibleItemsCount) {
                RecyclerView recyclerView = refreshView.getRefreshableView();
                if (recyclerView == null) {
                    return;
                }

                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (!(adapter instanceof NiceTopicListSearchAdapter)) {
                    return;
                }

                // The adapter is handled as a BaseRecyclerAdapter only to read its header and
                // footer counts.
                BaseRecyclerAdapter bra = (NiceTopicListSearchAdapter) adapter;
                if (!isLoading && totalItemCount > bra.getHeaderCount() + bra.getFooterCount()) {
                    if (totalItemCount - firstVisibleItem - visibleItemCount < 5) {
                        presenter.searchTopics(keyword);
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Needs searchAdapter to be set, since it notifies it; showSearchPopup creates the adapter
     * before calling this.
     */
    private void resetSearch() {
        presenter.pageIndex = 0;
        presenter.pageCount = 0;
        keyword = "";
        searchResults.clear();
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_nice_topic_list;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_nice_topic_list);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The presenter has to exist before bindListeners, which takes its refreshListener.
        presenter = new NiceTopicDataLoader(this);
        initListView();
        bindListeners();
        loadFirstPage();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On returning to the screen, the first group is expanded again and category 0 is
        // reloaded.
        lvNiceTopic.getRefreshableView().expandGroup(0);
        presenter.loadClassifyTopics(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void loadFirstPage() {
        presenter.loadFollowTopics();
    }

    private void initListView() {
        lvNiceTopic.getRefreshableView().setDividerHeight(0);
        tvTitle.setText("话题分类");

        headerView = new NiceTopicListHeaderView(this);
        // The header is added before setAdapter.
        lvNiceTopic.getRefreshableView().addHeaderView(headerView);

        adapter = new NiceTopicListAdapter(this, groups, topicsByGroup);
        lvNiceTopic.getRefreshableView().setAdapter(adapter);
    }

    private void bindListeners() {
        ivBack.setOnClickListener(this);
        bindGroupClick();
        bindChildClick();
        lvNiceTopic.setOnRefreshListener(presenter.refreshListener);
    }

    private void bindSearchListeners() {
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled; returning false lets other actions
                // and default handling go on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchEditText.getText().toString().trim();
                    // A keyword of just "#" shows the no-data view and starts no search.
                    if (keyword.equals("#") || keyword.equals("#")) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        searchResultList.setVisibility(View.GONE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                        searchResultList.setVisibility(View.VISIBLE);
                        // After trimming, an empty keyword gives a toast and no search; keyword
                        // stays "".
                        if (!TextUtils.isEmpty(keyword)) {
                            // 重置当前要查询的关键词，清理当前页码
                            presenter.pageIndex = 0;
                            presenter.pageCount = 0;
                            searchResults.clear();
                            searchAdapter.notifyDataSetChanged();
                            // 搜索
                            presenter.searchTopics(keyword);
                            // 收起键盘
                            InputMethodManager imm = (InputMethodManager) searchEditText.getContext().getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                            searchEditText.clearFocus();
                        } else {
                            ToastUtils.showShort(NiceTopicListActivity.this, "搜索内容不能为空");
                        }
                    }
                }
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button shows only while the field holds text, whitespace included.
                if (editable != null && !TextUtils.isEmpty(editable.toString())) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text made only of spaces is not cleared, because it is trimmed before the check.
                if (!TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                    searchEditText.setText("");
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing keeps the results and paging state; they are reset only when the
                // popup is opened again.
                if (searchPopup != null && searchPopup.isShowing()) {
                    searchPopup.dismiss();
                }
            }
        });
    }

    private void bindChildClick() {
        lvNiceTopic.getRefreshableView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                // Both branches act the same way: child 5 opens the full category screen and
                // children before it open a single topic.
                if (groupPosition == 0) { // 我的话题
                    if (childPosition == 5) { // 访问更多话题
                        // The name comes from the tapped group and is passed on as the new
                        // screen's toolbar title.
                        String classifyName = groups != null ?
                                groups.get(groupPosition).classifyName : "";

                        ClassifyTopicListActivity.start(NiceTopicListActivity.this, groupPosition, classifyName);
                    } else {  // 点击话题
                        Classify group = groups.get(groupPosition);
                        List<TopicEntity> topicList = topicsByGroup.get(group.classifyId +
                                "");
                        // Nothing happens when the group's topic list is empty.
                        if (topicList.size() != 0) {
                            int topicPosition = topicList.get(childPosition).getTopicId();// 话题
                            // id
                            String topicTitle = topicList.get(childPosition).getTopicTitle();//
                            // 话题名称
                            if (topicTitle != null) {
                                // A topic with a title is opened by title and one without by its
                                // id; both paths log the same event with the topic id.
                                EventTracker.track(NiceTopicListActivity.this, "choose_topic",
                                        "topiclistpage", topicPosition);
                                PostNavigator.openTopic(topicTitle, null);
                            } else {
                                EventTracker.track(NiceTopicListActivity.this, "choose_topic",
                                        "topiclistpage", topicPosition);
                                PostNavigator.openTopicDetail(topicPosition);
                            }
                        }
                    }
                } else {
                    if (childPosition == 5) { // 访问更多话题
                        String classifyName = groups != null ?
                                groups.get(groupPosition).classifyName : "";

                        ClassifyTopicListActivity.start(NiceTopicListActivity.this, groupPosition, classifyName);
                    } else { // 点击话题
                        Classify group = groups.get(groupPosition);
                        List<TopicEntity> topicList = topicsByGroup.get(group.classifyId +
                                "");
                        if (topicList.size() != 0) {
                            int topicPosition = topicList.get(childPosition).getTopicId();// 话题
                            // id
                            String topicTitle = topicList.get(childPosition).getTopicTitle();// 话题名称

                            if (topicTitle != null) {
                                EventTracker.track(NiceTopicListActivity.this, "choose_topic",
                                        "topiclistpage", topicPosition);
                                PostNavigator.openTopic(topicTitle, null);
                            } else {
                                EventTracker.track(NiceTopicListActivity.this, "choose_topic",
                                        "topiclistpage", topicPosition);
                                PostNavigator.openTopicDetail(topicPosition);
                            }
                        }
                    }
                }
                // Returning false leaves the click to the list's default handling.
                return false;
            }
        });
    }

    private void bindGroupClick() {
        lvNiceTopic.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int position, long id) {
                EventTracker.track(NiceTopicListActivity.this, "choose_classify", "topiclistpage", position);
                // Topics are fetched only when a closed group is opened, not when it is collapsed;
                // returning false still lets the list toggle the group.
                if (!parent.isGroupExpanded(position)) {
                    loadGroup(position);
                }
                return false;
            }
        });
    }

    /**
     * Ignored while no groups are loaded; a null Classify at that position is skipped as well.
     */
    private void loadGroup(int position) {
        List<Classify> currentGroups = groups;
        if (currentGroups != null && currentGroups.size() != 0) {
            Classify group = groups.get(position);
            if (group == null) {
                return;
            }
            presenter.loadClassifyTopics(group.classifyId);
        }
    }

    public void clearGroups() {
        EventTracker.track(this, "upload", "topiclistpage");
        // Clearing and notifying run together on the UI thread, so the adapter is told about the
        // change on the same thread that changed its lists.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (groups != null) {
                    groups.clear();
                }
                if (topicsByGroup != null) {
                    topicsByGroup.clear();
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void showContent() {
        lvNiceTopic.setVisibility(View.VISIBLE);
        rlError.setVisibility(View.GONE);
    }

    private void initSearchAdapter() {
        loadMoreFooter = new PostListFooterView(this);
        // Before any search the footer only prompts the user to search.
        loadMoreFooter.setEnd("请搜索");
        searchAdapter.addFooter(loadMoreFooter);
        searchResultList.getRefreshableView().setAdapter(searchAdapter);
    }

    /**
     * The Timer runs the keyboard toggle once after 300 ms and then cancels itself, which ends its
     * thread.
     */
    private void showKeyboardDelayed() {
        final InputMethodManager imm = (InputMethodManager) searchEditText.getContext().getSystemService(INPUT_METHOD_SERVICE);
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, 300);
    }

    private void bindPopupViews(View conventView) {
        searchResultList = conventView.findViewById(R.id.activity_nice_topic_list_rl_result_pop);
        noDataLayout = conventView.findViewById(R.id.activity_nice_topic_list_ll_nodata_pop);
        clearButton =
                conventView.findViewById(R.id.activity_nice_topic_list_iv_search_dele_pop);
        searchEditText =
                conventView.findViewById(R.id.activity_nice_topic_list_et_search_pop);
        cancelButton = conventView.findViewById(R.id.activity_nice_topic_list_tv_cancel_pop);
    }

    public void showSearchPopup() {
        // A new adapter is made for each popup, but it wraps the same searchResults list, which
        // resetSearch then clears.
        searchPopup = new BasePopupWindow(this);
        searchAdapter = new NiceTopicListSearchAdapter(this, searchResults);
        // 设置popupwindow弹窗大小
        searchPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        searchPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_nice_topic_list_search, null); // 获取这个popwindow里面的view
        searchPopup.setContentView(contentView);

        // findViews
        bindPopupViews(contentView);

        // Focus is requested before the keyboard is toggled, so the keyboard targets the search
        // field.
        searchEditText.requestFocus();
        bindSearchListeners();
        // 设置这个弹出窗口可以不被软键盘遮挡
        searchPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Must follow the adapter creation above, because resetSearch notifies searchAdapter.
        resetSearch();
        // 对view设置父布局,rent参数表示将该窗口view添加到一个父布局
        View rent = LayoutInflater.from(this).inflate(R.layout.activity_nice_topic_list, null);
        //显示PopupWindow
        searchPopup.showAtLocation(rent, Gravity.CENTER, 0, 0);
        //popupWindow显示出来之后弹出软键盘
        showKeyboardDelayed();
        // 设置搜索结果适配器
        initSearchAdapter();
        // 绑定加载更多
        bindSearchLoadMore();
    }

    /**
     * Ignored before any popup has been opened and when the presenter passes null; otherwise each
     * page is added to the end on the UI thread.
     */
    public void appendSearchResults(final List<TopicEntity> list) {
        if (searchAdapter == null) {
            return;
        }

        if (list == null) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                searchResults.addAll(list);
                searchAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Takes over the caller's list instead of copying it; only a non-empty list makes the first
     * group expand and category 0 load.
     */
    public void setGroups(List<Classify> obj) {
        groups = obj;
        adapter.setGroups(obj);
        // 默认展开“我的话题”
        if (groups != null && groups.size() != 0) {
            // expandGroup opens the first group without going through the group click listener, so
            // loadClassifyTopics is called directly below.
            lvNiceTopic.getRefreshableView().expandGroup(0);
            // 自动加载“我的话题”
            presenter.loadClassifyTopics(0);
        }
    }

    /**
     * Replaces any earlier list for that category; the count is stored as NiceTopicListAdapter's
     * static unread value only for category 0.
     */
    public void setTopics(List<TopicEntity> topics, int classifyId, int count) {
        topicsByGroup.put(classifyId + "", topics);
        if (classifyId == 0) { // 我的话题
            NiceTopicListAdapter.hasUnread = count;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing if the views were never bound; otherwise stops the list's refresh spinner on
     * the UI thread.
     */
    public void finishRefresh() {
        if (lvNiceTopic != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    lvNiceTopic.onRefreshComplete();
                }
            });
        }
    }

    /**
     * Clearing isLoading lets later scrolls near the end request another page.
     */
    public void showNoMore() {
        loadMoreFooter.setVisibility(View.VISIBLE);
        loadMoreFooter.setEnd("没有更多内容了");
        isLoading = false;
    }

    /**
     * Swaps the list for the error layout, whose refresh reloads from the first call,
     * loadFollowTopics; showContent swaps them back.
     */
    public void showNetworkError() {
        lvNiceTopic.setVisibility(View.GONE);
        rlError.setVisibility(View.VISIBLE);
        ToastUtils.showShort(NiceTopicListActivity.this, getString(R.string.network_unavailable));
        // 错误页面设置点击事件
        rlError.setOnRefreshListener(new SunlandNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadFollowTopics();
            }
        });
    }

    /**
     * Clears isLoading so the next scroll near the end can request the following page.
     */
    public void showLoadMore() {
        loadMoreFooter.setVisibility(View.VISIBLE);
        loadMoreFooter.showLoading();
        isLoading = false;
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar back button is handled here.
        if (v.getId() == R.id.toolbar_nice_topic_list_iv_back) {
            finish();
        }
    }

    public static Intent newIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, NiceTopicListActivity.class);
        return intent;
    }
}
