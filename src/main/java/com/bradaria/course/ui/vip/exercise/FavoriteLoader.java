/*
 * Wraps the favourites requests of the question bank for a screen that takes results through a
 * LabelPopupListener. loadFavorites sends the filter and page and hands the parsed QuestionDetail
 * to onFavoritesLoaded. loadQuestionTypes hands the parsed bank data to showLabelPopup, and
 * removeFavorites passes the ids on to AnswerPresenter.cancelFavorite. Neither load overrides
 * onError, so a failed request never reaches the listener.
 */
package com.bradaria.course.ui.vip.exercise;

import android.content.Context;

import com.google.gson.Gson;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.callback.JsonCallback;
import com.bradaria.core.greendao.entity.QuestionBankEntity;
import com.bradaria.core.greendao.entity.QuestionDetail;
import com.bradaria.core.utils.UserUtils;

import org.json.JSONObject;

/**
 * Loads the user's favourite questions (by keyword and question type) and the question types they
 * fall in, and removes favourites.
 */
public class FavoriteLoader {

    /**
     * Rows asked for per page; the page argument holds the page number.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Receives every load result; set once, at construction.
     */
    private final LabelPopupListener listener;

    public FavoriteLoader(LabelPopupListener listener) {
        this.listener = listener;
    }

    /**
     * Every argument is sent as given; key and questionType are the filters.
     */
    public void loadFavorites(Context context, int type, int page, String key, String questionType, int subjectId) {
        HttpClient.newRequest()
                .url("mobile_uc/my_tiku/retrieveFavoriteQuestionList.action")
                .addParam("userId", UserUtils.getUserId(context))
                .addIntParam("type", type)
                .addIntParam("pageSize", PAGE_SIZE)
                .addIntParam("pageNum", page)
                .addParam("key", key)
                .addParam("questionType", questionType)
                .addIntParam("subjectId", subjectId)
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        // A null reply is skipped without telling the listener.
                        if (response != null) {
                            listener.onFavoritesLoaded(new Gson().fromJson(response.toString(), QuestionDetail.class));
                        }
                    }
                });
    }

    public void loadQuestionTypes(Context context, int subjectId) {
        // The path is assumed from this method's name.
        HttpClient.newRequest()
                .url("mobile_uc/my_tiku/retrieveFavoriteQuestionType.action")
                .addParam("userId", UserUtils.getUserId(context))
                .addIntParam("subjectId", subjectId)
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        QuestionBankEntity bankData = QuestionBankEntity.parseQuestionBank(response);
                        // The popup only opens when parsing gave data with a type list.
                        if (bankData != null && bankData.getQuestionTypeList() != null) {
                            listener.showLabelPopup(bankData);
                        }
                    }
                });
    }

    /**
     * favoriteIds: one id, or several joined with commas.
     */
    public void removeFavorites(Context context, String favoriteIds) {
        // A new AnswerPresenter is made per call, and the listener hears nothing of the result.
        new AnswerPresenter().cancelFavorite(context, favoriteIds);
    }
}
