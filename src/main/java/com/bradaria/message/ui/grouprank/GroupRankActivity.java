/*
 * Shows a group's member ranking (activity, income or attendance, chosen by the rank type extra)
 * as a paged list with a header and footer, and acts as the view for a GroupRankPresenter.
 * onCreate reads the launch extras, binds views, builds the presenter and the list, then asks for
 * the first page. That page is 100 rows when no query time is given and 20 when one is. Scrolling
 * near the bottom requests the next page, and isLoading blocks repeat requests until the presenter
 * calls setLoadComplete or showEmpty. Praise taps go to the presenter and are mirrored between the
 * header's own-user row and the matching list row, and taps and praises are logged per rank type.
 */
package com.bradaria.message.ui.grouprank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradaria.core.Navigator;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.R;
import com.bradaria.message.entity.GroupDataEntity;
import com.bradaria.message.entity.GroupRankEntity;
import com.bradaria.message.entity.GroupRankRequestEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员排行榜 Activity
 */
public class GroupRankActivity extends BaseActivity implements GroupRankView, GroupRankClickListener {
    RecyclerView mRecyclerView;//主体列表
    SunlandNoNetworkLayout viewNoNetwork;

    //items源 -->adapter-->recycleview
    private List<GroupRankEntity> items = new ArrayList<>();
    //actions实现
    private GroupRankActions actions;
    //adapter继承自BaseRecyclerAdapter -->持有recycleview源
    private GroupRankAdapter adapter;
    //和固定样式的头尾部控件源
    private GroupRankHeaderView header;
    private GroupRankFooterView footer;


    private LinearLayoutManager layoutManager;


    private RankType rankType;//活跃榜,收入榜,出勤榜
    private int groupId;//群聊id
    private int rankCount = 0;  //排行榜总人数
    private String queryTime = null; //查询时间
    private String title = null;
    private int classId = 0;
    /**
     * Set just before each loadNextPage and cleared only in setLoadComplete and showEmpty; while
     * it is true, scroll events request nothing.
     */
    private boolean isLoading = false;//正在加载下一页
    /**
     * Fixed once in onCreate (100 or 20) and reused for every next-page request.
     */
    private int pageSize = 0;//每页条数
    private int groupType = 0;
    /**
     * Rank shown in the header for the current user; onPraiseClick turns it into a list index as
     * itemPosition - 1.
     */
    private int itemPosition;//头部传入的名次,用于定位列表项

    /**
     * Intent 参数
     */
    public static final String INTENT_RANK_TYPE = "rankType";
    public static final String INTENT_GROUP_ID = "groupId";
    public static final String INTENT_RANK_COUNT = "number";
    public static final String INTENT_QUERY_TIME = "queryTime";
    public static final String INTENT_TITLE = "title";
    public static final String INTENT_CLASS_ID = "classId";
    public static final String INTENT_GROUP_TYPE = "groupType";

