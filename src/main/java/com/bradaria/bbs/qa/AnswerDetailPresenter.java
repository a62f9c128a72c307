/*
 * Drives the answer detail screen. It loads an answer with one page of its comments, deletes the
 * answer after a confirmation dialog, posts comments and records shares, and passes each network
 * result to AnswerDetailActivity. loadAnswer stores the answer id and requests page currentPage +
 * 1. It then copies the server's pageIndex and pageCount into currentPage and totalPages. The
 * pull-to-refresh listener reads and resets those same fields. confirmDelete reads the answer
 * saved by a successful load, and deleteAnswer reuses the id that loadAnswer stored.
 */
package com.bradaria.bbs.qa;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.api.http.callback.StringResponseCallback;
import com.bradaria.core.greendao.entity.AnswerEntity;
import com.bradaria.core.utils.BaseDialog;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.core.utils.ToastUtils;

import okhttp3.Call;

import org.json.JSONObject;

public class AnswerDetailPresenter {


    private AnswerDetailActivity activity;
    /**
     * Kept so both delete callbacks can dismiss the dialog whatever the outcome.
     */
    private BaseDialog deleteDialog = null;
    private AnswerEntity answer;
    private AnswerDeleteListener deleteListener = null;
    /**
     * Holds the last pageIndex the server reported, or 0 before any load; the next request asks
     * for this plus one.
     */
    private int currentPage = 0;
    private int totalPages = 0;
    private int pageSize = 10;
    /**
     * Set by loadAnswer and read later by deleteAnswer and both refresh gestures, so they all act
     * on the most recently requested answer.
     */
    private int answerId;

    public AnswerDetailPresenter(AnswerDetailActivity activity) {
        this.activity = activity;
        answer = null;
        deleteListener = null;
    }

