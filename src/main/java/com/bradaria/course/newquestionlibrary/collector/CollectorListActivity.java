/*
 * Shows one subject's questions for one node as a paged list that can be filtered by a classify
 * type (0 all, 1 wrong, 2 favourite) chosen from a popup menu. onCreate binds views, then
 * initViews creates the adapter, presenter, footer and scroll listener, and initIntentData reads
 * the extras and starts the first loadData(true). The presenter answers through showData,
 * showEmpty or onError. showData either replaces or appends rows, depending on pageNum, and stores
 * the counts that the menu and the paging checks read. Tapping a question opens
 * NewHomeworkActivity for a result, and onActivityResult then scrolls back to the returned row,
 * loads the page that holds it, or reloads the classify.
 */
package com.bradaria.course.newquestionlibrary.collector;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.ui.customView.preload.PreloadFooterView;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.course.R;
import com.bradaria.course.entity.ChapterEntity;
import com.bradaria.course.entity.QuestionListEntity;
import com.bradaria.course.newExamlibrary.homework.NewHomeworkActivity;
import com.bradaria.course.util.ExamUtils;

import java.util.List;

/**
 * <p>功能描述: 题目列表页面，可按全部、错题、收藏分类</p>
 */
public class CollectorListActivity extends com.bradaria.core.ui.base.BaseActivity
        implements CollectorListView, View.OnClickListener, CollectorListAdapter.OnQuestionClickListener {

    /**
     * Assigned by CollectorListActivity_ViewBinding during ButterKnife.bind, so it is only
     * non-null after onCreate has called bind.
     */
    PostRecyclerView mList;

    SunlandNoNetworkLayout mEmptyView;
    /**
     * Popup holding the classify menu; toggleClassifyView flips it between GONE and VISIBLE.
     */
    View mClassifyView;

    /**
     * Created in initViews and released in onDestroy; every request goes through it.
     */
    private CollectorListPresenter presenter;
    private CollectorListAdapter adapter;
    private CollectorListActivity activity;
    /**
     * Set true by loadData just before a request and cleared by showData, showEmpty, onError and
     * the footer helpers; while it is true, loadData and the scroll listener do nothing.
     */
    private boolean loading;
    private PreloadFooterView footerView;

    /**
     * One-shot flag: set before a reload or page jump so that the next showData scrolls to
     * currentItem once, then cleared.
     */
    private boolean needScrollToCurrent;

    /* 订单详情id */
    private int orderDetailId;
    /* 请求参数，科目id */
    private int subjectId;
    /* 请求参数，起始位置和每页数量 */
    private int pageNum = 1;
    /**
     * Fixed at 20 in this class; it is the step the scroll listener adds to pageNum and the page
     * size handed to the homework screen.
     */
    private int pageSize = 20;
    /* 请求参数，分类，全部，错题等 */
    private int classifyType = 0;
    /**
     * Read from the intent (-1 when absent) and sent with every request and to the homework
     * screen.
     */
    private int lastLevelNodeId;
    private String lastLevelNodeName;

    /* 下级页面返回的：当前 item 在列表中的位置 */
    private int currentItem;

    /* 分类菜单栏的Views */
    private ImageView allIcon;
    private ImageView wrongIcon;
    private ImageView favIcon;
    private TextView allCountView;
    private TextView wrongCountView;
    private TextView favCountView;
    private TextView allTextView;
    private TextView wrongTextView;
    private TextView favTextView;
    private View allButton;
    private View wrongButton;
    private View favButton;
    private View spaceView;
    private View barView;

    /* 列表统计的 各分类总数 */
    private int allCount;
    /**
     * Together with allCount, these hold the latest response's totals; onActivityResult uses them
     * to ignore a returned position that lies past the end of the current classify.
     */
    private int wrongCount;
    private int favCount;
    /* 菜单栏数据统计：总数 */
    private int allTotal;
    /**
     * Copies of the counts read by the menu labels, the zero-total shortcut in onClick and the
     * end-of-list checks in the scroll listener.
     */
    private int wrongTotal;
    private int favTotal;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_collector_list);
        super.onCreate(savedInstanceState);
        // Must follow setContentView so the bound ids resolve, and must precede initViews, which
        // uses mList and mEmptyView.
        ButterKnife.bind(this);
        activity = this;

        // initViews has to run first because initIntentData calls loadData, which needs the
        // adapter and presenter created there.
        initViews();
        initIntentData();
    }

    @Override
    protected void onDestroy() {
        // presenter is always set here because initViews runs in onCreate.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A back press always reports RESULT_CANCELED to whatever started this screen.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void showMoreData(QuestionListEntity data) {

    }

    /**
     * 列表为空的提示界面
     */
    @Override
    public void showEmpty() {
        // Clears loading so a later load can run; the list's visibility is left as it was.
        loading = false;
        hideLoading();
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setNoNetworkTips(getString(R.string.question_classify_no_data_tips));
        mEmptyView.setNoNetworkPicture(R.drawable.sunland_empty_pic);
    }

    @Override
    public void showData(QuestionListEntity data) {
        loading = false;
        hideLoading();
        // A null response is treated like a failed request and shows the error state.
        if (data == null) {
            onError();
            return;
        }
        /* 加载成功 */
        mEmptyView.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);

        // pageNum 1 means a fresh first page, so the adapter takes the new list outright; any
        // other value appends, e.g. after a page jump that set pageNum to 41.
        if (pageNum == 1) {
            adapter.replaceData(data);
        } else {
            adapter.appendData(data);
        }

        /* 更新总数数据 */
        allCount = data.getTotal();
        wrongCount = data.getWrongQuestionCount();
        favCount = data.getFavorQuestionCount();
        // Totals mirror the counts of this response, e.g. total 57, wrong 12 and favourite 3
        // become the menu labels (57), (12) and (3) the next time the popup opens.
        allTotal = allCount;
        wrongTotal = wrongCount;
        favTotal = favCount;

        // The flag is cleared before scrolling so later pages of the same classify do not jump
        // back.
        if (needScrollToCurrent) {
            needScrollToCurrent = false;
            ((LinearLayoutManager) mList.getRefreshableView().getLayoutManager()).scrollToPositionWithOffset(currentItem, 0);
        }
        // Only scroll on a first page and when currentItem is inside the loaded items, e.g.
        // position 25 needs at least 26 rows.
        if (pageNum == 1 && currentItem <= adapter.getItems().size() - 1) {
            scrollToCurrentItem();
        }
    }

    @Override
    public void showCategories(List<ChapterEntity> categories) {

    }

    @Override
    public void onError() {
        // Shows the failure text and picture, hides the list and clears loading.
        loading = false;
        hideLoading();

        mEmptyView.setNoNetworkTips(getString(R.string.new_question_fail_tips));
        mEmptyView.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
        mEmptyView.setNoNetworkPicture(R.drawable.sunland_has_problem_pic);
    }

    /* 从做题页面返回的结果 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any exception is printed and swallowed, and super.onActivityResult still runs
        // afterwards.
        try {
            // A null result returns early, before super.onActivityResult is called.
            if (data == null) {
                return;
            }
            List<Integer> ids = ExamUtils.getQuestionIds();
            // With no question ids held by ExamUtils, only the position is restored; otherwise the
            // current classify is reloaded from its first page.
            if (ids == null || ids.size() == 0) {
                /* 只更新结果，需要滚动到指定页 */
                currentItem = data.getIntExtra("currentItem", currentItem);

                // Total for the current classify, e.g. classifyType 1 with wrongCount 12: a
                // returned currentItem of 12 or more returns without scrolling.
                int totalCount = classifyType == 1 ? wrongCount : (classifyType == 2 ? favCount : allCount);
                if (currentItem >= totalCount) {
                    return;
                }

                // Counts only the content rows, without the header and footer rows.
                int listCount = adapter.getItemCount() - adapter.getFooterCount() - adapter.getHeaderCount();
                // Past the loaded rows: with 40 rows loaded and currentItem 45, pageIdx becomes 2,
                // pageNum becomes 41 so showData appends, and the scroll waits for that response.
                if (currentItem > listCount - 1) {
                    /* 在新的分页位置 */
                    int pageIdx = 0;
                    // Zero-based page of currentItem: 45 gives 45 / 20 = 2, while anything
                    // below 20 stays page 0.
                    if (currentItem + 1 > pageSize) {
                        pageIdx = currentItem / pageSize;
                    }
                    // Any value other than 1 makes showData append; with no rows loaded it stays 1
                    // and the response replaces the list.
                    pageNum = listCount + 1;
                    needScrollToCurrent = true;
                    loadPageAt(pageIdx);
                } else {
                    /* 不在新的分页位置 */
                    scrollToCurrentItem();
                }
            } else {
                /* 需要更新列表 */
                pageSize = 20;
                // Page 1 makes showData replace the list, and reloadByClassify arms the scroll
                // back to currentItem.
                pageNum = 1;
                reloadByClassify(classifyType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps on the header's right image are ignored here.
        if (id == R.id.headerRightImage) {
            return;
        } else if (id == R.id.classify_pop_all) {
            // Choosing the classify that is already active only toggles the popup and loads
            // nothing.
            if (classifyType == 0) {
                toggleClassifyView();
                return;
            }
            classifyType = 0;
            toggleClassifyView();
            // A zero total from the last response shows the empty state without sending a request.
            if (allTotal == 0) {
                showEmpty();
                return;
            }
            /* 重新加载第一页数据 */
            loadData(true);
        } else if (id == R.id.classify_pop_wrong) {
            if (classifyType == 1) {
                toggleClassifyView();
                return;
            }
            classifyType = 1;
            toggleClassifyView();
            if (wrongTotal == 0) {
                showEmpty();
                return;
            }
            /* 重新加载第一页数据 */
            loadData(true);
        } else if (id == R.id.classify_pop_fav) {
            if (classifyType == 2) {
                toggleClassifyView();
                return;
            }
            classifyType = 2;
            toggleClassifyView();
            if (favTotal == 0) {
                showEmpty();
                return;
            }
            /* 重新加载第一页数据 */
            loadData(true);
        } else if (id == R.id.classify_pop_space) {
            toggleClassifyView();
        }
    }

    @Override
    public void onQuestionClick(int position, int id) {
        // Records a click event before the homework screen is opened.
        EventTracker.trackEvent(activity, "click_question_category", "wrongAblum");
        int pageIdx = 0;
        if (position > pageSize) {
            pageIdx = position % pageSize;
        }
        // The page index passed on is zero-based with a fixed size of 20: position 45 gives 45 /
        // 20 = 2, positions 0 to 19 give 0.
        pageIdx = position + 1;
        if (pageIdx > 20){
            pageIdx = position / 20;
        } else {
            pageIdx = 0;
        }

        // Request code 0; the result comes back to onActivityResult, which restores the position
        // or reloads. Subject, order detail, classify, page size, node id, the clicked question id
        // and its page index are passed on; the literals 3 and 1 and the status string are passed
        // unchanged.
        startActivityForResult(NewHomeworkActivity.Companion.newIntent(activity,
                3,
                subjectId, orderDetailId, classifyType, pageSize, 1, lastLevelNodeId, "QUESTION_STATUS_COLLECTION_NODE", id, pageIdx),
                0);
    }

    /**
     * 设置 列表滚动加载更多 的监听器
     */
    private void initListener() {
        mList.addScrollListener(new PostRecyclerView.ScrollCallback() {
            @Override
            public void onScroll(PostRecyclerView source, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount, int scrollDirection) {
                // No new page is requested while a load is still in flight.
                if (loading) {
                    return;
                }
                // Every row is already on screen, so there is nothing to scroll toward; the
                // listener only hides the footer when the content rows equal the current total
                // (e.g. 12 rows with wrongTotal 12) and then returns without loading.
                if(visibleItemCount == totalItemCount){
                    int listCount = totalItemCount - adapter.getFooterCount() - adapter.getHeaderCount();
                    if(footerView.getVisibility()== View.VISIBLE){
                        if(classifyType == 0 && listCount == allTotal){
                            hideFooter();
                        }else if(classifyType == 1 && listCount == wrongTotal){
                            hideFooter();
                        }else if(classifyType == 2 && listCount == favTotal){
                            hideFooter();
                        }
                    }
                    return;
                }

                // Fewer than two rows remain below the visible ones: advance the start offset by
                // one page and load it while it does not pass the current classify's total.
                if (totalItemCount - firstVisibleItem - visibleItemCount < 2) {
                    // pageNum acts as a 1-based start offset here: 1, 21, 41 and so on.
                    pageNum += pageSize;
                    int total = classifyType == 1 ? wrongTotal : (classifyType == 2 ? favTotal : allTotal);
                    // With a total of 35, an offset of 21 loads another page, while 41 exceeds the
                    // total and hides the footer instead.
                    if (pageNum <= total) {
                        showFooterLoading();
                        loadData(false);
                    } else {
                        hideFooter();
                    }
                }
            }
        });
    }

    public void showFooterLoading() {
        // Only shows the footer spinner; loadData, called right after, is what sets loading true.
        footerView.setVisibility(View.VISIBLE);
        footerView.showLoading();
        loading = false;
    }

    public void hideFooter() {
        footerView.setVisibility(View.GONE);
        // Detaches the footer from the adapter; nothing in this class adds it back after that.
        if (adapter.getFooterCount() > 0) {
            adapter.removeFooter(footerView);
        }
        loading = false;
    }

    /**
     * @param isRefresh 是否需要Clear列表数据
     */
    private void loadData(boolean isRefresh) {
        // Ignored while a request is in flight, so repeated menu taps or scroll events cannot
        // stack requests.
        if (loading) {
            return;
        }

        // 显示loading
        showLoading();

        // A refresh restarts at offset 1 and empties the list before the request, so a failed
        // reload leaves no stale rows from the old classify.
        if (isRefresh) {
            pageNum = 1;
            adapter.clearItems();
        }
        // Set before the request so the scroll listener cannot fire a second load while this one
        // is pending.
        loading = true;

        presenter.loadQuestions(orderDetailId, subjectId, pageNum, classifyType, lastLevelNodeId);
    }

    /**
     * 初始化布局中控件
     */
    private void initViews() {
        allIcon = (ImageView) findViewById(R.id.classify_pop_all_icon);
        wrongIcon = (ImageView) findViewById(R.id.classify_pop_wrong_icon);
        favIcon = (ImageView) findViewById(R.id.classify_pop_fav_icon);
        allCountView = (TextView) findViewById(R.id.classify_pop_all_num);
        wrongCountView = (TextView) findViewById(R.id.classify_pop_wrong_num);
        favCountView = (TextView) findViewById(R.id.classify_pop_fav_num);
        allTextView = (TextView) findViewById(R.id.classify_pop_all_text);
        wrongTextView = (TextView) findViewById(R.id.classify_pop_wrong_text);
        favTextView = (TextView) findViewById(R.id.classify_pop_fav_text);
        spaceView = findViewById(R.id.classify_pop_space);
        barView = findViewById(R.id.classify_pop_bar);
        allButton = findViewById(R.id.classify_pop_all);
        wrongButton = findViewById(R.id.classify_pop_wrong);
        favButton = findViewById(R.id.classify_pop_fav);

        // All popup views share this activity as their click listener, and onClick dispatches on
        // the view id.
        allButton.setOnClickListener(this);
        wrongButton.setOnClickListener(this);
        favButton.setOnClickListener(this);
        spaceView.setOnClickListener(this);
        // The bar view matches no branch in onClick, so taps on it are absorbed without effect.
        barView.setOnClickListener(this);

        footerView = new PreloadFooterView(activity);

        // The activity is both the context and the view that receives the results.
        presenter = new CollectorListPresenter(activity, this);
        adapter = new CollectorListAdapter(activity);
        adapter.setClickListener(this);
        // The footer is attached once here and can later be detached by hideFooter.
        adapter.addFooter(footerView);

        // Hides the empty view's button, so the empty and error states offer no retry button.
        mEmptyView.setButtonVisible(false);
        // Must be a LinearLayoutManager, because showData and scrollToCurrentItem cast to it in
        // order to scroll with an offset.
        mList.getRefreshableView().setLayoutManager(new LinearLayoutManager(activity));
        mList.getRefreshableView().setAdapter(adapter);

        initListener();
    }

    /**
     * 获取Intent传过来额数据，并加载初始化数据
     */
    private void initIntentData() {
        Intent intent = getIntent();
        // Without an intent nothing is loaded and the ids keep their default 0.
        if (intent == null) {
            return;
        }
        // Missing extras default to -1, and that value is sent to the presenter as it is.
        orderDetailId = intent.getIntExtra("ordDetailId", -1);
        subjectId = intent.getIntExtra("subjectId", -1);
        lastLevelNodeId = intent.getIntExtra("lastlevelnodeid", -1);
        lastLevelNodeName = intent.getStringExtra("lastLevelNodeName");

        // The title and back handler are only set when a node name was passed; the back button
        // then goes through onBackPressed, so the caller still receives RESULT_CANCELED.
        if (!TextUtils.isEmpty(lastLevelNodeName)) {
            ((TextView) customActionBar.findViewById(R.id.actionbarTitle)).setText(lastLevelNodeName);
            customActionBar.findViewById(R.id.actionbarButtonBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        loadData(true);
    }

    /**
     * 滚动列表，使当前position的item位于顶部
     */
    private void scrollToCurrentItem() {
        ((LinearLayoutManager) mList.getRefreshableView().getLayoutManager()).scrollToPositionWithOffset(currentItem, 0);
    }

    /**
     * 切换分类弹窗 的显示和隐藏
     */
    private void toggleClassifyView() {
        // Opening the popup refreshes the counts as "(n)" and draws the active classify with its
        // selected icon and the first text colour, and the other two with the unselected icon and
        // the second colour.
        if (mClassifyView.getVisibility() == View.GONE) {
            mClassifyView.setVisibility(View.VISIBLE);

            /* 数据统计 */
            allCountView.setText("(" + String.valueOf(allTotal) + ")");
            wrongCountView.setText("(" + String.valueOf(wrongTotal) + ")");
            favCountView.setText("(" + String.valueOf(favTotal) + ")");

            if (classifyType == 0) {
                /* 全部 */
                allIcon.setImageResource(R.drawable.col_selectall);
                wrongIcon.setImageResource(R.drawable.col_wrong_);
                favIcon.setImageResource(R.drawable.col_fav_);
                allTextView.setTextColor(ContextCompat.getColor(this, R.color.color_value_323232));
                wrongTextView.setTextColor(ContextCompat.getColor(this, R.color.color_value_898989));
                favTextView.setTextColor(ContextCompat.getColor(this, R.color.color_value_898989));
                allCountView.setTextColor(ContextCompat.getColor(this, R.color.color_value_323232));
                wrongCountView.setTextColor(ContextCompat.getColor(this, R.color.color_value_898989));
                favCountView.setTextColor(ContextCompat.getColor(this, R.color.color_value_898989));
            } else if (classifyType == 1) {
                /* 做错过的题 */
                allIcon.setImageResource(R.drawable.col_selectall_);
                wrongIcon.setImageResource(R.drawable.col_wrong);
                favIcon.setImageResource(R.drawable.col_fav_);
                allTextView.setTextColor(ContextCompat.getColor(this, R.color.color_value_898989));
                wrongTextView.setTextColor(ContextCompat.getColor(this, R.color.color_value_323232));
                favTextView.setTextColor(ContextCompat.getColor(this, R.color.color_value_898989));
                allCountView.setTextColor(ContextCompat.getColor(this, R.color.color_value_898989));
                wrongCountView.setTextColor(ContextCompat.getColor(this, R.color.color_value_323232));
                favCountView.setTextColor(ContextCompat.getColor(this, R.color.color_value_898989));
            } else if (classifyType == 2) {
                /* 收藏的题 */
                allIcon.setImageResource(R.drawable.col_selectall_);
                wrongIcon.setImageResource(R.drawable.col_wrong_);
                favIcon.setImageResource(R.drawable.col_fav);
                allTextView.setTextColor(ContextCompat.getColor(this, R.color.color_value_898989));
                wrongTextView.setTextColor(ContextCompat.getColor(this, R.color.color_value_898989));
                favTextView.setTextColor(ContextCompat.getColor(this, R.color.color_value_323232));
                allCountView.setTextColor(ContextCompat.getColor(this, R.color.color_value_898989));
                wrongCountView.setTextColor(ContextCompat.getColor(this, R.color.color_value_898989));
                favCountView.setTextColor(ContextCompat.getColor(this, R.color.color_value_323232));
            }
        } else {
            mClassifyView.setVisibility(View.GONE);
        }
    }

    /**
     * 按照新的分类，重新加载 更新后的列表数据
     *
     * @param newtype 分类类型
     */
    private void reloadByClassify(int newtype) {
        // Uses pageNum as it stands and does not clear the adapter or set loading; the caller has
        // already reset pageNum to 1, so showData replaces the list and then scrolls to
        // currentItem.
        needScrollToCurrent = true;
        showLoading();
        presenter.loadQuestions(orderDetailId, subjectId, pageNum, newtype, lastLevelNodeId);
    }

    /* 加载指定分页位置的数据 */
    private void loadPageAt(int pageIdx) {
        // pageNum carries the append offset for showData, and pageIdx names the zero-based page to
        // fetch.
        presenter.loadQuestions(orderDetailId, subjectId, pageNum, classifyType, lastLevelNodeId, pageIdx);
    }

    /**
     * The extra keys must match those read in initIntentData exactly, including the lowercase
     * "lastlevelnodeid" and "ordDetailId".
     */
    public static Intent newIntent(Context context, int orderDetailId, int subjectId, int lastLevelNodeId, String lastLevelNodeName) {
        Intent intent = new Intent(context, CollectorListActivity.class);
        intent.putExtra("ordDetailId", orderDetailId);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("lastlevelnodeid", lastLevelNodeId);
        intent.putExtra("lastLevelNodeName", lastLevelNodeName);
        return intent;
    }
}