    /**
     * Unpacks the extras written by getStartIntent. Missing values fall back to LIVENESS, group
     * and class 0, rank count -1 and an empty query time, so onCreate's TextUtils.isEmpty check
     * treats a missing time as the current ranking.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        rankType = ((intent.getSerializableExtra(INTENT_RANK_TYPE) == null) ?
                RankType.LIVENESS : (RankType) (intent.getSerializableExtra(INTENT_RANK_TYPE)));
        groupId = intent.getIntExtra(INTENT_GROUP_ID, 0);
        rankCount = intent.getIntExtra(INTENT_RANK_COUNT, -1);
        queryTime = intent.getStringExtra(INTENT_QUERY_TIME) == null ? "" : intent.getStringExtra(INTENT_QUERY_TIME);
        title = intent.getStringExtra(INTENT_TITLE);
        classId = intent.getIntExtra(INTENT_CLASS_ID, 0);
        // The literal key equals INTENT_GROUP_TYPE, so both lookups read the same extra and a
        // missing one yields 0.
        groupType = intent.getIntExtra("groupType", intent.getIntExtra(INTENT_GROUP_TYPE, 0));
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_rank);
        super.onCreate(savedInstanceState);
        // Fills mRecyclerView and viewNoNetwork through GroupRankActivity_ViewBinding; it must run
        // before initRecyclerView, which dereferences mRecyclerView.
        ButterKnife.bind(this);

        readIntentExtras();

        // The presenter is built with rankType, so readIntentExtras has to run first.
        this.actions = new GroupRankPresenter(this, rankType);
        this.actions.showTitle(title);

        initRecyclerView();

        // The scroll listener rebuilds the same five fields for each next-page request, so both
        // places must change together.
        GroupDataEntity dataEntity = new GroupDataEntity();
        dataEntity.setQueryTime(queryTime);
        dataEntity.setClassId(classId);
        dataEntity.setRankCount(rankCount);
        dataEntity.setTitle(title);
        dataEntity.setType(rankType.getValue());

        // 刷新
        if (TextUtils.isEmpty(queryTime)) {//查询时间为空,查询当前排行
            // No query time: loadFirstPage with 100 rows and false. Any non-empty time: 20 rows
            // and true.
            this.pageSize = 100;
            actions.loadFirstPage(dataEntity, groupId, this.pageSize, false);
        } else {//queryTime非空,按时间查询排行
            this.pageSize = 20;
            actions.loadFirstPage(dataEntity, groupId, this.pageSize, true);
        }
    }

    /**
     * Packs a request into the extras that readIntentExtras reads back; the rank type is read with
     * getSerializableExtra and cast to RankType.
     */
    public static Intent getStartIntent(Context context, GroupRankRequestEntity rankRequestEntity) {
        Intent intent = new Intent();
        intent.setClass(context, GroupRankActivity.class);
        intent.putExtra(INTENT_RANK_TYPE, rankRequestEntity.getRankType());
        intent.putExtra(INTENT_GROUP_ID, rankRequestEntity.getGroupId());
        intent.putExtra(INTENT_RANK_COUNT, rankRequestEntity.getNumber());
        intent.putExtra(INTENT_QUERY_TIME, rankRequestEntity.getQueryTime());
        intent.putExtra(INTENT_TITLE, rankRequestEntity.getTitle());
        intent.putExtra(INTENT_CLASS_ID, rankRequestEntity.getClassId());
        intent.putExtra(INTENT_GROUP_TYPE, rankRequestEntity.getGroupType());
        return intent;
    }

    /**
     * 初始化Recycle组件
     * 1.绑定列表适配器
     * 2.绑定查询更多逻辑
     */
    public void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The activity's items list is passed by reference, so pages the adapter appends land in
        // that same list until showRankItems gives the adapter another one.
        adapter = new GroupRankAdapter(this, items);
        adapter.setClickListener(this, rankType);

        header = new GroupRankHeaderView(this);
        footer = new GroupRankFooterView(this);

        adapter.addHeader(header);
        adapter.addFooter(footer);

