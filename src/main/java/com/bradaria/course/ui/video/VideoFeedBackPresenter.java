/*
 * Sends three kinds of feedback request for a teaching unit and passes the results to
 * VideoFeedBackFragment: rating labels for a score, submitting a rating, and fetching an earlier
 * rating. Each request runs through HttpClient with a JsonCallback3 and touches the fragment only
 * from its callback. The requests are independent, except that label responses are checked against
 * the last score asked for.
 */
package com.bradaria.course.ui.video;

import android.app.Activity;
import android.util.Log;

import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.entity.FeedbackLabelEntity;
import com.bradaria.core.greendao.entity.FeedbackLabelsEntity;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.course.R;

import com.google.gson.Gson;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class VideoFeedBackPresenter {

    private Activity activity;
    private VideoFeedBackFragment fragment;
    /**
     * Labels from the latest accepted label response.
     */
    private List<FeedbackLabelsEntity> scoreLabels;
    /**
     * Last score record parsed from a response; it is kept even when its score is 0 and nothing is
     * shown.
     */
    private FeedbackLabelEntity scoreRecord;
    private int requestedScore; //请求到的评价标签所对应的评分值

    public VideoFeedBackPresenter(VideoFeedBackFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    /**
     * 获取评分标签
     *
     */
    public void loadScoreLabels(final int score) {
        // Recorded before sending so that a response for an older score can be recognised. Calling
        // with 3 and then 5 makes a late reply for 3 fail the check below, and that reply is
        // dropped.
        requestedScore=score;
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url("mobile_uc/live/getScoreLabelList.action");
        requestBuilder.addIntParam("score", score);
        requestBuilder.build()
                .execute(new JsonCallback3() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed label request only runs the base handling; the fragment is not
                        // told.
                        super.onError(call, e, id);
                    }
                    @Override
                    public void onResponse(JSONObject json, int statusCode) {
                        if (json == null || fragment == null) return;
                        if(requestedScore!=score) return;
                        scoreLabels= FeedbackLabelsEntity.parseLabels(json);
                        fragment.showScoreLabels(scoreLabels);
                    }
                });
    }


    /**
     * 提交评分
     */
    public void submitScore(int userId, int score, String feedback, long teachUnitId, List<Integer> labels) {
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url("mobile_uc/live/addScoreRecord.action");
        requestBuilder.addIntParam("userId", userId);
        requestBuilder.addIntParam("score", score);
        requestBuilder.addParam("feedback", feedback);
        requestBuilder.addParam("teachUnitId", "" + teachUnitId);
        requestBuilder.addParam("scoreTypeCode", "CS_APP_ANDROID");
        requestBuilder.addParam("labels", labels);
        requestBuilder.build()
                .execute(new JsonCallback3() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // On failure the warning toast is shown and the fragment's submitting
                        // state is cleared so the user can try again. Both activity and fragment
                        // must be set for this to happen.
                        if (activity == null || fragment == null) return;
                        ToastUtils.showWithAnimation(activity, R.raw.json_warning,"评价失败,请您稍后再试");
                        fragment.setSubmitting(false);
                    }

                    @Override
                    public void onResponse(JSONObject json, int statusCode) {
                        // Any non-null JSON body counts as success; statusCode is not inspected
                        // here.
                        if (json == null) return;
                        fragment.onSubmitSuccess();
                    }
                });
    }

    /**
     * 获取打分记录
     */
    public void loadScoreRecord(int userId, long teachUnitId) {
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url("mobile_uc/live/getScoreRecord.action");
        requestBuilder.addIntParam("userId", userId);
        requestBuilder.addParam("teachUnitId", "" + teachUnitId);
        requestBuilder.build()
                .execute(new JsonCallback3() {
                    @Override
                    public void onError(Call call, final Exception e, int id) {
                        super.onError(call, e, id);
                        if (activity == null) return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("lihua", "getScoreRecord :" + e.toString());
                            }
                        });
                    }

                    @Override
                    public void onResponse(JSONObject json, int statusCode) {
                        if (json == null) return;
                        // Gson maps the whole response object onto FeedbackLabelEntity.
                        scoreRecord = new Gson().fromJson(json.toString(), FeedbackLabelEntity.class);
                        if (scoreRecord != null && fragment != null) {
                            // A score of 0 is taken as no earlier rating, so nothing is shown.
                            if(scoreRecord.getScore()==0) return;
                            fragment.showScoreRecord(scoreRecord);
                        }
                    }
                });

    }
}
