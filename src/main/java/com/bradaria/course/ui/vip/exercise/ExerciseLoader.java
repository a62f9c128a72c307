/*
 * Fetches a page of questions for one knowledge-tree node, either all of them or the user's wrong
 * ones, and hands the parsed paper to the ExerciseKnowledgeTreeView. Both public methods go
 * through load and differ only in the endpoint and in the mode tag saved. On a reply, the raw
 * JSON, the mode and the node id are written to PreferenceUtils before onExerciseSelected is
 * called, so anything started from that call finds them in place. With no callback set, a reply is
 * dropped and nothing is saved.
 */
package com.bradaria.course.ui.vip.exercise;

import android.content.Context;

import com.google.gson.Gson;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.callback.JsonCallback;
import com.bradaria.core.greendao.entity.QuestionDetail;
import com.bradaria.core.utils.AppState;
import com.bradaria.core.utils.PreferenceUtils;
import com.bradaria.core.utils.UserUtils;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Loads the questions of a knowledge point (all of them, or the user's wrong ones) for the practice
 * page, and leaves the mode and the paper where the practice page reads them.
 */
public class ExerciseLoader {

    /**
     * Each path is also the preference key the reply JSON is saved under, so the two lists are
     * kept apart.
     */
    private static final String QUESTIONS = "mobile_uc/my_tiku/retrieveQuestionDetailList";
    private static final String WRONG_QUESTIONS = "mobile_uc/my_tiku/retrieveWrongQuestionDetailList";

    private final Context context;
    /**
     * Optional; when null, replies are neither saved nor reported.
     */
    private ExerciseKnowledgeTreeView callback;

    public ExerciseLoader(Context context) {
        this.context = context;
    }

    public void setCallback(ExerciseKnowledgeTreeView callback) {
        this.callback = callback;
    }

    public void loadQuestions(int pageSize, int pageNum, int startIndex, int knowledgeTreeId, String userQuestionIds) {
        load(QUESTIONS, AppState.CHAPTEREXERCISE, pageSize, pageNum, startIndex, knowledgeTreeId, userQuestionIds);
    }

    public void loadErrorQuestions(int pageSize, int pageNum, int startIndex, int knowledgeTreeId, String userQuestionIds) {
        load(WRONG_QUESTIONS, AppState.WRONGQUESTION, pageSize, pageNum, startIndex, knowledgeTreeId, userQuestionIds);
    }

    private void load(final String path, final String mode, int pageSize, int pageNum, int startIndex,
                      final int knowledgeTreeId, String userQuestionIds) {
        // All arguments go to the server unchanged; userQuestionIds is sent as given.
        HttpClient.newRequest()
                .url(path)
                .addParam("userId", UserUtils.getUserId(context))
                .addIntParam("pageSize", pageSize)
                .addIntParam("pageNum", pageNum)
                .addIntParam("startIndex", startIndex)
                .addIntParam("knowledgeTreeId", knowledgeTreeId)
                .addParam("userQuestionIds", userQuestionIds)
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure only dismisses the loading state; nothing is saved or
                        // selected.
                        super.onError(call, e, id);
                        if (callback != null) {
                            callback.dismissLoading();
                        }
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (callback == null) {
                            return;
                        }
                        // Dismissed before the null check, so an empty reply still ends the
                        // loading state.
                        callback.dismissLoading();
                        if (response == null) {
                            return;
                        }
                        PreferenceUtils prefs = PreferenceUtils.getInstance(context);
                        prefs.putString(path, response.toString());
                        prefs.putString(AppState.QUIZMODE, mode);
                        prefs.putInt(AppState.KEY_KNOWLEDGE_TREE_ID, knowledgeTreeId);
                        // Parsed from the same string that was just saved, so the stored copy and
                        // the delivered paper match.
                        callback.onExerciseSelected(new Gson().fromJson(response.toString(), QuestionDetail.class));
                    }
                });
    }
}