    /**
     * Setting 0 here makes the next loadAnswer fetch the first page again.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void loadAnswer(int answerId) {
        this.answerId = answerId;
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.ANSWER_DETAIL);
        builder.addIntParam("answerId", answerId);
        builder.addParam("userId", UserUtils.getUserId(activity));
        builder.setContext(activity);
        builder.addParam("channelCode", "CS_APP_ANDROID");
        builder.addParam("reqTime", TimeUtils.formatTimestamp(System.currentTimeMillis()));
        builder.addIntParam("pageSize", pageSize);
        // Page numbers sent to the server start at 1: currentPage 0 requests pageNo 1, and
        // currentPage 2 requests pageNo 3.
        builder.addIntParam("pageNo", currentPage + 1);
        builder.build()
                .execute(new JsonCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The toast reports a network problem; disabling load more stops further
                        // page requests after a failed one.
                        ToastUtils.show(activity, "网络异常");
                        activity.finishRefresh();
                        activity.disableLoadMore();
                    }

                    @Override
                    public void onResponse(JSONObject json, int id) {
                        activity.finishRefresh();
                        if (json == null)
                            return;
                        // rs 1 is success and rs 0 shows the error and empty views; any other rs
                        // value, like a null body, only ends the refresh.
                        if (json.optInt("rs") == 1) {
                            activity.hideErrorBanner();
                            activity.hideEmptyView();
                            if (json.optJSONObject("resultMessage") == null)
                                return;
                            currentPage = json.optJSONObject("resultMessage").optInt("pageIndex");
                            totalPages = json.optJSONObject("resultMessage").optInt("pageCount");
                            // Example: pageIndex 3 with pageCount 3 disables load more but still
                            // shows the page; pageIndex 1 with pageCount 3 enables it.
                            if (currentPage == totalPages) {
                                activity.disableLoadMore();
                            } else if (currentPage > totalPages && currentPage != 1) {
                                activity.disableLoadMore();
                                return;
                            } else {
                                activity.enableLoadMore();
                            }
                            // Replaces the stored answer with this page's parse; confirmDelete
                            // reads its resultList.
                            AnswerEntity entity = AnswerEntity.parse(json.optJSONObject("resultMessage"));
                            answer = entity;
                            activity.showAnswer(answer);
                        } else if (json.optInt("rs") == 0) {
                            activity.showErrorBanner();
                            activity.disableLoadMore();
                            activity.showEmptyView();
                        }
                    }
                });
    }

    /**
     * Needs a successful loadAnswer first, since answer is dereferenced directly. An empty or null
     * resultList gets the plain "cannot be undone" warning; otherwise the text warns that all
     * comments under the answer go too.
     */
    public void confirmDelete(Context context) {

        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        if (null == answer.resultList || answer.resultList.size() == 0) {
            builder.setMessage("回答删除后无法恢复，确定删除？");
        } else {
            builder.setMessage("删除回答后，回答下所有评论均会被删除，确定删除该回答？");
        }
        builder.setCancelText("取消");
        builder.setConfirmText("确定");
        builder.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAnswer();
            }
        });
        // The dialog is only created and shown while the activity is not finishing; confirming
        // calls deleteAnswer.
        if(!activity.isFinishing()) {
            deleteDialog = builder.create();
            deleteDialog.show();
        }
    }

    /**
     * Sends the delete for the stored answerId; the result dismisses the saved dialog either way.
     */
    private void deleteAnswer() {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.DELETE_ANSWER);
        builder.addParam("userId", UserUtils.getUserId(activity));
        builder.addIntParam("answerId", answerId);
        builder.setContext(activity);
        builder.addParam("channelCode", "CS_APP_ANDROID");
        builder.build()
                .execute(new JsonCallback2() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (null != deleteDialog) {
                            deleteDialog.dismiss();
                        }
                        ToastUtils.show(activity, "回答删除失败");
                    }

                    @Override
                    public void onResponse(JSONObject json, int id) {
                        // Any response closes the dialog; only a success result finishes the
                        // activity.
                        if (null != deleteDialog) {
                            deleteDialog.dismiss();
                        }
                        // A null body counts as a failure just like an rs other than 1, and shows
                        // the same failure toast.
                        if (json == null || json.optInt("rs") != 1) {
                            ToastUtils.show(activity, "回答删除失败");
                            return;
                        }
                        // The listener is told before the activity finishes, so it runs while the
                        // screen still exists.
                        if (null != deleteListener) {
                            deleteListener.onDeleted();
                        }
                        activity.finish();
                    }
                });
    }

    /**
     * Takes questionId and answerId from the entity passed in rather than from the stored
     * answerId.
     */
    public void postComment(String content, AnswerEntity answerEntity) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.ANSWER_COMMENT);
        builder.addParam("userId", UserUtils.getUserId(activity));
        builder.addIntParam("questionId", answerEntity.questionId);
        builder.addIntParam("answerId", answerEntity.answerId);
        builder.addParam("commentContent", content);
        builder.setContext(activity);
        builder.addParam("channelCode", "CS_APP_ANDROID");
        builder.build()
                .execute(new StringResponseCallback() {
                    // Network errors are ignored here, with no toast or callback to the activity.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String json, int id) {
                        activity.onCommentPosted();
                    }

                    @Override
                    public void onMessage(String message) {
                        // Empty server messages are skipped so no blank toast appears.
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.show(activity, message);
                        }
                    }

                    @Override
                    public void onResultCode(int rs) {
                        // The result code is passed on as a plain error signal; its value is not
                        // inspected.
                        activity.onCommentError();
                    }
                });
    }


    /**
     * 记录分享
     */
    public void recordShare(int answerId, int webType, String shareType) {

        // The share is recorded without using the result, since both callbacks are empty.
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.RECORD_SHARE);
        builder.addIntParam("userId", UserUtils.getUserIdAsInt(activity));
        builder.setContext(activity);
        builder.addIntParam("serviceId", answerId);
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

    public interface AnswerDeleteListener {
        void onDeleted();
    }

    /**
     * Wires pull-down and pull-up gestures to paging through loadAnswer.
     */
    public PullToRefreshBase.OnRefreshListener2<RecyclerView> refreshListener = new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // Resetting to 0 makes loadAnswer request pageNo 1, restarting the list.
            currentPage = 0;
            activity.prepareRefresh();
            loadAnswer(answerId);
            activity.finishRefresh();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {

            // Loads only while pages remain: after page 2 of 3 this requests page 3, and after
            // page 3 of 3 it shows the "no more comments" toast.
            if (currentPage < totalPages) {
                loadAnswer(answerId);
            } else {
                activity.finishRefresh();
                ToastUtils.show(activity, "没有更多评论了!");
            }

        }
    };
}
