/*
 * Sends the knowledge-tree screen's network requests and passes the parsed results back to the
 * ExerciseKnowledgeTreeActivity given in the constructor. Each method builds a request and runs it
 * asynchronously with a JSON callback. On success it calls one activity method: showHistoryDialog,
 * onNodesLoaded, onProgressLoaded, onNodeRedo or openExerciseDetail. Only loadKnowledgeTree shows
 * and dismisses the loading indicator. loadQuestionCardInfo takes the knowledge tree id from
 * preferences rather than from an argument, so the caller must save it first. Only clearUserPaper
 * reports a failure to the user, through a toast.
 */
package com.bradaria.course.ui.vip.exercise;

import com.bradaria.core.greendao.entity.QuestionDetail;
import com.bradaria.core.greendao.entity.QuestionHistory;
import com.bradaria.core.utils.PreferenceUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.core.utils.AppState;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.json.NodeParser;
import com.bradaria.core.json.UserPaperNodeParser;

import lib.json.mapper.JsonParser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：知识树的业务逻辑
 */

public class KnowledgeTreePresenter {

    private static final String TAG = "e";
    private ExerciseKnowledgeTreeActivity activity;

    public KnowledgeTreePresenter(ExerciseKnowledgeTreeActivity activity) {
        this.activity = activity;
    }

