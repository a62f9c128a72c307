/*
 * Calls the personal question-list endpoint and the answer-praise endpoint. loadQuestionList sends
 * a fixed page size with the current cursor and parses resultList into entities. It then moves the
 * cursor from the reply's pageIndex and passes the list with a flag that is true once pageIndex
 * reaches pageCount. resetPage and the reply handler both write the cursor, so whichever reply
 * lands last decides the next page.
 */
package com.bradaria.bbs.user.profile;

import android.content.Context;
import android.os.Build;

import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.entity.MyDynamicEntity;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.UserUtils;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The page cursor is shared by every call on this instance. The server's pageIndex moves it, and
 * resetPage puts it back to the first page.
 */
class QuestionRemoteDataSource implements QuestionDataSource {
    /**
     * Starts at page 1. A failed or empty reply leaves it unchanged, so a retry asks for the same
     * page.
     */
    private int pageNo = 1;
    private Context context;

    public QuestionRemoteDataSource(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadQuestionList(int userId, int schoolMark, final ListCallback<List<MyDynamicEntity>> callback) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.PERSONAL_QUESTION_LIST);
        builder.addParam("userId", UserUtils.getUserId(context));
        builder.addParam("personalUserId", userId);
        // Each request asks for 10 entries.
        builder.addParam("pageSize", 10);
        builder.addParam("pageNo", pageNo);
        builder.addParam("osVersion", "Android-" + Build.VERSION.SDK_INT);
        builder.addParam("appVersion", DensityUtils.getAppVersion(context));
        builder.addParam("channelCode", "CS_APP_ANDROID");
        // schoolMark goes out as homeType.
        builder.addParam("homeType", schoolMark);

        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // A null or empty body is reported to the caller as an error.
                if (response == null || response.length() == 0) {
                    callback.onError(new Exception("Empty response"));
                    return;
                }
                JSONArray jsonArray = response.optJSONArray("resultList");
                // A missing pageIndex or pageCount reads as 0. With both absent, the flag is true
                // and the cursor becomes 1.
                int current = response.optInt("pageIndex");
                int maxPage = response.optInt("pageCount");
                // Example: pageIndex 3 with pageCount 3 gives true; pageIndex 2 with pageCount 5
                // gives false.
                boolean noMoreData = current >= maxPage;
                List<MyDynamicEntity> data = MyDynamicEntity.parseList(jsonArray);
                // Runs before the callback, so a request started inside the callback asks for the
                // next page. Example: pageIndex 2 sets the cursor to 3.
                pageNo = current + 1;
                callback.onLoaded(data, noMoreData);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
                callback.onError(e);
            }
        });
    }

    @Override
    public void resetPage() {
        pageNo = 1;
    }

    @Override
    public void praiseAnswer(int userId, int schoolMark, final DataCallback<Integer> callback) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.PRAISE_ANSWER);
        // The first argument goes out as answerId and the second as isPraise, with the logged-in
        // user as userId.
        builder.addParam("answerId", userId);
        builder.addParam("isPraise", schoolMark);
        builder.addParam("userId", UserUtils.getUserId(context));
        builder.addParam("osVersion", "Android-" + Build.VERSION.SDK_INT);
        builder.addParam("appVersion", DensityUtils.getAppVersion(context));
        builder.addParam("channelCode", "CS_APP_ANDROID");

        builder.build().execute(new JsonCallback3() {
            @Override
            public void onError(Call call, Exception e, int i) {
                callback.onError(e);
            }

            @Override
            public void onResponse(JSONObject response, int i) {
                // The reply body is not read; any response counts as success with the value 0.
                callback.onSuccess(0);
            }
        });
    }
}
