/*
 * Loads transcript data for the logged-in user over HTTP and passes the results to a
 * TranscriptView: a score lookup by ticket, the student's info and rank info. Each public method
 * returns at once when there is no view. Otherwise it shows loading, sends the user id from
 * UserUtils to a path under the exam base URL, and calls hideLoading on every response or error.
 * When retry is enabled, empty score results can ask the view to rerun the query. Those retries
 * are counted in retryCount, which persists across calls on the same instance.
 */
package com.bradaria.course.ui.transcript;

import android.content.Context;
import android.text.TextUtils;

import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonObjectCallback;
import com.bradaria.core.api.http.callback.JsonCallback;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.JsonUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.entity.ScoreEntity;
import com.bradaria.course.entity.SectionEntity;
import com.bradaria.course.entity.StuInfoEntity;

import okhttp3.Call;

import org.json.JSONObject;

public class TranscriptPresenter implements TranscriptPresenterContract {

    /**
     * Set once by the constructor. The callbacks use it without a null check, while each public
     * method returns early when it is null.
     */
    private TranscriptView view;
    private Context context;

    /**
     * Counts empty score results handled with retry enabled. It only ever grows, so the limit
     * applies across all queryScore calls on this presenter, not to each query separately.
     */
    private int retryCount;

    public TranscriptPresenter(Context context, TranscriptView view) {
        this.context = context;
        this.view = view;
    }

    // 成绩查询
    public void queryScore(boolean enableRetry, int packageId, String ticketId, int ordDetailId) {
        String message = "queryScoreByTicketId: \u6839\u636e\u51c6\u8003\u8bc1\u53f7\u67e5\u8be2\u6210\u7ee9"
                + " packageId =" + packageId
                + " ticketId=" + ticketId
                + " ordDetailId =" + ordDetailId;
        // Without a view, no request is sent. Otherwise the request carries id, packageId and
        // ticketId, and adds ordDetailId only when it is not 0, so 0 means the parameter is left
        // out.
        if (view == null) return;
        view.showLoading();

        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getFeedbackExamUrl() + "exam/app/getScoreById");
        builder.addParam("id", UserUtils.getUserId(context));
        builder.addParam("packageId", packageId);
        builder.addParam("ticketId", (Object) ticketId);
        builder.setContext(context);
        if (ordDetailId != 0) {
            builder.addParam("ordDetailId", ordDetailId);
        }
        builder.build().execute(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                String message = "onResponse: " + response;
                // With no body, the ticket state is shown for the given ticketId, the same as when
                // no score exists.
                if (response == null) {
                    view.showTicketState(ticketId);
                } else {
                    SectionEntity record = JsonUtils.fromJson(response.toString(), SectionEntity.class);
                    // Only a parsed record with an empty item list takes the no-score path. A null
                    // parse result falls to the else branch, so showScoreResult can receive null.
                    if (record != null && CollectionUtils.isEmpty(record.getItems())) {
                        if (!enableRetry) {
                            // With retries off, an empty ticketId is passed on as null, so the
                            // view gets null rather than an empty string.
                            if (TextUtils.isEmpty(ticketId)) {
                                view.showTicketState(null);
                            } else {
                                view.showTicketState(ticketId);
                            }
                        } else {
                            // 重新调用成绩查询接口
                            if (retryCount < 4) {
                                // Counter values 0 through 3 ask the view to retry, which gives
                                // four retries. The fifth empty result, with the counter at 4,
                                // shows the ticket state instead.
                                view.retryQuery();
                            } else {
                                view.showTicketState(ticketId);
                            }
                            // Increments after both branches, so the count keeps climbing past 4
                            // on later empty results.
                            retryCount ++;
                        }
                    } else {
                        view.showScoreResult(record);
                    }
                }
                // Runs after whichever branch ran above, the retry branch included.
                view.hideLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors hide loading and report failure without touching retryCount.
                view.hideLoading();
                view.onLoadFailed();
            }
        });
    }

    // 获取学生详细信息
    public void loadStuInfo() {
        if (view == null) return;
        view.showLoading();

        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getFeedbackExamUrl() + "info/app/getStuInfo");
        builder.addParam("id", UserUtils.getUserId(context));
        builder.setContext(context);
        builder.build().execute(new JsonObjectCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                String message = "onResponse: " + response;
                // Loading is hidden before the body is checked, so the early returns below still
                // leave it hidden.
                view.hideLoading();
                // A null body, a missing resultMessage or an unparsed entity all return with no
                // further view update.
                if (response == null) return;
                // optInt gives 0 when rs is missing or not a number, and 0 falls to the final
                // else, which reports failure.
                int rs = response.optInt("rs");
                if (rs == -1) {
                    String rsdesp = response.optString("rsdesp");
                    // An rs of -1 sends the fixed string "no_permission" in the ticket-number
                    // slot.
                    view.showTicketState("no_permission");
                } else if (rs == 1) {
                    JSONObject resultMessage = response.optJSONObject("resultMessage");
                    if (resultMessage == null) return;

                    // Only the resultMessage object is parsed, not the whole body.
                    StuInfoEntity stuInfo = JsonUtils.fromJson(resultMessage.toString(),
                            StuInfoEntity.class);
                    if (stuInfo == null) return;

                    view.showStuInfo(stuInfo);
                } else {
                    view.onLoadFailed();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.onLoadFailed();
            }
        });
    }

    // 获取排名信息
    public void loadRankInfo() {
        if (view == null) return;
        view.showLoading();

        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getFeedbackExamUrl() + "info/app/getUserRankInfo");
        builder.addParam("id", UserUtils.getUserId(context));
        builder.setContext(context);
        builder.build().execute(new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.onLoadFailed();
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                // As in loadStuInfo, loading is hidden before the null check.
                view.hideLoading();
                String message = "onResponse: " + response;
                if (response == null) return;
                ScoreEntity record = JsonUtils.fromJson(response.toString(), ScoreEntity.class);
                // The parse result is passed on without the null check that queryScore applies.
                view.showRankInfo(record);
            }
        });
    }
}
