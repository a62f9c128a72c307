/*
 * Shows one question and its answers. onCreate reads an optional AskEntity from the extras, builds
 * one header and one footer shared by the answer adapter and the no-data adapter, wires listeners
 * and asks the presenter to load by questionId. showQuestion fills the header, appends each page
 * of answers to one shared list, and swaps between the two adapters depending on whether any
 * answers exist. Scrolling near the end requests more, guarded by loadingMore until enableLoadMore
 * clears it. The answer bar opens the user's own answer or the answer editor, and an OK result
 * from another screen reloads from page 0.
 */
package com.bradaria.bbs.qa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.bbs.R;
import com.bradaria.bbs.PostListFooterView;
import com.bradaria.bbs.share.SunlandShareDialog;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.api.CryptoHelper;
import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.greendao.entity.AnswerEntity;
import com.bradaria.core.greendao.entity.AskEntity;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问答详情页面
 */

@Route(path = "/bbs/questiondetailact")
public class QuestionDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These view fields are assigned by QuestionDetailActivity_ViewBinding during ButterKnife.bind
     * in onCreate.
     */
    ImageView ivBack;
    TextView tvTile;
    ImageView ivDelete;
    ImageView ivShare;
    PostRecyclerView postListView;
    RelativeLayout rlAnswer;
    TextView tvAnswer;
    LinearLayout llNull;
    SunlandNoNetworkLayout viewNoNetwork;
    RelativeLayout rlMain;
    ImageView ivAnswer;

    private AskEntity askEntity;//用于判断问答是否被该考生回答、能否被删除等

    private QuestionDetailActHeaderView headerView;
    private PostListFooterView footerView;
    private QuestionDetailActAdapter adapter;
    private QuestionDetailActAdapterNoData noDataAdapter;
    private QuestionDetailPresenter presenter;
    /**
     * 0 means no id has been found; showShareDialog does nothing while it is 0.
     */
    private int questionId;
    /**
     * The same list instance is handed to the answer adapter. showQuestion appends to it and
     * prepareRefresh clears it.
     */
    private List<AnswerEntity> answers = new ArrayList<>();
    /**
     * Set when a scroll-triggered load is sent, and cleared only by enableLoadMore, so one
     * in-flight request blocks further triggers.
     */
    private boolean loadingMore = false;

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_question_detail;
    }

    /**
     * The entity is stored under "askEntity", the key initAdapters reads back with
     * getParcelableExtra.
     */
    public static Intent createIntent(Context context, AskEntity askEntity) {
        Intent intent = new Intent();
        intent.setClass(context, QuestionDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("askEntity", askEntity);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view is set before ButterKnife.bind so the bound views exist. initAdapters
        // must run before loadQuestion, because it sets the askEntity that loadQuestion reads
        // first.
        setContentView(R.layout.activity_question_detail);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        presenter = new QuestionDetailPresenter(this);
        initAdapters();
        bindListeners();
        loadQuestion();
    }

    private void setupLoadMore() {
        postListView.addScrollListener((refreshView, firstVisibleItem, visibleItemCount, totalItemCount, scrollState) -> {
            RecyclerView listView = refreshView.getRefreshableView();
            if (listView == null) {
                return;
            }

            RecyclerView.Adapter adapter = listView.getAdapter();
            // While the no-data adapter is installed this check fails, so load-more never fires.
            if (!(adapter instanceof QuestionDetailActAdapter)) {
                return;
            }

            QuestionDetailActAdapter realAdapter = (QuestionDetailActAdapter) adapter;

            // Skips while a request is pending, or when the list holds nothing but header and
            // footer. For example, with one of each, totalItemCount 2 never loads.
            if (loadingMore || totalItemCount <= realAdapter.getHeaderCount() + realAdapter.getFooterCount()) {
                return;
            }
            // Prefetches when fewer than 5 items remain below the visible ones. For example, 30
            // total, first 22 and 4 visible leaves 4, which triggers a load.
            if (totalItemCount - firstVisibleItem - visibleItemCount < 5) {
                EventTracker.trackEventWithId(this, "upload", "QuestionPAGE", questionId);
                // Reuses the initial load call with the same id; which page comes back is up to
                // the presenter.
                presenter.loadQuestion(questionId);
                loadingMore = true;
            }
        });
    }

    /**
     * Id sources in order: the entity's questionId, a non-zero int extra "questionId", then the
     * "questionId" key of the JSON in the string extra "questionString". For example,
     * {"questionId":42} gives 42. If all fail, questionId stays 0 and the presenter is still
     * called with it.
     */
    private void loadQuestion() {
        if (askEntity != null) {
            questionId = askEntity.questionId;
        } else {
            if (getIntent().getIntExtra("questionId", 0) != 0) {
                questionId = getIntent().getIntExtra("questionId", 0);
            } else if (getIntent().getStringExtra("questionString") != null) {
                String questionString = getIntent().getStringExtra("questionString");
                try {
                    JSONObject question = new JSONObject(questionString);
                    questionId = question.getInt("questionId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        presenter.loadQuestion(questionId);
    }

    private void initAdapters() {
        // Null when the screen was opened through createIntentWithId or by route without the
        // extra.
        askEntity = getIntent().getParcelableExtra("askEntity");
        tvTile.setText("问答详情");
        // One header and one footer are added to both adapters; only one adapter is attached to
        // the list at a time.
        headerView = new QuestionDetailActHeaderView(this);
        footerView = new PostListFooterView(this);
        noDataAdapter = new QuestionDetailActAdapterNoData(this, askEntity);
        noDataAdapter.addHeader(headerView);
        noDataAdapter.addFooter(footerView);
        adapter = new QuestionDetailActAdapter(this, answers, askEntity);
        adapter.addHeader(headerView);
        adapter.addFooter(footerView);
        // The answer adapter starts attached; showQuestion swaps in the no-data adapter if the
        // first load has no answers.
        postListView.getRefreshableView().setAdapter(adapter);
    }

    private void bindListeners() {
        postListView.setOnRefreshListener(presenter.refreshListener);
        setupLoadMore();
        ivBack.setOnClickListener(this);
        rlAnswer.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    private void updateDeleteVisibility() {
        // Integer.parseInt throws NumberFormatException if the stored id is not numeric. The
        // delete icon shows only when this user wrote the question, and stays untouched while
        // askEntity is null.
        int userId = Integer.parseInt(UserUtils.getUserId(this));
        if (askEntity != null) {
            if (userId == askEntity.userId) {
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                ivDelete.setVisibility(View.GONE);
            }
        }
    }

    private void showShareDialog() {
        if (questionId == 0) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // The two puts are in separate try blocks so a failure on the first still lets the second
        // run.
        try {
            jsonObject.put("questionId", askEntity.questionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("userId", askEntity.userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ArrayList<String> photoUrls = new ArrayList<>();
        photoUrls.add(UserUtils.getAvatarUrl(askEntity.userId));

        SunlandShareDialog.ShareDialogBuilder builder = new SunlandShareDialog.ShareDialogBuilder(this);
        builder.setTitle(askEntity.content).
                setDescription("回答问题，一起进步，还得悬赏").
                setImageUrls(photoUrls).
                setShareUrl(buildShareUrl(askEntity)).
                setExtraData(jsonObject, 1).
                setOnShareListener(shareChannel -> {
                    // Only channels 1, 2 and 4 are tracked; 2 and 4 also record the share through
                    // the presenter with type 5, and other values do nothing.
                    switch (shareChannel) {
                        case 1:
                            EventTracker.trackEventWithId(this, "Share success group", "Share question", questionId);
                            EventTracker.trackEventWithId(this, "Share group", "Share question", questionId);
                            break;
                        case 2:
                            presenter.recordShare(questionId, 5, "Share_weixin");
                            EventTracker.trackEventWithId(this, "Share weixin", "Share question", questionId);
                            break;
                        case 4:
                            presenter.recordShare(questionId, 5, "Share_friends");
                            EventTracker.trackEventWithId(this, "Share friends", "Share question", questionId);
                            break;
                    }
                });
        SunlandShareDialog dial = builder.create();
        dial.show();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.activity_question_detail_rl_answer) {
            if (askEntity == null) {
                return;
            }
            EventTracker.trackEvent(this, "Add answer", "QuestionPAGE");
            // If the user has already answered, their answer opens by answerId. Otherwise the
            // answer editor opens with request code 1, and its result comes back through
            // onActivityResult.
            if (askEntity.isAnswer) {
                startActivity(AnswerDetailActivity.createIntent(this, askEntity.answerId));
            } else {
                ARouter.getInstance().
                        build("/bbs/sendAnswer").
                        withInt("questionId", questionId).
                        navigation(this, 1);
            }
        } else if (viewId == R.id.toolbar_question_detail_iv_back) {
            finish();
        } else if (viewId == R.id.toolbar_question_detail_delete) {
            if (askEntity == null) {
                return;
            }
            presenter.confirmDelete(this);
        } else if (viewId == R.id.toolbar_question_detail_share) {
            if (askEntity == null) {
                return;
            }
            EventTracker.trackEventWithId(this, "Share", "Share question", questionId);
            showShareDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result, whatever the request code, resets the presenter to page 0, clears the
        // answers and reloads.
        if (resultCode == RESULT_OK) {
            presenter.setCurrentPage(0);
            prepareRefresh();
            presenter.loadQuestion(questionId);
            finishRefresh();
        }
    }

    /**
     * Clearing loadingMore lets the next scroll near the end trigger another load.
     */
    public void enableLoadMore() {
        footerView.setVisibility(View.VISIBLE);
        footerView.showLoading();
        this.loadingMore = false;
    }

    /**
     * Each call appends resultList to answers, so a full reload must go through prepareRefresh
     * first or answers repeat. An empty page switches to the no-data adapter only when nothing has
     * loaded yet; otherwise it keeps the shown answers and only hides the footer.
     */
    public void showQuestion(AskEntity askEntity) {
        this.askEntity = askEntity;
        updateDeleteVisibility();
        headerView.setHeaderData(askEntity);
        if (askEntity.resultList == null || askEntity.resultList.size() == 0) {
            if (answers == null || answers.size() == 0) {
                postListView.getRefreshableView().setAdapter(noDataAdapter);
                headerView.hideAnswerAndTime();
            }
            disableLoadMore();
        } else {
            // The no-data adapter is replaced as soon as answers arrive, and the answer-count row
            // is shown again.
            if (postListView.getRefreshableView().getAdapter() instanceof QuestionDetailActAdapterNoData) {
                postListView.getRefreshableView().setAdapter(adapter);
                headerView.showAnswerAndTime();
            }
            answers.addAll(askEntity.resultList);
            adapter.setAnswers(answers);
        }
        updateAnswerButton(askEntity);
    }

    /**
     * Builds the share link from the question URL plus the question id, with param, pagedetail,
     * userid and shorturl pieces passed to DensityUtils.buildUrl. The user id is encrypted with
     * CryptoHelper, and if encryption throws, the plain id is used instead.
     */
    private String buildShareUrl(AskEntity askEntity) {
        String server = UrlConfig.getQuestionUrl();
        String param = "param=" + askEntity.questionId;
        String userId;
        try {
            userId = "userid=" + CryptoHelper.encrypt(UserUtils.getUserId(QuestionDetailActivity.this), CryptoHelper.key);
        } catch (Exception e) {
            userId = "userid=" + UserUtils.getUserId(QuestionDetailActivity.this);
        }
        String pageDetail = "pagedetail=questiondetail";
        String url = server + askEntity.questionId;
        String shortUrl = "shorturl=A0yg";

        return DensityUtils.buildUrl(url, param, pageDetail, userId, shortUrl);
    }

    /**
     * loadQuestion reads this extra only when no entity was passed, and treats 0 as absent.
     */
    public static Intent createIntentWithId(Context context, int questionId) {
        Intent intent = new Intent();
        intent.setClass(context, QuestionDetailActivity.class);
        intent.putExtra("questionId", questionId);
        return intent;
    }

    private void updateAnswerButton(AskEntity askEntity) {
        // An answered question hides the pen icon and shows "查看回答"; an unanswered one shows the
        // icon and "我来回答".
        if (askEntity.isAnswer) {
            ivAnswer.setVisibility(View.GONE);
            tvAnswer.setText("查看回答");
        } else {
            ivAnswer.setVisibility(View.VISIBLE);
            tvAnswer.setText("我来回答");
        }
    }

    /**
     * Showing the error banner here only disables the share button; hideErrorBanner enables it
     * again.
     */
    public void showErrorBanner() {
        ivShare.setEnabled(false);
    }

    public void hideErrorBanner() {
        ivShare.setEnabled(true);
    }

    /**
     * showEmptyView, showNetworkError and hideEmptyView each show exactly one of the empty view,
     * the no-network view and the main content.
     */
    public void showEmptyView() {
        llNull.setVisibility(View.VISIBLE);
        viewNoNetwork.setVisibility(View.GONE);
        rlMain.setVisibility(View.GONE);
    }

    public void showNetworkError() {
        llNull.setVisibility(View.GONE);
        viewNoNetwork.setVisibility(View.VISIBLE);
        rlMain.setVisibility(View.GONE);
        // The retry listener is set again on each call and reloads the same questionId.
        viewNoNetwork.setOnRefreshListener(() -> presenter.loadQuestion(questionId));
    }

    public void hideEmptyView() {
        llNull.setVisibility(View.GONE);
        viewNoNetwork.setVisibility(View.GONE);
        rlMain.setVisibility(View.VISIBLE);
    }

    public void disableLoadMore() {
        // INVISIBLE keeps the footer's space in the list, where GONE would remove it.
        footerView.setVisibility(View.INVISIBLE);
    }

    public void finishRefresh() {
        if (postListView != null) {
            // Posted to the UI thread, so it may be called from any thread.
            runOnUiThread(() -> postListView.onRefreshComplete());
        }
    }

    public void prepareRefresh() {
        // Clears the shared list and notifies the adapter on the UI thread; the adapter reads the
        // same list, so both happen together.
        runOnUiThread(() -> {
            if (answers != null) {
                answers.clear();
            }
            adapter.notifyDataSetChanged();
        });
    }
}
