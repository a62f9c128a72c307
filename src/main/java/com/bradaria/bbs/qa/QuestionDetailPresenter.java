/*
 * Drives the question detail screen. It loads a question with one page of its answers, deletes the
 * question after confirmation and records shares, reporting results to QuestionDetailActivity.
 * loadQuestion stores the question id and requests page currentPage + 1, then records the server's
 * pageIndex and pageCount. The pull-to-refresh listener uses those fields to restart or continue
 * paging. confirmDelete reads the question saved by a successful load, and deleteQuestion uses the
 * stored questionId.
 */
package com.bradaria.bbs.qa;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.greendao.entity.AskEntity;
import com.bradaria.core.utils.BaseDialog;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.core.utils.ToastUtils;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 问题详情交互类
 */
public class QuestionDetailPresenter {

    private QuestionDetailActivity activity;
    private AlertDialog deleteDialog = null;
    private AskEntity question;
    private QuestionDeleteListener deleteListener = null;
    /**
     * Last pageIndex the server returned, or 0 before any load; pageNo sent is this plus one.
     */
    private int currentPage = 0;
    private int totalPages = 0;
    private int pageSize = 10;
    /**
     * Stored by loadQuestion so deletion and refresh gestures target the last requested question.
     */
    private int questionId;

    public QuestionDetailPresenter(QuestionDetailActivity activity) {
        this.activity = activity;
        question = null;
        deleteListener = null;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Paging matches the answer screen: pageIndex 2 of pageCount 2 disables load more, and a
     * pageIndex past pageCount, other than 1, is discarded unshown.
     */
    public void loadQuestion(int questionId) {
        this.questionId = questionId;
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.QUESTION_DETAIL);
        builder.addIntParam("questionId", questionId);
        builder.addParam("userId", UserUtils.getUserId(activity));
        builder.setContext(activity);
        builder.addParam("channelCode", "CS_APP_ANDROID");
        builder.addParam("reqTime", TimeUtils.formatTimestamp(System.currentTimeMillis()));
        builder.addIntParam("pageSize", pageSize);
        builder.addIntParam("pageNo", currentPage + 1);
        builder.build()
                .execute(new JsonCallback2() {
                    @Override
                    public void onError(final Call call, final Exception e, final int id) {
                        // The activity is checked before any UI is touched, so a failure arriving
                        // after the screen closes does nothing.
                        if (activity != null && !activity.isFinishing()) {
                            ToastUtils.show(activity, "网络异常");
                            activity.finishRefresh();
                            activity.disableLoadMore();
                            activity.showErrorBanner();
                            // currentPage 0 means no page has loaded yet, so the full network
                            // error view replaces the empty screen; later pages only get the
                            // banner.
                            if (currentPage == 0) {
                                activity.showNetworkError();
                            }
                        }
                    }

                    @Override
                    public void onResponse(JSONObject json, int id) {

                        activity.finishRefresh();
                        if (json == null)
                            return;
                        // rs 0 shows the error banner and empty view; rs values other than 0 and 1
                        // only end the refresh.
                        if (json.optInt("rs") == 1) {
                            activity.hideErrorBanner();
                            activity.hideEmptyView();
                            if (json.optJSONObject("resultMessage") == null)
                                return;
                            currentPage = json.optJSONObject("resultMessage").optInt("pageIndex");
                            totalPages = json.optJSONObject("resultMessage").optInt("pageCount");
                            if (currentPage == totalPages) {
                                activity.disableLoadMore();
                            } else if (currentPage > totalPages && currentPage != 1) {
                                activity.disableLoadMore();
                                return;
                            } else {
                                activity.enableLoadMore();
                            }
                            // The stored question is what confirmDelete later checks for answers.
                            question = AskEntity.fromJson(json.optJSONObject("resultMessage"));
                            activity.showQuestion(question);
                        } else if (json.optInt("rs") == 0) {
                            activity.showErrorBanner();
                            activity.disableLoadMore();
                            activity.showEmptyView();
                        }
                    }
                });
    }

    public void confirmDelete(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        // The question must have loaded before this is called. A non-empty resultList selects the
        // warning that its answers and comments go as well.
        if (null == question.resultList || question.resultList.size() == 0) {
            // The plain text warns that deletion cannot be undone; the other text adds that all
            // answers and comments under the question are deleted.
            builder.setMessage("问题删除后无法恢复，确定删除？");
        } else {
            builder.setMessage("删除问题后，问题下所有回答及评论均会被删除，确定删除该问题？");
        }
        builder.setCancelText("取消");
        builder.setConfirmText("确定");
        builder.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteQuestion();
            }
        });
        // Skips the dialog while the activity is finishing; confirming starts deleteQuestion.
        if(!activity.isFinishing()) {
            builder.create().show();
        }
    }

    private void deleteQuestion() {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.DELETE_QUESTION);
        builder.addParam("userId", UserUtils.getUserId(activity));
        builder.addIntParam("questionId", questionId);
        builder.setContext(activity);
        builder.addParam("channelCode", "CS_APP_ANDROID");
        builder.build()
                .execute(new JsonCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (null != deleteDialog) {
                            deleteDialog.dismiss();
                        }
                        ToastUtils.show(activity, "问题删除失败");
                    }

                    @Override
                    public void onResponse(JSONObject json, int id) {
                        // Only a success result notifies the listener and finishes the activity.
                        if (null != deleteDialog) {
                            deleteDialog.dismiss();
                        }
                        // A null body or any rs other than 1 shows the failure toast and leaves
                        // the screen open.
                        if (json == null || json.optInt("rs") != 1) {
                            ToastUtils.show(activity, "问题删除失败");
                            return;
                        }
                        if (null != deleteListener) {
                            deleteListener.onDeleted();
                        }
                        activity.finish();
                    }
                });

    }

    public interface QuestionDeleteListener {
        void onDeleted();
    }

    /**
     * Pull-down restarts paging from the first page; pull-up continues only while currentPage <
     * totalPages.
     */
    public PullToRefreshBase.OnRefreshListener2<RecyclerView> refreshListener = new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            currentPage = 0;
            activity.prepareRefresh();
            loadQuestion(questionId);
            activity.finishRefresh();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {

            // Example: after page 1 of 4 this requests pageNo 2; at 4 of 4 it shows "no more
            // answers" instead.
            if (currentPage < totalPages) {
                loadQuestion(questionId);
            } else {
                activity.finishRefresh();
                ToastUtils.show(activity, "没有更多回答了!");
            }

        }
    };

    /**
     * 记录分享
     */
    public void recordShare(int qid, int webType, String shareType) {

        // The qid argument becomes serviceId; the result is not used.
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.RECORD_SHARE);
        builder.addIntParam("userId", UserUtils.getUserIdAsInt(activity));
        builder.setContext(activity);
        builder.addIntParam("serviceId", qid);
        builder.addIntParam("serviceType", webType);
        builder.addIntParam("operateType", 1);
        builder.addParam("shareSource", shareType);
        builder.build()
                .execute(new JsonCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(JSONObject json, int id) {

                    }
                });

    }

}
