/*
 * Requests an exam's rank list for the current student and hands the parsed list to the registered
 * listener.
 */
package com.bradaria.course.exam;

import android.content.Context;

import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.entity.ExamRankListEntity;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

public class ExamRankLoader {
    private Context context;
    /**
     * Read when the response arrives, not when the request starts, so a listener set after
     * loadRankList still receives the result.
     */
    private RankListener listener;

    public interface RankListener {
        void onRankLoaded(List<ExamRankListEntity> rankList);
    }

    public ExamRankLoader(Context context) {
        this.context = context;
    }

    /* 获取排行榜数据 */
    public void loadRankList(int paperId) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getRestUrl() + "/tExam/queryExamRank");
        builder.addParam("examId", paperId);
        builder.addParam("studentId", UserUtils.getStudentId(context));
        builder.build().execute(new JsonArrayCallback() {

            @Override
            public void onResponse(JSONArray response, int id) {
                String message = "getRankListData onResponse: " + response;
                // A null or empty array produces no listener call, and neither does an error, so
                // the listener only ever hears of a non-empty result.
                if (response != null && response.length() != 0) {
                    List<ExamRankListEntity> entityList =
                            ExamRankListEntity.fromJsonArray(response);

                    if (listener != null) {
                        listener.onRankLoaded(entityList);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                String message = "getRankListData onError: " + e.getMessage();
            }
        });

    }

    public void setRankListener(RankListener listener) {
        this.listener = listener;
    }
}
