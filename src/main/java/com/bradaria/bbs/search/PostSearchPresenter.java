/*
 * Loads post search results page by page for PostSearchActivity. search stores the keyword and
 * resets paging, and each loadNextPage call then requests page pageIndex + 1. The response's
 * pageIndex and pageCount overwrite the local counters and decide which footer is shown. Every
 * page of one search carries the same request time, captured at reset. The activity receives
 * loading, error, footer and appended-post updates through callbacks.
 */
package com.bradaria.bbs.search;

import android.text.TextUtils;

import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.utils.TimeUtils;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PostSearchPresenter {

    private PostSearchActivity activity;

    private String keyword;

    /**
     * Page last returned by the server; 0 means nothing has been loaded yet for the current
     * search.
     */
    private int pageIndex = 0;
    private int pageCount = 0;
    private int pageSize = 10;

    private String requestTime;

    private static final String TAG = "a";

    public PostSearchPresenter(PostSearchActivity activity) {
        this.activity = activity;
    }

    private void resetAndLoad() {
        pageIndex = 0;
        // Captured once per search, so all later pages send the same reqTime.
        requestTime = TimeUtils.formatRequestTime(System.currentTimeMillis());
        activity.addFeedbackFooter();
        loadNextPage();
    }

    public void search(String keyword) {
        // An empty keyword is ignored, leaving the previous keyword and paging untouched.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        this.keyword = keyword;
        resetAndLoad();
    }

    public void loadNextPage() {
        // The first page is always requested because pageIndex is 0 after a reset; later, with
        // pageIndex 3 and pageCount 3, the call returns without a request.
        if (pageIndex > 0 && pageIndex >= pageCount) {
            return;
        }

        final PostSearchActivity activity = this.activity;
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.POST_SEARCH_URL);
        builder.addParam("searchContent", keyword);
        builder.addParam("reqTime", requestTime);
        builder.addIntParam("pageSize", pageSize);
        builder.addIntParam("pageNo", pageIndex + 1);
        builder.tag(activity);
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onError(Call call, Exception e, int id) {
                PostSearchPresenter.this.activity.hideLoading();
                PostSearchPresenter.this.activity.initPresenter();
                PostSearchPresenter.this.activity.showNetworkError();
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                PostSearchPresenter.this.activity.hideLoading();
                if (response == null) {
                    return;
                }
                try {
                    // If a key is missing, the JSONException is only printed, and counters already
                    // assigned keep their new values.
                    pageIndex = response.getInt("pageIndex");
                    pageCount = response.getInt("pageCount");
                    if (pageIndex < pageCount) {
                        PostSearchPresenter.this.activity.showLoadingFooter();
                    }else {
                        PostSearchPresenter.this.activity.showNoMoreFooter();
                    }
                    List<PostDetailEntity> resultList = PostDetailEntity.parseList(response.getJSONArray("resultList"));
                    PostSearchPresenter.this.activity.appendPosts(resultList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
