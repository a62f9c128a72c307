/*
 * Pages through the question list and feeds it to a PostAdapter. loadQuestions requests page
 * pageNo + 1, and on response takes pageIndex and pageCount from the server. When page 1 arrives
 * with items, it clears the list and caches that page, then appends the new rows. refresh and the
 * pull-to-refresh listener reset the paging counters before calling it, and loadFirstPage fills
 * the list from the cached first page. The adapter is created lazily on the first append and
 * shares the questions list, so every change goes through questions plus an adapter notify call.
 * onAfter sets loadState to 1 while pages remain or 2 at the end, and onError sets 3.
 */
package com.bradaria.bbs.ask;

import com.alibaba.android.arouter.launcher.ARouter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bradaria.bbs.PostActions;
import com.bradaria.bbs.PostAdapter;
import com.bradaria.bbs.R;
import com.bradaria.core.BaseViewModel;
import com.bradaria.core.Navigator;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.entity.AlbumChild;
import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.HttpHelper;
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

public class AskListViewModel implements BaseViewModel, PostActions {

    public final ObservableField<PostAdapter> adapter = new ObservableField<>();

    public final ObservableInt loadState = new ObservableInt();

    public final ObservableBoolean loading = new ObservableBoolean();

    public final ObservableBoolean requesting = new ObservableBoolean(false);

    public final ObservableBoolean showContent = new ObservableBoolean(true);

    /**
     * No code here assigns it, so each request sends the current time in its place.
     */
    private String reqTime = "";
    private int pageSize = 10;
    /**
     * pageNo is the last page loaded (0 before any) and pageCount is the reported total. Starting
     * at 0 and 1 lets the first call pass the pageNo >= pageCount guard.
     */
    private int pageNo = 0;
    private int pageCount = 1;

    private Context context;
    /**
     * Passed to the adapter through setItems, so rows added here are the adapter's rows.
     */
    private List<JSONObject> questions = new ArrayList<>();

