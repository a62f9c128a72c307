/*
 * Loads the post list page by page and pushes the results and loading states into a ListViewModel.
 * Creating the presenter requests the first page at once. Each later loadPage call asks for the
 * page after the last one the server reported, and refresh clears the list and starts again from
 * page 1. pageNo and pageCount are shared between these calls and the response handler.
 */
package com.bradaria.bbs;

import android.content.Context;

import com.bradaria.bbs.w.ListViewModel;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.core.utils.UserUtils;
import com.tencent.stat.StatService;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class PostListPresenter implements PostListItem {
  private final String TAG = PostListPresenter.class.getSimpleName();
  private ListViewModel callback;
  private Context context;
  /**
   * pageNo is the last page index the server returned, and 0 before any reply; pageCount is the
   * server's reported total.
   */
  private int pageNo = 0, pageSize = 10, pageCount = 1;

  /**
   * Fixed at construction, so every page request, including those sent after refresh, carries the
   * same time.
   */
  private String reqTime = TimeUtils.formatTime(System.currentTimeMillis());

  public PostListPresenter(Context context, ListViewModel callback) {
    this.context = context.getApplicationContext();
    this.callback = callback;
    loadPage();
  }

  public void loadPage() {
    RequestBuilder request = HttpClient.newRequest();
    request.url(ApiUrls.POST_LIST_URL);
    request.addParam("userId", (Object) UserUtils.getUserIdText(context));
    request.addParam("reqTime", (Object) reqTime);
    request.addIntParam("pageSize", pageSize);
    // Requests the next page: after a reply with pageIndex 2, the next call sends pageNo 3.
    request.addIntParam("pageNo", pageNo + 1);
    request.setContext(context);
    request.build()
        .execute(
            new JsonCallback3() {
              @Override
              public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                callback.startLoading();
              }

              @Override
              public void onError(Call call, Exception e, int id) {
                callback.showClickToLoad();
              }

              @Override
              public void onResponse(JSONObject json, int id) {
                if (json == null) return;
                try {
                  // If either key is missing, the exception is only printed and the old value
                  // stays. For example, pageIndex 3 with pageCount 3 leads to the load-end state
                  // below.
                  pageNo = json.getInt("pageIndex");
                  pageCount = json.getInt("pageCount");
                } catch (JSONException e) {
                  e.printStackTrace();
                }
                if (pageNo >= pageCount) callback.showLoadEnd();
                else callback.showLoadingState();

                //处理数据:
                try {
                  StatService.trackCustomEvent(context, "homepage_post_refresh");
                  List<JSONObject> list = DensityUtils.toJsonObjectList(json.getJSONArray("resultList"));
                  callback.appendPosts(list);
                } catch (JSONException e) {
                  callback.appendPosts(null);
                }
              }

              @Override
              public void onAfter(int id) {
                super.onAfter(id);
                callback.finishLoading();
              }
            });
  }

  public void refresh() {
    callback.clearPosts();
    pageNo = 0;
    loadPage();
  }
}
