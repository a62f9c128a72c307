/*
 * Fetches, for the logged-in user, the list of posts that still have no reply, along with a count.
 * It pushes both into HomeRobSofaActivity. Loading starts in the constructor and runs again on
 * each pull-down and after every praise response. Each load ends the activity's refresh spinner
 * first, whatever the outcome.
 */
package com.bradaria.bbs.rob;

import android.widget.ListView;

import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback;
import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.utils.UserUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.json.JSONObject;

import java.util.List;

import okhttp3.Call;

/**
 * Loads the posts still waiting for their first reply, and their count, into HomeRobSofaActivity;
 * pulling down loads them again.
 */
public class RobSofaPresenter {
    // The path is assumed from the name of the screen that uses it.
    static final String ROB_SOFA_LIST = ApiUrls.COMMUNITY_BASE + "robSofaList";

    private final HomeRobSofaActivity activity;

    private final PullToRefreshBase.OnRefreshListener<ListView> refreshListener =
            new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                    loadPosts();
                }
            };

    public RobSofaPresenter(HomeRobSofaActivity activity) {
        this.activity = activity;
        // A request goes out as soon as the presenter is made. Its response calls back into the
        // activity, which must be ready to take the list by then.
        loadPosts();
    }

    public PullToRefreshBase.OnRefreshListener<ListView> getRefreshListener() {
        return refreshListener;
    }

    public void loadPosts() {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ROB_SOFA_LIST);
        builder.addParam("userId", UserUtils.getUserId(activity));
        builder.setContext(activity);
        builder.build().execute(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // The spinner is stopped before the null check, so a null response still ends the
                // refresh. A null response leaves the list and count as they were.
                activity.finishRefresh();
                if (response == null) return;
                List<PostDetailEntity> posts = PostDetailEntity.parseList(response.optJSONArray("resultList"));
                activity.setPostList(posts);
                // The server's postCount is used when present. Otherwise the list size is used: a
                // response with five posts and no postCount shows 5, and a null list shows 0.
                activity.setRobSofaNum(response.optInt("postCount", posts == null ? 0 : posts.size()));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                activity.finishRefresh();
            }
        });
    }

    public void praisePost(int postMasterId, int isPraise, String userId) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.POST_PRAISE);
        builder.addIntParam("postMasterId", postMasterId);
        builder.addParam("userId", userId);
        builder.addIntParam("isPraise", isPraise);
        builder.setContext(activity);
        builder.build().execute(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // Any response, whatever its content, reloads the whole list so the praise state
                // shown comes from the server.
                loadPosts();
            }
        });
    }
}
