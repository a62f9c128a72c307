/*
 * Pages through the user's collected posts for the activity. refresh stamps a new request time and
 * asks for page 1, loadNextPage asks for the following page with the same stamp, and requestPage
 * posts the query and hands the parsed result list to the activity or reports failure. pageNo is
 * advanced before each request and stepped back when it fails, and pageCount comes from the latest
 * response. setPraise sends a separate praise request.
 */
package com.bradaria.bbs.collection;

import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectionsPostPresenter {
    private MyCollectionsPostAty activity;
    /**
     * Last page requested; it stays 0 until the first request.
     */
    private int pageNo = 0;
    private int pageCount;
    private int pageSize = 10;
    /**
     * Request time fixed at refresh and reused by every later page; it is null until refresh first
     * runs.
     */
    private String reqTime;

    public MyCollectionsPostPresenter(MyCollectionsPostAty activity) {
        this.activity = activity;
        UserUtils.getUserId(this.activity);
    }

    public void loadNextPage() {
        //已经加载过至少一页，而且下一页不存在
        if(pageNo != 0 && pageNo >= pageCount) {
            activity.hideRefreshing();
            ToastUtils.showToast(activity, "没有更多的帖子了！");
            return;
        }
        int nextPageNo = ++pageNo;
        String reqTime=this.reqTime;
        requestPage(nextPageNo, reqTime, false);
    }

    public void refresh() {
        reqTime = TimeUtils.formatTime(System.currentTimeMillis());
        pageNo = 0;
        // isRefresh is passed through to onDataLoaded so the activity can tell a first page from a
        // later one.
        requestPage(++pageNo, reqTime, true);
    }

    /**
     * 由<code>#refresh()</code>或<code>#loadNextPage()</code>调用
     *
     * @param pageNo 要加载的页
     */
    private void requestPage(int pageNo, String reqTime, final boolean isRefresh) {
        final MyCollectionsPostAty currentActivity = activity;
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.COLLECTION_POST_LIST);
        builder.addUserParams(currentActivity);
        builder.addParam("reqTime", reqTime);
        builder.addIntParam("pageNo", pageNo);
        builder.addIntParam("pageSize", pageSize);
        builder.addCommonParams(currentActivity);
        builder.build().execute(new JsonCallback3() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                        try {
                            // pageCount is overwritten on each success, so the stop check in
                            // loadNextPage follows the latest response.
                            pageCount = response.getInt("pageCount");
                            List<JSONObject> posts = parsePosts(response.getJSONArray("resultList"));
                            activity.onDataLoaded(posts, isRefresh);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A missing key fails the whole page. Like onError, this path steps
                            // pageNo back.
                            activity.onLoadFailed();
                            MyCollectionsPostPresenter.this.pageNo--;
                        }
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        activity.onLoadFailed();
                        // Undoing the increment makes the next loadNextPage ask for the same page
                        // again; for example, a failed page 2 leaves pageNo at 1.
                        MyCollectionsPostPresenter.this.pageNo--;
                    }
                });
    }

    /**
     * Null or empty arrays give an empty list; elements that are not JSON objects are skipped, so
     * the list can be shorter than the array.
     */
    private List<JSONObject> parsePosts(JSONArray array) {
        List<JSONObject> result = new ArrayList<>();
        if (array == null) return result;
        int len = array.length();
        if (len < 1) return result;
        for (int i=0; i<len; i++) {
            try {
                result.add(array.getJSONObject(i));
            } catch (JSONException e) {
            }
        }
        return result;
    }
    /**
     * praisePos is sent as postMasterId, and the request passes no callback, so nothing here sees
     * its response.
     */
    public void setPraise(int praisePos,int isPraise,int userId) {
        final MyCollectionsPostAty currentActivity = activity;
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.POST_PRAISE);
        builder.addIntParam("postMasterId", praisePos);
        builder.addIntParam("userId", userId);
        builder.addIntParam("isPraise", isPraise);
        builder.addCommonParams(currentActivity);
        builder.build().execute(null);

    }
}
