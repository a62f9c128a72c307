package com.bradaria.course.newquestionlibrary.collector;

import android.content.Context;

import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.entity.QuestionListEntity;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * Loads the questions of a knowledge point page by page, filtered by classifyType (0 all, 1 wrong,
 * 2 favourite). An empty first page shows the empty view.
 */
public class CollectorListPresenter {
    private static final int PAGE_SIZE = 20;

    private Context context;
    private CollectorListView view;

    public CollectorListPresenter(Context context, CollectorListView view) {
        this.context = context;
        this.view = view;
    }

    public void loadQuestions(int ordDetailId, int subjectId, int pageNum, int classifyType, int lastLevelNodeId) {
        loadQuestions(ordDetailId, subjectId, pageNum, classifyType, lastLevelNodeId, 0);
    }

    /**
     * pageIdx asks for the pages up to the one holding the question to return to (0 for none).
     */
    public void loadQuestions(int ordDetailId, int subjectId, int pageNum, int classifyType, int lastLevelNodeId,
                              int pageIdx) {
        RequestBuilder builder = HttpClient.newRequest();
        // path assumed from the name: the collected questions of a knowledge point
        builder.url(UrlConfig.getTikuUrl() + "/questionCollection/queryStuQuestionCollectionList");
        builder.addParam("studentId", UserUtils.getUserId(context));
        builder.addParam("ordDetailId", ordDetailId);
        builder.addParam("subjectId", subjectId);
        builder.addParam("lastLevelNodeId", lastLevelNodeId);
        builder.addParam("classifyType", classifyType);
        builder.addParam("pageNum", pageNum);
        builder.addParam("pageSize", PAGE_SIZE);
        builder.addParam("pageIdx", pageIdx);
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (view == null) {
                    return;
                }
                QuestionListEntity data = QuestionListEntity.parse(response);
                if (pageNum == 1 && (data.getQuestionList() == null || data.getQuestionList().isEmpty())) {
                    view.showEmpty();
                } else {
                    view.showData(data);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (view != null) {
                    view.onError();
                }
            }
        });
    }

    public void destroy() {
        view = null;
        context = null;
    }
}
