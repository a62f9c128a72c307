/*
 * Looks up the score for one exam ticket and hands it to a transcript fragment. queryScoreByTicket
 * posts the user id, package id, ticket id and, when non-zero, the order detail id to the exam
 * service's getScoreById endpoint. The JSON callback reports network errors and an rs of 0 through
 * fragment.onError. Otherwise it parses the resultMessage object into a TranscriptScoreModel,
 * keeps it in scoreModel and passes it to fragment.onDataLoaded. The context used for the user id
 * is read from the fragment once, when the presenter is built.
 */
package com.bradaria.course.ui.transcript.admission;

import android.content.Context;

import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.utils.JsonUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.BasePresenter;
import com.bradaria.course.entity.TranscriptScoreModel;
import com.bradaria.course.ui.transcript.TranscriptFragment;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 根据携带的 ordDetailId 和 准考证号 查询成绩。
 */

public class TicketScorePresenter extends BasePresenter {

    /**
     * Set from every parsed response. It becomes null when parsing fails, and keeps its old value
     * when rs is 0 or resultMessage is missing.
     */
    public TranscriptScoreModel scoreModel;

    private TranscriptFragment fragment;
    private Context context;

    public TicketScorePresenter(TranscriptFragment fragment) {
        this.context = fragment.getContext();
        this.fragment = fragment;
    }

    public void queryScoreByTicket(int packageId, String ticketId, int ordDetailId) {

        String msg = "queryScoreByTicketId: 根据准考证号查询成绩"
                + " packageId =" + packageId
                + " ticketId=" + ticketId
                + " ordDetailId =" + ordDetailId;

        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getFeedbackExamUrl() +
                "exam/app/getScoreById");
        builder.addParam("id", UserUtils.getUserId(context));
        builder.addParam("packageId", packageId);
        builder.addParam("ticketId", (Object) ticketId);
        // An ordDetailId of 0 means no order detail, so the parameter is left out. For example,
        // (12, "A1", 0) sends only id, packageId and ticketId.
        if (ordDetailId != 0) {
            builder.addParam("ordDetailId", ordDetailId);
        }

        builder.build().execute(new JsonCallback2() {

            @Override
            public void onError(Call call, Exception e, int id) {
                fragment.onError();
            }

            @Override
            public void onResponse(JSONObject response, int id) {

                String msg = "queryScoreByTicketId: onResponse" + response;

                // optInt yields 0 when the key is missing, so a response without rs is also
                // treated as a failure and reported like a network error.
                int rs = response.optInt("rs");
                if (rs == 0) {
                    fragment.onError();
                    return;
                }
                JSONObject result = response.optJSONObject("resultMessage");
                // A missing or non-object resultMessage ends the callback silently, and the
                // fragment gets neither onError nor data.
                if (result == null) {
                    return;
                }
                String score = result.toString();

                Class<TranscriptScoreModel> clazz = TranscriptScoreModel.class;
                scoreModel = JsonUtils.fromJson(score, clazz);
                // On a parse failure the fragment is not notified.
                if (scoreModel == null) return;

                fragment.onDataLoaded(scoreModel);
            }
        });
    }
}
