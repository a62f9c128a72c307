package com.bradaria.course.ui.vip.exercise;

import android.content.Context;

import com.google.gson.Gson;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.callback.JsonCallback;
import com.bradaria.core.greendao.entity.QuestionDetail;
import com.bradaria.core.utils.UserUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Submits the answer of one question and tells its listener whether the question now counts as
 * answered.
 */
public class AnswerPresenter {

    public interface AnswerStateListener {

        void updateAnswerState(int index, boolean answered);

        void updateAnswers(ArrayList<QuestionDetail.QuestionCard> answers);

        void onSubmitFailed();
    }

    private AnswerStateListener listener;

    public void attach(AnswerStateListener listener) {
        this.listener = listener;
    }

    public void submitAnswer(Context context, int questionId, int userPaperId, String questionResult,
                             int answerTime, final int index) {
        HttpClient.newRequest()
                .url("mobile_uc/my_tiku/confirmMyAnswer")
                .addIntParam("userId", UserUtils.getUserIdInt(context))
                .addIntParam("questionId", questionId)
                .addIntParam("userPaperId", userPaperId)
                .addParam("questionResult", questionResult)
                .addIntParam("answerTime", answerTime)
                .addParam("channelSource", "CS_APP_ANDROID")
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (listener != null) {
                            listener.onSubmitFailed();
                        }
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (listener == null) {
                            return;
                        }
                        listener.updateAnswerState(index, true);
                        // The answer cards come back with the answered state of every question.
                        if (response != null && response.has("questionCards")) {
                            QuestionDetail detail = new Gson().fromJson(response.toString(), QuestionDetail.class);
                            listener.updateAnswers(detail.getQuestionCards());
                        }
                    }
                });
    }
}
