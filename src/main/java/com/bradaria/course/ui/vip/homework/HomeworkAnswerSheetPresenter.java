/*
 * Loads a homework paper's questions from the server for the answer-sheet activity, and submits
 * one question's answer. loadWorkQuestions sends the paper, teaching unit and user ids. It parses
 * the JSON reply into a QuestionDetail with Gson and passes the paper's question cards to the
 * activity. submitAnswer sends the last item of the question list with a fixed WORK type code and
 * an Android channel tag. A non-empty reply tells the activity the submit went through, and a
 * failed request shows a toast instead.
 */
package com.bradaria.course.ui.vip.homework;

import com.zhy.http.okhttp.callback.StringCallback;

import com.google.gson.Gson;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.entity.QuestionDetail;
import com.bradaria.core.utils.LogUtils;
import com.bradaria.core.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

public class HomeworkAnswerSheetPresenter {
    /**
     * Receives the loaded cards and the submit outcome; it is set once in the constructor.
     */
    private HomeworkAnswerSheetActivity activity;//View作业答题卡视图

    public HomeworkAnswerSheetPresenter(HomeworkAnswerSheetActivity activity) {
        this.activity = activity;
    }

    /*
     *载入试题列表
     */
    public void loadWorkQuestions(String paperId, final int teachUnitId, final int userId) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_uc/my_tiku/retrieveWorkQuestionDetailList.action");
        builder.addParam("paperId", paperId);
        builder.addIntParam("teachUnitId", teachUnitId);
        builder.addIntParam("userId", userId);
        builder.build().execute(new JsonCallback3() {

            @Override
            public void onError(Call call, Exception e, int id) {

                super.onError(call, e, id);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                // A null reply or an empty JSON object leaves the activity untouched, so nothing
                // is shown.
                if (object != null && object.length() >= 1) {

                    Gson parser = new Gson();//Gson解析工具
                    String json=object.toString();//获取Json数据
                    QuestionDetail paper = parser.fromJson(json, QuestionDetail.class); //传入Json数据，自定义的Domain类，Gson解析Json数据
                    ArrayList cardList = paper.getQuestionCards();
                    LogUtils.print("sheet_log", "mycardList:" + cardList.toString());
                    // The card list is shown first and then bound together with the parsed paper,
                    // both times as the same list.
                    activity.showCardList(cardList);
                    activity.bindPaper(cardList, paper);
                }
            }
        });
    }

    /*
    *提交问题答案
     */
    public void submitAnswer(String paperId, final int teachUnitId, final int userId, QuestionDetail questionDetail, final int answerTime) {
        if (questionDetail == null) {
            return;
        }
        // Only the last question in the list is sent, so the list must hold at least one item,
        // because the index is size - 1.
        QuestionDetail.QuestionListItem item = questionDetail.getQuestionList().get(questionDetail.getQuestionList().size() - 1);

        RequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_uc/my_tiku/confirmMyAnswer");
        builder.addIntParam("userId", userId);
        builder.addParam("questionId", String.valueOf(item.getQuestionId()));
        builder.addParam("typeCode", "WORK");
        builder.addIntParam("answerTime", answerTime);
        builder.addParam("userPaperId", String.valueOf(item.getUserPaperId()));
        builder.addParam("userQuestionId", String.valueOf(item.getUserQuestionId()));
        // The result is sent as stored on the item, such as "12," in the form the selection
        // fragment writes.
        builder.addParam("questionResult", item.getQuestionResult());
        builder.addParam("channelSource", "CS_APP_ANDROID");

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The toast needs a context, so a missing activity skips it.
                if (activity == null) {
                    return;
                }
                ToastUtils.show(activity, "提交作业失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // Any non-empty body counts as success; its content is not checked.
                if (response != null && response.length() >= 1 && activity != null) {
                    activity.onAnswerSubmitted();
                }
            }
        });
    }
}