        mRecyclerView.setAdapter(adapter);
        // Paging trigger. Example: with 30 adapter items, a downward scroll whose last visible
        // position is 25 or more requests a page; dy > 0 keeps upward scrolls and layout passes,
        // which report dy 0, from firing.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isLoading) {//正在加载中则不重复请求
                    return;
                }
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager
                        .getItemCount() - 5 && dy > 0) {//接近底部且向下滑动时加载下一页
                    GroupDataEntity dataEntity = new GroupDataEntity();
                    dataEntity.setQueryTime(queryTime);
                    dataEntity.setClassId(classId);
                    dataEntity.setRankCount(rankCount);
                    dataEntity.setTitle(title);
                    dataEntity.setType(rankType.getValue());
                    // Set before the request so later scroll events return early even if the
                    // presenter answers late; every next-page load passes true as its last flag.
                    isLoading = true;
                    GroupRankActivity.this.actions.loadNextPage(dataEntity, groupId, pageSize, true);
                }

            }
        });

    }

    /**
     * Adds one page's rows through the adapter, which ignores an empty page.
     */
    @Override
    public void appendRankItems(List<GroupRankEntity> newItems) {
        adapter.appendItems(newItems);
    }


    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * Called when a page finishes; re-enables paging and shows the footer tip only when isComplete
     * is true.
     */
    @Override
    public void setLoadComplete(boolean isComplete) {
        isLoading = false;
        footer.setFooterViewIsDisplay(isComplete);
    }

    /**
     * Replaces the list with the empty-state layout and no retry button, and also clears
     * isLoading.
     */
    @Override
    public void showEmpty() {
        isLoading = false;
        mRecyclerView.setVisibility(View.GONE);
        viewNoNetwork.setVisibility(View.VISIBLE);
        viewNoNetwork.setNoNetworkPicture(R.drawable.sunland_empty_pic);
        viewNoNetwork.setButtonVisible(false);
        viewNoNetwork.setNoNetworkTips(getString(R.string.group_rank_no_data_tips));
    }

    @Override
    public int getUserId() {
        return UserUtils.getIntUserId(this);
    }


    //recycler组件
    @Override
    public void showRankItems(List<GroupRankEntity> items) {
        adapter.setItems(items);
    }

    @Override
    public void setTitle(String titleResId) {
        setToolbarTitle(titleResId);
    }

    /**
     * Stores rankCount as the current user's list position before the header is updated; the
     * header gets this activity as its praise listener.
     */
    @Override
    public void showHeader(String groupName, String groupIcon, int rankCount, GroupRankEntity userInfo) {
        this.itemPosition = rankCount;

        if (header != null) {
            header.setOnRankClickListener(this);
            header.updateHeader(groupName, groupIcon, rankCount, userInfo, rankType, groupType);
        }

    }

    //点赞/取消点赞,并同步刷新列表或头部
    @Override
    public void onPraiseClick(GroupRankEntity entity, boolean isOwn) {
        // The entity's praise flag is read before the adapter's row listener flips it, so 0 sends
        // +1 and any other value sends -1 to the presenter.
        int isPraise = entity.getIsPraise();
        int praiseTargetId = entity.getUserId();

        if (isPraise == 0) {//0-未点赞,点赞
            actions.givePraise(praiseTargetId, 1);
        } else {//已点赞,取消点赞
            actions.givePraise(praiseTargetId, -1);
        }

        // A header tap updates the list row at rank minus one (rank 3 → index 2), which the
        // adapter ignores unless it is the current user's row; a list tap instead tells the header
        // to re-sync the praised user.
        if (isOwn) {//点赞源于头部,同步刷新列表中对应项
            adapter.togglePraise(itemPosition - 1);
        } else {//点赞源于列表,同步刷新头部
            header.syncPraiseState(praiseTargetId);
        }

        // 埋點-点赞
        if (rankType == RankType.LIVENESS) {
            // Each rank type logs the same event under its own page name; any other rank type logs
            // nothing.
            EventTracker.trackEvent(this, "click_like", "groupchatdetailpage", UserUtils.getUserId(this));
        } else if (rankType == RankType.AMOUNT) {
            EventTracker.trackEvent(this, "click_like", "incomerankingpage", UserUtils.getUserId(this));
        } else if (rankType == RankType.ATTEND) {
            EventTracker.trackEvent(this, "click_like", "attendrankingpage", UserUtils.getUserId(this));
        }
    }

    /**
     * 点击用户,跳转用户详情
     */
    @Override
    public void onUserClick(int userId) {
        // Opens the profile first, then logs a view event named per rank type, in the same way as
        // onPraiseClick.
        Navigator.openUserProfile(userId);

        // 埋點
        if (rankType == RankType.LIVENESS) {
            EventTracker.trackEvent(this, "view_member", "groupchatdetailpage", UserUtils.getUserId(this));
        } else if (rankType == RankType.AMOUNT) {
            EventTracker.trackEvent(this, "view_member", "incomerankingpage", UserUtils.getUserId(this));
        } else if (rankType == RankType.ATTEND) {
            EventTracker.trackEvent(this, "view_member", "attendrankingpage", UserUtils.getUserId(this));
        }
    }

    @Override
    public void showFooter(int tips) {
        // tips is a string resource id resolved here; the text is dropped if initRecyclerView has
        // not yet created the footer.
        String text = getString(tips);
        if (footer != null) {
            footer.setFooterView(text);
        }
    }
}