    /**
     * Requests the user's history for the knowledge-tree practice type. Unlike the string user id
     * used elsewhere in this class, the user id here is sent as a number.
     */
    public void loadUserQuestionHistory(int SubjectID){
        RequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_uc/my_tiku/retrieveUserQuestionHistory.action");
        builder.addParam("typeCode", "KNOWLEDGE");
        builder.addIntParam("subjectId", SubjectID);
        builder.addIntParam("userId", UserUtils.getUserIdNumber(activity));
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                String tag = TAG;
                String log = "getUserQuestionHistory: response-------->"+ jsonObject;
                // A null or empty reply returns without calling the activity, so
                // showHistoryDialog only ever gets a parsed history.
                if (jsonObject == null || jsonObject.length() < 1) {
                    return;
                }
                QuestionHistory mEntity = UserPaperNodeParser.parseUserPaperNode(jsonObject);
                activity.showHistoryDialog(mEntity);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                return;
            }
        });
    }

    /**
     * true是加载错题树，false为加载整体考试树
     */
    public void loadKnowledgeTree(final boolean isError, int subjectID) {
        // The indicator is shown before the request. Both onError and onResponse dismiss it first,
        // so it closes whether the call fails, succeeds or returns unparsable data.
        activity.showLoading();
        RequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_uc/my_tiku/retrieveKnowledgeTree");
        builder.addParam("userId", UserUtils.getUserId(activity));
        builder.addParam("subjectId", String.valueOf(subjectID));
        // The flag is sent as "1" for the wrong-question tree and "0" for the full tree.
        builder.addParam("isError", String.valueOf(isError?1:0));
        builder.build().execute(new JsonCallback3() {

            @Override
            public void onError(Call call, Exception e, int i) {
                activity.dismissLoading();
            }

            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                activity.dismissLoading();
                String tag = TAG;
                String log = "getKnowledgeTreeInfo--->jsonObject: "+ jsonObject;
                try {
                    // getJSONArray throws JSONException when "trees" is missing or is not an
                    // array. The catch below then swallows it, onNodesLoaded is not called, and
                    // the indicator has already been dismissed.
                    JSONArray jsonArray = jsonObject.getJSONArray("trees");
                    if (jsonArray != null) {
                        List showList = NodeParser.parseNodeList(jsonArray);
                        String listTag = TAG;
                        String listLog = "getKnowledgeTreeInfo--->showList: " + showList;
                        activity.onNodesLoaded(showList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The tree ids are forwarded as the caller's string without change. The wrong-question flag
     * uses the same 1/0 encoding as loadKnowledgeTree.
     */
    public void loadKnowledgeTreeQuestionCount(String knowledgeTreeIds, boolean isError) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_uc/my_tiku/retrieveKnowledgeTreeQuestionCount");
        builder.addParam("userId", UserUtils.getUserId(activity));
        builder.addParam("knowledgeTreeIds", knowledgeTreeIds);
        builder.addParam("isError", String.valueOf(isError?1:0));
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                String tag = TAG;
                String log = "getKnowledgeTreeQuestionCount--->jsonObject: "+jsonObject;
                try {
                    // A reply without a "treeQuestionCount" array throws here and is caught below,
                    // so onProgressLoaded is not called.
                    JSONArray jsonArray = jsonObject.getJSONArray("treeQuestionCount");
                    if (jsonArray != null) {
                        List showList = NodeParser.parseNodeStatsList(jsonArray);
                        String listTag = TAG;
                        String listLog = "getKnowledgeTreeQuestionCount--->showList: " + showList;
                        activity.onProgressLoaded(showList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }




        });
    }


    /**
     * Clears the user's answers for one tree node. knowledgeTreeId is final so the callback can
     * report which node was cleared.
     */
    public void clearUserPaper(final int knowledgeTreeId) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_uc/my_tiku/clearUserPaper.action");
        builder.addIntParam("userId", UserUtils.getUserIdNumber(activity));
        builder.addIntParam("knowledgeTreeId", knowledgeTreeId);
        builder.build().execute(new JsonCallback2() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(activity, "清除失败");
            }

            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                String tag = TAG;
                String log = "clearUserPaper: "+jsonObject;
                if (jsonObject == null) {
                    return;
                }
                try {
                    // getInt throws when "rs" is missing or not numeric. The catch then shows the
                    // same failure toast as a network error.
                    int rsType  = jsonObject.getInt("rs");
                    // rsdescp is optional, so a reply without it still succeeds when rs is 1 and
                    // otherwise toasts the generic failure text.
                    String descp = jsonObject.optString("rsdescp", "清除失败");
                    if (rsType == 1) {
                        // On success the activity is told which node to reset, and no toast is
                        // shown.
                        activity.onNodeRedo(knowledgeTreeId);
                        return;
                    }
                    ToastUtils.show(activity, descp);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show(activity, "清除失败");
                }
            }
        });
    }


    /**
     * The request does not use mQuestionDetail. The method only hands it on to openExerciseDetail,
     * together with the index of the first unanswered card.
     */
    public void loadQuestionCardInfo(final QuestionDetail mQuestionDetail) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_uc/my_tiku/retrieveQuestionDetailList");
        builder.addParam("userId", UserUtils.getUserId(activity));
        builder.addParam("pageSize", "0");
        builder.addParam("pageNum", "0");
        builder.addParam("startIndex", "0");
        // The node comes from the stored knowledge tree id, which defaults to 0 when none has been
        // saved.
        builder.addParam("knowledgeTreeId", PreferenceUtils.getInstance(activity).getInt(AppState.KEY_KNOWLEDGE_TREE_ID,0)+"");
        builder.addParam("userQuestionIds", null);
        builder.addParam("isVisibleCard", "1");
        builder.build().execute(new JsonCallback3() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(JSONObject jsonObject, int id) {
                String tag = TAG;
                String log = "getQuestionCardInfo: json----->"+ jsonObject;
                try {
                    JsonParser jsonParser = new JsonParser();
                    // The whole reply is mapped onto QuestionDetail. The broad catch below covers
                    // both parse failures and a null reply, and in either case nothing is opened.
                    QuestionDetail mEntity = jsonParser.parse(jsonObject.toString(), QuestionDetail.class);
                    if (mEntity != null) {
                        ArrayList<QuestionDetail.QuestionCard> cards = mEntity.getQuestionCards();
                        if (cards != null) {
                            // 跳到第一道未作答的题目
                            for (int i = 0; i < cards.size(); i++) {
                                QuestionDetail.QuestionCard card = cards.get(i);
                                // A result of -1 marks an unanswered card. If every card is
                                // answered or the card list is null, openExerciseDetail is never
                                // called.
                                if (card.getResult() == -1) {
                                    // For example, card results 1, 0, -1, -1 open the detail
                                    // screen at index 2.
                                    activity.openExerciseDetail(mQuestionDetail, i);
                                    return;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
