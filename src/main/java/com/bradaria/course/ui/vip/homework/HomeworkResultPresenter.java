/*
 * Fetches the data for HomeworkResultActivity with two separate requests, each keyed by paper id,
 * teaching unit and user. loadResult shows a loading state and hands the parsed ranking to
 * showResult. loadAnswerList parses the paper's question details and hands their cards, together
 * with the paper, to showAnswerSheet. Both parse the whole response body with Gson. The two calls
 * share nothing but the activity and can be made in either order.
 */
package com.bradaria.course.ui.vip.homework;

import com.google.gson.Gson;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.callback.JsonCallback;
import com.bradaria.core.greendao.entity.HomeworkRanklistEntity;
import com.bradaria.core.greendao.entity.QuestionDetail;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Loads a submitted homework's score with the class ranking, and its answer cards.
 */
public class HomeworkResultPresenter {

    private final HomeworkResultActivity activity;

    public HomeworkResultPresenter(HomeworkResultActivity activity) {
        this.activity = activity;
    }

    public void loadResult(String paperId, int teachUnitId, int userId) {
        activity.showLoading();
        // The path is assumed from the ranking entity it fills.
        HttpClient.newRequest()
                .url("mobile_uc/my_tiku/retrieveWorkRankList.action")
                .addParam("paperId", paperId)
                .addIntParam("teachUnitId", teachUnitId)
                .addIntParam("userId", userId)
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The base callback handles the error first; then the loading state is
                        // cleared so the page does not keep showing it.
                        super.onError(call, e, id);
                        activity.hideLoading();
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        activity.hideLoading();
                        // A null response only hides the loader; showResult is not called.
                        if (response != null) {
                            // The JSONObject is turned back into a string so Gson can map the
                            // whole body onto the ranking entity.
                            activity.showResult(new Gson().fromJson(response.toString(), HomeworkRanklistEntity.class));
                        }
                    }
                });
    }

    /**
     * Unlike loadResult, this shows no loading state and does not override onError, so a failed
     * request leaves only the base callback's handling.
     */
    public void loadAnswerList(String paperId, int teachUnitId, int userId) {
        // This is the same path the answer sheet uses as the preference key for the paper it
        // stores.
        HttpClient.newRequest()
                .url("mobile_uc/my_tiku/retrieveWorkQuestionDetailList.action")
                .addParam("paperId", paperId)
                .addIntParam("teachUnitId", teachUnitId)
                .addIntParam("userId", userId)
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // A null response leaves the activity untouched.
                        if (response != null) {
                            QuestionDetail detail = new Gson().fromJson(response.toString(), QuestionDetail.class);
                            activity.showAnswerSheet(detail.getQuestionCards(), detail);
                        }
                    }
                });
    }
}
