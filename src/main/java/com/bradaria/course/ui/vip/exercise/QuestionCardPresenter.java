/*
 * Loads the answer-card list for the exercise detail screen in four variants: fast practice,
 * favourites, wrong questions and chapter practice. Each variant posts to its own endpoint with
 * isVisibleCard set to 1, maps the reply onto QuestionDetail and passes its card list to
 * activity.onAnswerCardsLoaded. The subject id, favourite count and knowledge tree id are read
 * from preferences, so they must be saved before loading. No activity method is called on a
 * request error.
 */
package com.bradaria.course.ui.vip.exercise;

import com.bradaria.core.greendao.entity.QuestionDetail;
import com.bradaria.core.utils.PreferenceUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.core.utils.AppState;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;

import lib.json.mapper.JsonParser;

import okhttp3.Call;

import org.json.JSONObject;

public class QuestionCardPresenter{

	private ExerciseDetailActivity activity;
	private PreferenceUtils prefs;//sp工具类
	
	//构造方法
	public QuestionCardPresenter(ExerciseDetailActivity activity) {
		this.activity=activity;
		prefs = PreferenceUtils.getInstance(activity);

	}

	public void loadFastQuestionCard(QuestionDetail mQuestionDetail) {
		RequestBuilder builder = HttpClient.newRequest();
		builder.url("mobile_uc/my_tiku/retrieveFastQuestionDetailList");
		builder.addParam("userId", UserUtils.getUserId(activity));
		// The page size is the detail's total question count, with page 1 and start 0, so one page
		// covers every card. A null detail sends 0.
		builder.addParam("pageSize", mQuestionDetail == null? 0 : String.valueOf(mQuestionDetail.getTotalNum()) );
		builder.addParam("pageNum", "1");
		builder.addParam("startIndex","0");
		// The subject id defaults to 0 here, but the favourites request uses -1.
		builder.addParam("subjectId", PreferenceUtils.getInstance(activity).getInt(AppState.KEY_SUBJECT_ID,0)+"");
		builder.addParam("isVisibleCard", "1");
		builder.build().execute(new JsonCallback3() {

			@Override
			public void onError(Call call, Exception e, int id) {
			}

			@Override
			public void onResponse(JSONObject jsonObject, int id) {
				JsonParser jsonParser = new JsonParser();
				QuestionDetail mEntity = jsonParser.parse(jsonObject.toString(), QuestionDetail.class);
				// A reply that does not map to a QuestionDetail is dropped without notifying the
				// activity.
				if (mEntity == null) return;
				String log = "getQuestionCardInfoFast: mEntity.Card = " + mEntity.getQuestionCards();
				activity.onAnswerCardsLoaded(mEntity.getQuestionCards());
			}
		});
	}

	public void loadFavoriteCard(QuestionDetail mQuestionDetail) {
		RequestBuilder builder = HttpClient.newRequest();
		builder.url("mobile_uc/my_tiku/retrieveFavoriteQuestionList.action");
		builder.addParam("userId", UserUtils.getUserId(activity));
		// The page size is the stored favourite count, so page 1 is meant to hold all favourites.
		// The search key and question type are sent empty, so neither one filters the results.
		builder.addParam("pageSize", prefs.getInt(AppState.KEY_FAVORITE_COUNT, 0) + "");
		builder.addParam("pageNum", "1");
		builder.addParam("key", "");
		builder.addParam("questionType", "");
		builder.addParam("subjectId",prefs.getInt(AppState.KEY_SUBJECT_ID, -1)+"");
		builder.addParam("isVisibleCard", "1");
		builder.build().execute(new JsonCallback3() {

			@Override
			public void onError(Call call, Exception e, int id) {
			}

			@Override
			public void onResponse(JSONObject jsonObject, int id) {
				JsonParser jsonParser = new JsonParser();
				QuestionDetail mEntity = jsonParser.parse(jsonObject.toString(), QuestionDetail.class);
				if (mEntity == null) return;
				String log = "getQuestionCardInfoFavorite: mEntity.Card = " + mEntity.getQuestionCards();
				activity.onAnswerCardsLoaded(mEntity.getQuestionCards());
			}
		});
	}

	/**
	 * Wrong-question cards are scoped by the stored knowledge tree id. The mQuestionDetail
	 * argument is not used in the request.
	 */
	public void loadWrongCard(QuestionDetail mQuestionDetail) {
		RequestBuilder builder = HttpClient.newRequest();
		builder.url("mobile_uc/my_tiku/retrieveWrongQuestionDetailList");
		builder.addParam("userId", UserUtils.getUserId(activity));
		builder.addParam("pageSize", "0");
		builder.addParam("pageNum", "0");
		builder.addParam("startIndex","0");
		builder.addParam("knowledgeTreeId", prefs.getInt(AppState.KEY_KNOWLEDGE_TREE_ID, 0) + "");
		builder.addParam("userQuestionIds", "");
		builder.addParam("isVisibleCard", "1");
		builder.build().execute(new JsonCallback3() {

			@Override
			public void onError(Call call, Exception e, int id) {
			}

			@Override
			public void onResponse(JSONObject jsonObject, int id) {
				String log = "getQuestionCardInfoWrong: json----->" + jsonObject;
				JsonParser jsonParser = new JsonParser();
				QuestionDetail mEntity = jsonParser.parse(jsonObject.toString(), QuestionDetail.class);
				if (mEntity != null) {
					activity.onAnswerCardsLoaded(mEntity.getQuestionCards());
				}
			}
		});
	}


	/**
	 * Uses the same endpoint and parameters as KnowledgeTreePresenter.loadQuestionCardInfo. Here,
	 * though, the full card list goes to the activity instead of a jump to the first unanswered
	 * card.
	 */
	public void loadChapterCard(QuestionDetail mQuestionDetail) {
		RequestBuilder builder = HttpClient.newRequest();
		builder.url("mobile_uc/my_tiku/retrieveQuestionDetailList");
		builder.addParam("userId", UserUtils.getUserId(activity));
		builder.addParam("pageSize", "0");
		builder.addParam("pageNum", "0");
		builder.addParam("startIndex", "0");
		builder.addParam("knowledgeTreeId", prefs.getInt(AppState.KEY_KNOWLEDGE_TREE_ID, 0) + "");
		builder.addParam("userQuestionIds", null);
		builder.addParam("isVisibleCard", "1");
		builder.build().execute(new JsonCallback3() {

			@Override
			public void onError(Call call, Exception e, int id) {
			}

			@Override
			public void onResponse(JSONObject jsonObject, int id) {
				String log = "getQuestionCardInfoChapter: json----->" + jsonObject;
				JsonParser jsonParser = new JsonParser();
				QuestionDetail mEntity = jsonParser.parse(jsonObject.toString(), QuestionDetail.class);
				if (mEntity != null) {
					activity.onAnswerCardsLoaded(mEntity.getQuestionCards());
				}
			}
		});
	}

}
