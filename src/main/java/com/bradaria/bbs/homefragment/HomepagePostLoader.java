/*
 * Loads paged homepage posts into a HomepageFragment and handles the pull-to-refresh gestures that
 * drive that paging. On construction it first reads the saved JSON stored under the posts URL,
 * then requests page 1. Each response overwrites pageIndex and pageCount with the server's values
 * and sets the footer state. When page 1 arrives with results, it clears the fragment's items and
 * saves the response as the new cache before appending. praisePost and reportShare send one-off
 * requests whose responses nothing here uses.
 */
package com.bradaria.bbs.homefragment;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.utils.HttpHelper;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomepagePostLoader {
    private static final String TAG = "a";
    private HomepageFragment fragment;

    /**
     * Sent as reqTime on every page request, so all pages of one paging run share the same time.
     * It is reset only in the constructor and on pull-down.
     */
    private String lastUpdateTime;

    private boolean isRefreshing;

    /**
     * The cached read is issued before the network request, so stored posts can be shown while the
     * fresh first page loads. A non-empty page 1 later clears them.
     */
    public HomepagePostLoader(HomepageFragment fragment) {
        this.fragment = fragment;
        loadCachedPosts();
        // The request time must be set before requestPosts, which sends it as a parameter.
        lastUpdateTime = TimeUtils.formatTime(System.currentTimeMillis());
        requestPosts();
    }

    /**
     * Reads the JSON saved under the posts URL key. A null result means nothing is stored. A
     * malformed entry is logged and otherwise ignored.
     */
    private void loadCachedPosts() {

        HttpHelper.readJson(fragment.getContext(), ApiUrls.HOMEPAGE_POSTS, new HttpHelper.JsonObjectCallback() {
            @Override
            public void onResult(JSONObject respObj) {
                if (respObj == null) {
                    return;
                }

                try {
                    JSONArray resultList = respObj.getJSONArray("resultList");
                    parsePosts(resultList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * pageIndex is the last page loaded, with 0 meaning none. pageCount starts at 1 so the first
     * request passes the guard. For example, after a response with pageIndex 3 and pageCount 3, no
     * request is sent until pull-down resets pageIndex to 0.
     */
    private int pageIndex = 0;
    private int pageCount = 1;

    public void requestPosts() {
        final Context context = fragment.getContext();

        // Stops once the last known page is loaded, so pull-up cannot request past the end.
        if (pageIndex >= pageCount) {
            return;
        }

        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.HOMEPAGE_POSTS);
        builder.addParam("reqTime", (Object) lastUpdateTime);
        builder.addIntParam("pageSize", 10);
        // Pages are 1-based on the server: with pageIndex 2 this asks for pageNo 3, ten posts per
        // page.
        builder.addIntParam("pageNo", pageIndex + 1);
        builder.addCommonParams(context);
        builder.addCommonParams(context);

        JsonCallback3 callback = new JsonCallback3() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // Paired with setLoading(false) in onAfter, which runs after either a response or
                // an error.
                fragment.setLoading(true);
            }

            @Override
            public void onResponse(JSONObject respObj, int id) {
                fragment.finishRefresh();

                if (respObj == null) {
                    return;
                }

                try {
                    // The server's values replace the local counters. If a key is missing, the
                    // exception is logged and the counter that was not yet assigned keeps its
                    // previous value.
                    pageIndex = respObj.getInt("pageIndex");
                    pageCount = respObj.getInt("pageCount");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The footer shows the end state once the last page has arrived; otherwise it
                // shows that more can load.
                if (pageIndex >= pageCount) {
                    fragment.showFooterEnd();
                } else {
                    fragment.showFooterLoading();
                }

                try {
                    StatService.trackCustomEvent(context, "homepage_post_refresh");
                    JSONArray resultList = respObj.getJSONArray("resultList");

                    // Only a non-empty first page replaces the list and the cache. An empty first
                    // page therefore leaves the current items and the stored JSON as they were.
                    // Clearing happens before parsePosts appends this page.
                    if (pageIndex == 1 && resultList != null && resultList.length() > 0) {
                        fragment.clearItems();
                        HttpHelper.saveJson(context, ApiUrls.HOMEPAGE_POSTS, respObj);
                    }

                    parsePosts(resultList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

                // pageIndex is left unchanged on error, so the next request asks for the same page
                // again.
                fragment.finishRefresh();
                fragment.showFooterRetry();
                String tag = TAG;
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                fragment.setLoading(false);
            }
        };
        builder.build().execute(callback);
    }

    /**
     * Returns without touching the fragment for a null or empty array. Entries that are not JSON
     * objects are skipped silently, so the rest of the page still appends.
     */
    private void parsePosts(JSONArray respArray) {
        if (respArray == null) {
            return;
        }
        int n = respArray.length();
        if (n < 1) {
            return;
        }

        List<JSONObject> posts = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            try {
                JSONObject item = respArray.getJSONObject(i);
                posts.add(item);
            } catch (JSONException e) {
            }
        }

        showPosts(posts);
    }

    private void showPosts(List<JSONObject> posts) {
        if (posts == null) {
            return;
        }
        fragment.appendItems(posts);
    }

    /**
     * Pull-down restarts paging: it resets pageIndex to 0, takes a new request time, resets the
     * fragment data, then requests page 1. Pull-up requests the next page only while pages remain;
     * otherwise it ends the refresh and shows a toast.
     */
    public PullToRefreshBase.OnRefreshListener2<RecyclerView> refreshListener = new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            isRefreshing = true;
            pageIndex = 0;
            lastUpdateTime = TimeUtils.formatTime(System.currentTimeMillis());
            fragment.resetData();
            requestPosts();
            fragment.finishRefresh();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            if (pageIndex < pageCount) {
                String tag = TAG;
                isRefreshing = false;
                requestPosts();
            } else {
                fragment.finishRefresh();
                ToastUtils.show(fragment.getContext(), "没有更多贴子了!");
            }
        }
    };

    /**
     * Sends the praise flag for one post. No callback is passed, so the result is not observed
     * here.
     */
    public void praisePost(final int postMasterId, final int isPraise, final int userId) {
        Context context = fragment.getContext();

        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.PRAISE_POST);
        builder.addIntParam("postMasterId", postMasterId);
        builder.addIntParam("userId", userId);
        builder.addIntParam("isPraise", isPraise);
        builder.addCommonParams(context);
        builder.build().execute(null);
    }

    /**
     * Reports a share of the given post with operateType fixed at 1 and the stored user id. The
     * callback ignores both success and error.
     */
    public void reportShare(int p_post_id,
                            int service_code,
                            String shareSource) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.SERVICE_SHARE);
        builder.addIntParam("userId", UserUtils.getIntUserId(fragment.getContext()));
        builder.addCommonParams(fragment.getContext());
        builder.addIntParam("serviceId", p_post_id);
        builder.addIntParam("serviceType", service_code);
        builder.addIntParam("operateType", 1);
        builder.addParam("shareSource", (Object) shareSource);
        builder.build().execute(new JsonCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(JSONObject JsonObject, int id) {
            }
        });
    }
}
