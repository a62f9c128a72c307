/*
 * Runs the global search request for a keyword and turns the JSON reply into typed result sections
 * for SearchResultActivity. search shows the loading state and sends userId, keyword and the
 * common params. Its callback parses up to four optional sections ("user", "post", "lesson",
 * "question") into entity lists with Gson. Each non-empty section becomes a TypedItem, and the
 * items are then sorted and shown; if none remain, the empty state is shown instead. detach clears
 * the context and the activity, so a reply that arrives later returns without touching the UI.
 */
package com.bradaria.bbs.search;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.bradaria.bbs.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.entity.ActivityEntity;
import com.bradaria.core.greendao.entity.ExamEntity2;
import com.bradaria.core.greendao.entity.RankingEntity;
import com.bradaria.core.greendao.entity.SearchTeacherItem;
import com.bradaria.core.greendao.entity.TypedItem;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchResultPresenter {
    private Context context;
    private SearchResultActivity activity;

    /**
     * The argument must be a SearchResultActivity, because it is cast and used for every UI call.
     * Only its application context is kept, for request params and toasts.
     */
    public SearchResultPresenter(Context context) {
        this.context = context.getApplicationContext();
        this.activity = (SearchResultActivity) context;
    }

    public void search(String keyword) {
        activity.showLoading();
        RequestBuilder request = HttpClient.newRequest();
        request.url(ApiUrls.GLOBAL_SEARCH_URL);
        request.addParam("userId", UserUtils.getUserId(context));
        request.addParam("keyword", (Object) keyword);
        request.addCommonParams(context);
        // Both callback methods first check activity, so a reply arriving after detach is dropped.
        request.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (activity == null) {
                    return;
                }
                Gson parser = new Gson();
                // Holds one TypedItem for each non-empty section, so at most four. The initial
                // capacity of 2 only sizes the backing array.
                List<TypedItem> results = new ArrayList<>(2);
                if (response.has("user")) {
                    JSONObject userResult = response.optJSONObject("user");
                    // A missing resultCount or relevancyScore falls back to 0. Both values go into
                    // the section's TypedItem next to the parsed list.
                    int resultCount = userResult.optInt("resultCount", 0);
                    double relevancyScore = userResult.optDouble("relevancyScore", 0);
                    JSONArray searchResultList = userResult.optJSONArray("searchResultList");
                    // The TypeToken keeps the generic element type, so Gson builds
                    // SearchTeacherItem objects rather than untyped maps.
                    Type type = new TypeToken<List<SearchTeacherItem>>() {}.getType();
                    List<SearchTeacherItem> teachers = parser.fromJson(searchResultList.toString(), type);
                    if (teachers != null && teachers.size() != 0) {
                        // The third constructor argument is 1 for teachers here, and 4, 2 and 3
                        // for posts, lessons and questions below.
                        TypedItem item = new TypedItem(resultCount, relevancyScore, 1);
                        // The raw List cast lets each typed entity list go through the same
                        // setItems call.
                        item.setItems((List) teachers);
                        results.add(item);
                    }
                }
                if (response.has("post")) {
                    JSONObject postResult = response.optJSONObject("post");
                    int resultCount = postResult.optInt("resultCount", 0);
                    double relevancyScore = postResult.optDouble("relevancyScore", 0);
                    JSONArray searchResultList = postResult.optJSONArray("searchResultList");
                    Type type = new TypeToken<List<ActivityEntity>>() {}.getType();
                    List<ActivityEntity> posts = parser.fromJson(searchResultList.toString(), type);
                    if (posts != null && posts.size() != 0) {
                        TypedItem item = new TypedItem(resultCount, relevancyScore, 4);
                        item.setItems((List) posts);
                        results.add(item);
                    }
                }
                if (response.has("lesson")) {
                    JSONObject lessonResult = response.optJSONObject("lesson");
                    int resultCount = lessonResult.optInt("resultCount", 0);
                    double relevancyScore = lessonResult.optDouble("relevancyScore", 0);
                    JSONArray searchResultList = lessonResult.optJSONArray("searchResultList");
                    Type type = new TypeToken<List<RankingEntity>>() {}.getType();
                    List<RankingEntity> lessons = parser.fromJson(searchResultList.toString(), type);
                    if (lessons != null && lessons.size() != 0) {
                        TypedItem item = new TypedItem(resultCount, relevancyScore, 2);
                        item.setItems((List) lessons);
                        results.add(item);
                    }
                }
                if (response.has("question")) {
                    JSONObject questionResult = response.optJSONObject("question");
                    int resultCount = questionResult.optInt("resultCount", 0);
                    double relevancyScore = questionResult.optDouble("relevancyScore", 0);
                    JSONArray searchResultList = questionResult.optJSONArray("searchResultList");
                    Type type = new TypeToken<List<ExamEntity2>>() {}.getType();
                    List<ExamEntity2> questions = parser.fromJson(searchResultList.toString(), type);
                    if (questions != null && questions.size() != 0) {
                        TypedItem item = new TypedItem(resultCount, relevancyScore, 3);
                        item.setItems((List) questions);
                        results.add(item);
                    }
                }
                // hideLoading below runs after either branch, so the loading state always ends on
                // a successful reply.
                if (results.size() == 0) {
                    activity.showEmptyState();
                } else {
                    // Sections are ordered by TypedItem's own ordering, not by the order in which
                    // the keys were read above.
                    Collections.sort(results);
                    activity.showSections(results);
                }
                activity.hideLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (activity == null) {
                    return;
                }
                // Base error handling runs first. Then a fixed toast is shown and the loading
                // state is replaced by the empty state.
                super.onError(call, e, id);
                ToastUtils.showToast(context, "似乎已断开与互联网的连接");
                activity.hideLoading();
                activity.showEmptyState();
            }
        });
    }

    /**
     * After this, both callbacks return at their null check. search must not be called again,
     * because it uses activity directly.
     */
    public void detach() {
        this.context = null;
        this.activity = null;
    }
}
