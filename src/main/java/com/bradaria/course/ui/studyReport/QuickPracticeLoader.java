/*
 * Sends three study-report requests to the question-bank server and turns each JSON reply into a
 * call on one QuickPracticeListener. The student id is read once in the constructor and sent with
 * every request. The two list loaders handle replies the same way: a network error, a null body or
 * a missing or empty "resultMessage" list becomes onLoadFailed, and a non-empty list goes to
 * onScoreListLoaded. The last-node loader parses the whole body into a NodeDetailEntity and
 * notifies the listener only when that works. The listener may be null, and every callback checks
 * it first.
 */
package com.bradaria.course.ui.studyReport;

import android.app.Activity;

import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.utils.JsonUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.entity.NodeDetailEntity;
import com.bradaria.course.entity.ReportQuickIncreaseScoreEntity;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class QuickPracticeLoader {

    private Activity activity;
    /**
     * Read from UserUtils only once, when the loader is built, so a later change of the stored
     * student id does not reach requests made by this instance.
     */
    private int studentId;
    /**
     * Shared by all three requests; the two list loaders both report through onScoreListLoaded, so
     * a listener that starts both cannot tell from the call which request answered.
     */
    private QuickPracticeListener listener;

    public QuickPracticeLoader(Activity activity, QuickPracticeListener listener) {
        this.activity = activity;
        this.studentId = UserUtils.getStudentId(this.activity);
        this.listener = listener;
    }

    /*
    接口：/studyReport/quickIncreaseScore
    参数：studentId：学生id
          knowledgeTreeId:知识点树id
          frequentness:频度
     */
    public void loadQuickIncreaseScore(int knowledgeTreeId, int frequentness) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getTikuUrl() + "/studyReport/quickIncreaseScore");
        builder.addParam("studentId", studentId);
        builder.addParam("knowledgeTreeId", knowledgeTreeId);
        builder.addParam("frequentness", frequentness);
        // The callbacks run when the reply arrives, so the listener is read at that time and not
        // at the time of the request.
        builder.build().execute(new JsonCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (listener != null) {
                    listener.onLoadFailed();
                }
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    if (listener != null) {
                        listener.onLoadFailed();
                    }
                    return;
                }
                // The second argument is true here and false in loadKnowledgeNodeMastery; the rest
                // of the handling is the same in both.
                List<ReportQuickIncreaseScoreEntity> entities = ReportQuickIncreaseScoreEntity.parseList(response.optJSONArray("resultMessage"), true);
                // A list that parses but is empty takes the same path as an error, so the listener
                // receives onLoadFailed and never an empty list.
                if (entities != null && entities.size() > 0) {
                    if (listener != null) {
                        listener.onScoreListLoaded(entities);
                    }
                    return;
                }
                if (listener != null) {
                    listener.onLoadFailed();
                }
            }
        });
    }

    /*
    接口：/studyReport/knowledgeNodeMasteryList
    参数：studentId：学生id
          knowledgeTreeId:知识点树id
          masteryStatus：掌握程度
          subjectId ：科目id
          ordDetailId
     */
    public void loadKnowledgeNodeMastery(int knowledgeTreeId, int masteryStatus, int subjectId, int ordDetailId) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getTikuUrl() + "/studyReport/knowledgeNodeMasteryList");
        builder.addParam("studentId", studentId);
        builder.addParam("knowledgeTreeId", knowledgeTreeId);
        builder.addParam("masteryStatus", masteryStatus);
        builder.addParam("subjectId", subjectId);
        builder.addParam("ordDetailId", ordDetailId);
        builder.build().execute(new JsonCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (listener != null) {
                    listener.onLoadFailed();
                }
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    if (listener != null) {
                        listener.onLoadFailed();
                    }
                    return;
                }
                // Same parse as the score request but with false as the second argument; the
                // result type and the listener method are also the same.
                List<ReportQuickIncreaseScoreEntity> entities = ReportQuickIncreaseScoreEntity.parseList(response.optJSONArray("resultMessage"), false);
                if (entities != null && entities.size() > 0) {
                    if (listener != null) {
                        listener.onScoreListLoaded(entities);
                    }
                    return;
                }
                if (listener != null) {
                    listener.onLoadFailed();
                }
            }
        });
    }

    public void loadLastNodeQuestionRate(int lastNodeId){
        //获取json数据
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url(UrlConfig.getTikuUrl() + "/studyReport/lastNodeQuestionsRate");
        requestBuilder.addParam("studentId", studentId);
        requestBuilder.addParam("lastNodeId", lastNodeId);
        // Only this request is tagged with the activity; the two list requests are not.
        requestBuilder.tag(activity);
        requestBuilder.build().execute(new JsonCallback3() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Passes the error to JsonCallback3's own handling; the listener is not told of
                // the failure here.
                super.onError(call, e, id);
                String logMessage = "获取知识点做题详解的接口请求失败" + e;
            }

            @Override
            public void onResponse(JSONObject response, int id) {

                String logMessage = "获取知识点做题详解的接口请求成功" + response;

                // A null body or an entity that fails to parse ends without any listener call, so
                // onLoadFailed is never raised for this request.
                if (response == null) {
                    return;
                }
                // The entire response object is parsed, not only its "resultMessage" field as in
                // the list requests.
                NodeDetailEntity entity = JsonUtils.parse(response.toString(), NodeDetailEntity.class);
                if (entity == null) {
                    return;
                }
                if (listener != null) {
                    listener.onLastNodeDetail(entity);
                }
            }
        });
    }

    public interface QuickPracticeListener {
        void onLoadFailed();
        void onScoreListLoaded(List<ReportQuickIncreaseScoreEntity> list);
        void onLastNodeDetail(NodeDetailEntity entity);
    }
}
