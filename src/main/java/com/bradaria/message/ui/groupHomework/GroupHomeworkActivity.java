/*
 * Shows the homework list of one chat group, loaded in pages by a presenter that reports back
 * through the GroupHomeworkView callbacks this activity implements. onCreate reads groupId, builds
 * the action bar and the recycler with its adapter, footer and sticky date decoration, then
 * initListeners creates the presenter and asks for the first page. Pull-down and the no-network
 * retry call loadFirstPage, and scrolling near the end calls loadMore. The loading flag is set
 * before each request and cleared by the result callbacks, so requests do not stack. A tapped item
 * is remembered so that onRestart can fetch its completion status and update that row.
 */
package com.bradaria.message.ui.groupHomework;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bradaria.core.Navigator;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.ColorUtils;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.R;
import com.bradaria.message.entity.GroupHomeworkNewEntity;
import com.bradaria.message.ui.chat.sungroup.GroupChatActivityrv;
import com.bradaria.message.widget.PostListFooterView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@Route(path = "/message/GroupHomeworkActivity")
public class GroupHomeworkActivity extends BaseActivity implements GroupHomeworkView,
        View.OnClickListener, SunlandNoNetworkLayout.OnRefreshListener {
    /**
     * readIntentExtras overwrites this from the "groupId" extra whenever an intent is present,
     * using 7793 when that extra is missing.
     */
    @Autowired
    public int groupId;
    /**
     * The four view fields below are assigned by GroupHomeworkActivity_ViewBinding when
     * ButterKnife.bind runs in onCreate.
     */
    Toolbar toolbar;
    PostRecyclerView activityGroupHomeworkRecycler;
    SunlandNoNetworkLayout activityGroupHomeworkNoNetwork;
    RelativeLayout activityGroupHomeworkNodata;

    /**
     * True while a page request is outstanding, and the scroll listener skips loadMore while it is
     * set; loadFirstPage and the scroll trigger set it, and onHomeworkLoaded, onMoreHomeworkLoaded
     * (for a non-null list) and onRefreshFinished clear it.
     */
    private boolean loading;
    private GroupHomeworkPresenter presenter;
    private GroupHomeworkAdapter adapter;
    private PostListFooterView footerView;
    private StickyHeaderHomeworkDecoration decoration;
    /**
     * Row index and entity of the last tapped homework, set in onHomeworkClick and read by
     * onRestart to refresh that one row.
     */
    private int selectedPosition;
    private GroupHomeworkNewEntity selectedEntity;
    private ImageView backButton;
    private TextView titleView;

    /**
     * Resets to an empty first page. It shows the list instead of the no-network layout, empties
     * the adapter and hides the footer, then asks the presenter for page one. After the first load
     * the decoration holds the same list as the adapter, so clearing the adapter empties the
     * decoration's entries too.
     */
    private void loadFirstPage() {
        activityGroupHomeworkNoNetwork.setVisibility(View.GONE);
        activityGroupHomeworkRecycler.setVisibility(View.VISIBLE);

        adapter.clearItems();
        loading = true;
        footerView.setVisibility(View.GONE);
        presenter.refresh(groupId, UserUtils.getIntUserId(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_group_homework);
        super.onCreate(savedInstanceState);
        // Binding needs the layout set above and fills the view fields that every init method
        // below uses.
        ButterKnife.bind(this);

        // readIntentExtras must run before initListeners and markWarnRead, which both send
        // groupId; initRecyclerView must run before initListeners, whose first request fills the
        // adapter and decoration created there.
        readIntentExtras();
        initActionBar();

        initRecyclerView();
        initListeners();

        GroupChatActivityrv.markWarnRead(this, groupId, 64);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs only after an item was tapped; selectedEntity is never cleared, so every later
        // restart queries the last tapped exercise again.
        if (selectedEntity != null) {
            RequestBuilder builder = HttpClient.newRequest();
            builder.url(UrlConfig.getTikuUrl() + "/common/getExerciseCompleteStatus");
            builder.addParam("studentId", UserUtils.getUserId(this));
            builder.addParam("paperCode", (Object) selectedEntity.getPaperCode());
            // A null round id is sent as 0 here, while onHomeworkClick maps it to -1.
            builder.addParam("roundId", selectedEntity.getRoundId() == null ? 0 : selectedEntity.getRoundId());
            builder.addParam("teachUnitId", -1);
            builder.addParam("exerciseType", (Object) "GROUP_EXERCISE");
            builder.tag(null);
            builder.build().execute(new JsonCallback3() {
                @Override
                public void onResponse(JSONObject jsonObject, int code) {
                    int completeStatus = jsonObject.optInt("completeStatus");
                    // A record id is kept only for status 2: {completeStatus:2, recordId:55}
                    // updates the row to (2, 55), while status 1 gives (1, -1). optInt yields 0
                    // for a missing key, so a body without completeStatus sets the row to status
                    // 0.
                    int recordId = completeStatus == 2 ?
                            jsonObject.optInt("recordId") : -1;
                    adapter.updateStatus(selectedPosition, completeStatus, recordId);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // The no-network layout's retry ends here, and a finishing or destroyed activity does not
        // reload.
        if (!isFinishing() && !isDestroyed()) {
            loadFirstPage();
        }
    }

    @Override
    public void onHomeworkLoaded(List<GroupHomeworkNewEntity> entities) {
        // Each presenter callback returns early once the activity is finishing or destroyed, so no
        // view is touched after it ends.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // A null list switches to the no-data layout and leaves loading set until
        // onRefreshFinished clears it.
        if (entities == null) {
            showNoData();
            return;
        }

        loading = false;
        // The decoration and the adapter receive the same list object, so later addItems and
        // clearItems calls on the adapter change the decoration's data as well.
        decoration.setEntities(entities);
        adapter.setItems(entities);
    }

    @Override
    public void onRefreshFinished() {
        // loading is cleared before the finishing check, so the flag is reset even when the views
        // are left alone.
        loading = false;
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // Ends the pull-to-refresh animation, posted through runOnUiThread like the layout
        // switches below.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activityGroupHomeworkRecycler.onRefreshComplete();
            }
        });
    }

    @Override
    public void onMoreHomeworkLoaded(List<GroupHomeworkNewEntity> entities) {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (entities == null) {
            showNoData();
            return;
        }

        String string = "add more" + entities.size();
        loading = false;
        // Appends in place to the list the decoration also holds, so the new rows get date headers
        // too.
        adapter.addItems(entities);

    }

    @Override
    public void showNoMoreData() {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        footerView.setVisibility(View.VISIBLE);
        footerView.setText("暂无更多群作业");
    }

    @Override
    public void showLoadingFooter() {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        footerView.setVisibility(View.VISIBLE);
        footerView.showLoading();
    }

    @Override
    public void showNoNetwork() {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Swaps the list for the retry layout, whose refresh listener leads back to
                // loadFirstPage.
                activityGroupHomeworkRecycler.setVisibility(View.GONE);
                activityGroupHomeworkNoNetwork.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showNoData() {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activityGroupHomeworkRecycler.setVisibility(View.GONE);
                activityGroupHomeworkNodata.setVisibility(View.VISIBLE);
            }
        });
    }

    protected void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        groupId = intent.getIntExtra("groupId", 7793);
    }

    protected void initActionBar() {
        // customActionBar comes from BaseActivity; clicks on the back button arrive in onClick,
        // which finishes the activity.
        backButton = customActionBar.findViewById(R.id.actionbarButtonBack);
        titleView = customActionBar.findViewById(R.id.actionbarTitle);
        titleView.setText("群作业");
        titleView.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.back_black);
        backButton.setOnClickListener(this);

    }

    protected void initRecyclerView() {
        // The footer is registered with the adapter as a footer row; showNoMoreData,
        // showLoadingFooter and loadFirstPage toggle its visibility and content.
        footerView = new PostListFooterView(this);
        footerView.setBackgroundColor(ColorUtils.getColor(this, R.color.color_value_f6f6f6));
        adapter = new GroupHomeworkAdapter(this);
        adapter.addFooter(footerView);

        // The layout manager and sticky decoration are set only when the refreshable view is a
        // RecyclerView. The decoration starts with an empty list until onHomeworkLoaded hands it
        // the loaded one.
        if (activityGroupHomeworkRecycler.getRefreshableView() instanceof RecyclerView) {
            activityGroupHomeworkRecycler.getRefreshableView().setLayoutManager(
                    new LinearLayoutManager(this));
            activityGroupHomeworkRecycler.getRefreshableView().addItemDecoration(
                    decoration = new StickyHeaderHomeworkDecoration(this, new ArrayList<>())
                            .setBackgroundColor(ContextCompat.getColor(this, R.color.color_value_f2f2f2))
                            .setTextColor(ContextCompat.getColor(this, R.color.color_value_999999))
                            .setTextSize((int)DensityUtils.dpToPx(this, 12f))
                            .setHeaderHeight((int)DensityUtils.dpToPx(this, 22f))
            );
        }
        activityGroupHomeworkRecycler.setAdapter(adapter);
    }

    protected void initListeners() {
        // Created before the listeners below and the first refresh at the end, all of which call
        // the presenter.
        presenter = new GroupHomeworkPresenter(this);
        activityGroupHomeworkRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2
                <RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down reloads from page one and records a tracking event.
                loadFirstPage();
                EventTracker.trackEvent(GroupHomeworkActivity.this, "dropdown", "grouppaperpage");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }
        });

        activityGroupHomeworkRecycler.addScrollListener(new PostRecyclerView.ScrollCallback() {
            @Override
            public void onScroll(PostRecyclerView recyclerView, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount, int dy) {
                RecyclerView refreshableView = recyclerView.getRefreshableView();
                if (refreshableView == null) {
                    return;
                }

                RecyclerView.Adapter wrapAda = refreshableView.getAdapter();
                if (!(wrapAda instanceof GroupHomeworkAdapter)) {
                    return;
                }

                GroupHomeworkAdapter adapter = (GroupHomeworkAdapter)wrapAda;
                // Skips while a request is outstanding, or when the list holds only header and
                // footer rows, such as just the footer before the first page arrives.
                if (loading || totalItemCount <= adapter.getHeaderCount() + adapter.getFooterCount()) {
                    return;
                }

                final int FETCH_MORE_THRESHOLD = 15;
                // Counts the rows left below the visible ones. With totalItemCount 40,
                // firstVisibleItem 20 and visibleItemCount 8 this gives 12, which is under 15, so
                // the next page is requested. Setting loading first stops further scroll events
                // from repeating the request.
                int threshold = totalItemCount - firstVisibleItem - visibleItemCount;
                if (threshold < FETCH_MORE_THRESHOLD) {
                    loading = true;
                    presenter.loadMore(groupId, UserUtils.getIntUserId(GroupHomeworkActivity.this));
                    EventTracker.trackEvent(GroupHomeworkActivity.this, "upglide", "grouppaperpage");
                }
            }
        });

        activityGroupHomeworkNoNetwork.setOnRefreshListener(new SunlandNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
        activityGroupHomeworkNoNetwork.setOnRefreshListener(this);
        // The initial request calls the presenter directly, so unlike loadFirstPage it neither
        // clears the adapter nor sets loading.
        presenter.refresh(groupId, UserUtils.getIntUserId(this));
    }

    @Override
    public void onHomeworkClick(GroupHomeworkNewEntity entity, int position) {
        EventTracker.trackEvent(this, "clickpaper", "grouppaperpage");

        if (entity == null) {
            return;
        }

        this.selectedEntity = entity;
        this.selectedPosition = position;

        // Missing values default to completeStatus 0, recordId -1 and roundId -1.
        int completeStatus = (entity.getCompleteStatus() == null) ? 0 : entity.getCompleteStatus();
        int recordId = (entity.getRecordId() == null) ? -1 : entity.getRecordId();
        int roundId = (entity.getRoundId() == null) ? -1 : entity.getRoundId();
        // A null or non-numeric paper code becomes -1.
        int paperCode = Navigator.parsePaperCode(entity.getPaperCode());

        // Only a completed item with a positive record id opens the saved record; status 2 with
        // record id 0 or -1, or any other status, opens the exercise itself.
        if (completeStatus == 2 && recordId > 0) {
            Navigator.openExerciseRecord(paperCode, roundId, groupId, recordId);
        } else {
            Navigator.openGroupWork(this, roundId, entity.getPaperCode(), entity.getPaperName(), groupId,
                    true, false, 0);
        }
    }
}
