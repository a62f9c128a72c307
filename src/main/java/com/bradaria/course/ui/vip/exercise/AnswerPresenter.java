/*
 * Sends the question page's requests through HttpClient, each carrying the user id from UserUtils.
 * Results go to two listeners set apart: attach sets the homework state listener and
 * setAnswerListener the practice result listener. Each is checked for null when its reply arrives,
 * so a reply with no listener set is dropped. Both submit forms post to the same confirmMyAnswer
 * path and differ only in what they send and how they read the reply. The favourite and mistake
 * requests do nothing with their replies.
 */
package com.bradaria.course.ui.vip.exercise;

import android.content.Context;

import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.callback.JsonCallback;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * The requests of a question page: submit an answer (the practice form tells whether it was
 * right, the homework form whether it was taken), add or cancel a favourite, and take a question
 * off the wrong-question list.
 */
public class AnswerPresenter {

    /**
     * Gets the practice form's verdict.
     */
    public interface AnswerListener {

        void onAnswerResult(boolean right);
    }

    /**
     * Gets the homework form's outcome by question index, or a failure.
     */
    public interface AnswerStateListener {

        void updateAnswerState(int index, boolean answered);

        void onSubmitFailed();
    }

    /**
     * Both listeners stay null until set, and their callbacks then do nothing.
     */
    private AnswerListener answerListener;
    private AnswerStateListener listener;

    public void attach(AnswerStateListener listener) {
        this.listener = listener;
    }

    public void setAnswerListener(AnswerListener answerListener) {
        this.answerListener = answerListener;
    }

    /**
     * The homework form: the answer of the question at index, with the seconds spent on it.
     */
    public void submitAnswer(Context context, int questionId, int userPaperId, String questionResult,
                             int answerTime, final int index) {
        // Sends answerTime and no userQuestionId. Any reply counts as answered, and its content is
        // not read.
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
                        // The base callback's handling runs first, then the page hears of the
                        // failure.
                        super.onError(call, e, id);
                        if (listener != null) {
                            listener.onSubmitFailed();
                        }
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        if (listener != null) {
                            // The index is captured per call, so the page updates the right
                            // question even if replies come back out of order.
                            listener.updateAnswerState(index, true);
                        }
                    }
                });
    }

    /**
     * The practice form: the reply's result is 1 for a right answer.
     */
    public void submitAnswer(final Context context, int questionId, int userPaperId, int userQuestionId, String answer) {
        // Sends userQuestionId and no answerTime.
        HttpClient.newRequest()
                .url("mobile_uc/my_tiku/confirmMyAnswer")
                .addIntParam("userId", UserUtils.getUserIdInt(context))
                .addIntParam("questionId", questionId)
                .addIntParam("userPaperId", userPaperId)
                .addIntParam("userQuestionId", userQuestionId)
                .addParam("questionResult", answer)
                .addParam("channelSource", "CS_APP_ANDROID")
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // On failure there is only a toast; the answer listener is not called.
                        ToastUtils.show(context, "提交失败");
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // A missing "result" reads as 0 and counts as wrong. For example,
                        // {"result":1} is right and {"result":2} is wrong.
                        if (answerListener != null && response != null) {
                            answerListener.onAnswerResult(response.optInt("result") == 1);
                        }
                    }
                });
    }

    /**
     * The reply of this request and of the next two is ignored by the empty onResponse, so the
     * caller gets no sign of success.
     */
    public void addFavorite(Context context, int questionId, int ownerId, String type, int userQuestionId) {
        // The path is assumed from this method's name.
        HttpClient.newRequest()
                .url("mobile_uc/my_tiku/addFavoriteQuestion.action")
                .addIntParam("userId", UserUtils.getUserIdInt(context))
                .addIntParam("questionId", questionId)
                .addIntParam("ownerId", ownerId)
                .addParam("type", type)
                .addIntParam("userQuestionId", userQuestionId)
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                    }
                });
    }

    /**
     * The favourite id goes as a String, while the other ids here go as ints.
     */
    public void cancelFavorite(Context context, String favoriteId) {
        // The path is assumed from this method's name.
        HttpClient.newRequest()
                .url("mobile_uc/my_tiku/cancelFavoriteQuestion.action")
                .addIntParam("userId", UserUtils.getUserIdInt(context))
                .addParam("favoriteId", favoriteId)
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                    }
                });
    }

    /**
     * Sends only the user id and the question id.
     */
    public void removeMistake(Context context, int questionId) {
        // The path is assumed from this method's name.
        HttpClient.newRequest()
                .url("mobile_uc/my_tiku/removeWrongQuestion.action")
                .addIntParam("userId", UserUtils.getUserIdInt(context))
                .addIntParam("questionId", questionId)
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                    }
                });
    }
}