    public PullToRefreshBase.OnRefreshListener<RecyclerView> refreshListener = new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
        @Override
        public void onRefresh(
                PullToRefreshBase<RecyclerView> refreshView) {
            pageNo = 0;
            pageCount = 1;
            loadQuestions();
        }
    };

    public AskListViewModel(Context context) {
        this.context = context;
        // Starts in the loading state before the first request.
        loading.set(true);
    }

    @Override
    public void openPostDetail(int position) {
        StatService.trackCustomEvent(context, "homepage_post");
        PostNavigator.openPostDetail(position);
    }

    @Override
    public void onPostSelected(PostDetailEntity detail) {

    }

    public void refresh() {
        pageNo = 0;
        pageCount = 1;
        loadQuestions();
    }

    public void loadQuestions() {
        // Once the last page is in, calls return without a request. For example, after pageIndex 3
        // of pageCount 3 arrives, nothing loads until refresh resets the counters.
        if (pageNo >= pageCount) {
            return;
        }
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.QUESTION_LIST);
        builder.addParam("userId", (Object) UserUtils.getUserId(context));
        builder.addParam("reqTime", TextUtils.isEmpty(reqTime) ? System.currentTimeMillis() :
                reqTime);
        builder.addIntParam("pageSize", pageSize);
        // The server counts pages from 1, so a pageNo of 0 requests page 1.
        builder.addIntParam("pageNo", pageNo + 1);
        builder.addCommonParams(context);
        builder.addParam("channelCode", (Object) "CS_APP_ANDROID");

        builder.build().execute(new JsonCallback3() {

            @Override
            public void onResponse(JSONObject json, int key) {
                showContent.set(true);
                if (json == null) {
                    return;
                }

                try {
                    // pageNo follows the server's pageIndex; if that key is missing, the local
                    // counter moves forward by one.
                    pageNo = json.getInt("pageIndex");
                } catch (JSONException e) {
                    pageNo = pageNo + 1;
                }

                try {
                    // If pageCount is absent, the previous value is kept.
                    pageCount = json.getInt("pageCount");
                } catch (JSONException e) {
                }

                try {
                    JSONArray array = json.getJSONArray("resultList");
                    // Old rows are dropped only when page 1 comes back non-empty, so an empty
                    // refresh leaves the current list in place.
                    if (pageNo == 1) {
                        if (null != array && array.length() > 0) {
                            // Only page 1 is cached, and loadFirstPage reads it back.
                            cacheFirstPage(json);

                            questions.clear();
                            if (adapter.get() != null) {
                                adapter.get().notifyDataSetChanged();
                            }
                        }
                    }
                    appendItems(array);
                } catch (JSONException e) {

                }

                // Keeps fetching while fewer than 5 rows are held and pages remain. With 2 rows
                // per page and a pageCount of 4, pages 2 and 3 load and fetching stops at 6 rows.
                if (questions != null && questions.size() < 5 && pageNo < pageCount) {
                    loadQuestions();
                }

            }

            @Override
            public void onBefore(Request request, int key) {
                super.onBefore(request, key);
                requesting.set(true);
                loading.set(true);
            }

            @Override
            public void onAfter(int key) {
                super.onAfter(key);
                requesting.set(false);
                loading.set(false);
                // A pageNo at or past pageCount marks the end of the list with loadState 2;
                // otherwise loadState is 1.
                if (pageNo >= pageCount) {
                    loadState.set(2);
                } else {
                    loadState.set(1);
                }
            }

            @Override
            public void onError(Call call, Exception e, int key) {
                super.onError(call, e, key);

                // An error before anything has loaded hides the content. A later error keeps the
                // list and shows a network toast instead.
                if (pageNo == 0 && (questions == null || questions.size() < 1)) {
                    showContent.set(false);
                } else {
                    ToastUtils.show(context, context.getString(R.string.network_unavailable));
                }

                loadState.set(3);
            }

        });
    }

    /**
     * 加载首屏数据
     */
    void loadFirstPage() {

        // Reads the cache that cacheFirstPage writes under the same URL key. Rows are appended
        // rather than replacing existing ones, so this fits an empty list.
        HttpHelper.loadCache(context, ApiUrls.QUESTION_LIST, new HttpHelper.JsonObjectCallback() {
            @Override
            public void onResult(JSONObject json) {
                if (json == null) {
                    return;
                }

                try {
                    JSONArray array = json.getJSONArray("resultList");
                    appendItems(array);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void cacheFirstPage(JSONObject json) {

        HttpHelper.saveCache(context, ApiUrls.QUESTION_LIST, json);

    }

    private void appendItems(JSONArray array) {

        // Created on first use with the shared questions list and this object as its action
        // listener.
        PostAdapter postAdapter = adapter.get();
        if (postAdapter == null) {
            postAdapter = new PostAdapter(context, "QuestionLIST");
            postAdapter.setItems(questions);
            postAdapter.setActionListener(this);
            adapter.set(postAdapter);
        }

        int len = array.length();

        for (int i = 0; i < len; i++) {
            try {
                JSONObject item = array.getJSONObject(i);
                questions.add(item);
                // Each row is announced as a single insert at the end of the list.
                postAdapter.notifyItemInserted(questions.size() - 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void onAskClick(View v) {
        ARouter.getInstance().build("/bbs/sendAsk").navigation();
        EventTracker.track(context, "quiz", "QuestionLIST");
    }

    @Override
    public void openUserProfile(int userId) {
        Navigator.openUserHome(userId);
        StatService.trackCustomEvent(context, "homepage_post_avatar");
    }

    @Override
    public void togglePraise(PostDetailEntity detail) {

    }

    @Override
    public void openSection(int sectionId, int sectionType) {
        PostNavigator.openSection(sectionId, sectionType);
    }

    @Override
    public void onItemSelected(AlbumChild photoMedia) {

    }

    @Override
    public void onPositionChanged(int position) {
    }

    public void onPanelClick(View view) {
        // askClicked is declared below, but field initializers run at construction, so it exists
        // before any click.
        askClicked.set(true);
    }

    public final ObservableBoolean askClicked = new ObservableBoolean(false);

}
