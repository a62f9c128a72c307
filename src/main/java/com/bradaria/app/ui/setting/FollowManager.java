/*
 * Fetches paged lists of a user's followers or followed users, and follows or unfollows other
 * users, through HTTP POST requests that each carry the current user id and the same device
 * fields. The two list loaders share one page counter. Each call bumps it before sending, the
 * response overwrites it and the page count from the server, and a failed request steps it back so
 * the same page is asked for again. List results go to a FollowListView and follow changes to a
 * FollowCallback; both are set through setters, and while either is null its results are dropped.
 */
package com.bradaria.app.ui.setting;

import android.content.Context;
import android.os.Build;

import com.bradaria.bbs.user.FollowCallback;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.entity.Friend;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.ucapp.R;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowManager {

    /**
     * Number of rows asked for per page.
     */
    private int pageSize = 20;
    /**
     * Last page requested or confirmed by the server; 0 means nothing has been loaded yet. It is
     * shared by loadFollowers and loadFollows, so one instance pages through a single counter.
     */
    private int pageIndex = 0;
    /**
     * Total page count from the last response; it only matters once pageIndex is non-zero.
     */
    private int pageCount;

    private Context context;
    private FollowListView listener;
    private FollowCallback followCallback;

    public FollowManager(Context context) {
        this.context = context;
    }

    public void loadFollowers() {
        // Stops once the last page is reached. Example: with pageCount 3, after page 3 arrives
        // pageIndex is 3 and further calls return without a request. On the very first call
        // pageIndex is 0, so the check is skipped even though pageCount is still 0.
        if (pageIndex != 0 && pageIndex >= pageCount) {
            return;
        }

        RequestBuilder builder = HttpClient.post();
        builder.url(ApiUrls.GET_MY_FOLLOWERS);
        builder.addIntParam("userId", UserUtils.getUserIdInt(context));
        builder.addIntParam("pageSize", pageSize);
        // Pre-increment makes the first request ask for page 1 and records the page before the
        // response arrives.
        builder.addIntParam("pageNo", ++pageIndex);
        builder.addParam("osVersion", (Object) ("Android-" + Build.VERSION.SDK_INT));
        builder.addParam("appVersion", (Object) DensityUtils.getAppVersion(context));
        builder.addParam("channelCode", (Object) "CS_APP_ANDROID");
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject jo, int id) {
                String logText = "getMyFollowers: " + jo;

                // An empty or missing body returns without notifying the listener and leaves
                // pageIndex at the incremented value.
                if (jo == null || jo.length() == 0) {
                    return;
                }

                // Each field is read on its own, so a missing one keeps the local value; without
                // "pageIndex" the incremented page number stays.
                try {
                    pageIndex = jo.getInt("pageIndex");
                } catch (JSONException e) {
                }
                try {
                    pageCount = jo.getInt("pageCount");
                } catch (JSONException e) {
                }
                // The has-more or no-more signal is sent before onLoaded delivers the rows.
                if (pageIndex >= pageCount) {
                    if (listener != null) {
                        listener.onNoMore();
                    }
                } else {
                    if (listener != null) {
                        listener.onHasMore();
                    }
                }
                try {
                    // If "resultList" is missing, the has-more signal has already gone out but
                    // onLoaded is never called.
                    List<Friend> friends = Friend.parseList(jo.getJSONArray("resultList"));
                    if (listener != null) {
                        listener.onLoaded(friends);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // The listener gets both onLoadFailed and onError, in that order.
                if (listener != null) {
                    listener.onLoadFailed();
                    listener.onError();
                }
                // Undoes the increment so the next call retries the same page.
                pageIndex--;
            }
        });
    }

    /**
     * Same paging flow as loadFollowers against the follows endpoint, using the same shared
     * counters.
     */
    public void loadFollows() {
        if (pageIndex != 0 && pageIndex >= pageCount) {
            return;
        }

        RequestBuilder builder = HttpClient.post();
        builder.url(ApiUrls.GET_MY_FOLLOWS);
        builder.addIntParam("userId", UserUtils.getUserIdInt(context));
        builder.addIntParam("pageSize", pageSize);
        builder.addIntParam("pageNo", ++pageIndex);
        builder.addParam("osVersion", (Object) ("Android-" + Build.VERSION.SDK_INT));
        builder.addParam("appVersion", (Object) DensityUtils.getAppVersion(context));
        builder.addParam("channelCode", (Object) "CS_APP_ANDROID");
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject jo, int id) {
                String logText = "getMyFollows: " + jo;

                if (jo == null || jo.length() == 0) {
                    return;
                }

                try {
                    pageIndex = jo.getInt("pageIndex");
                } catch (JSONException e) {
                }
                try {
                    pageCount = jo.getInt("pageCount");
                } catch (JSONException e) {
                }
                if (pageIndex >= pageCount) {
                    if (listener != null) {
                        listener.onNoMore();
                    }
                } else {
                    if (listener != null) {
                        listener.onHasMore();
                    }
                }
                try {
                    List<Friend> friends = Friend.parseList(jo.getJSONArray("resultList"));
                    if (listener != null) {
                        listener.onLoaded(friends);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (listener != null) {
                    listener.onLoadFailed();
                    listener.onError();
                }
                pageIndex--;
            }
        });
    }

    /**
     * Follow and unfollow share one endpoint; attentFlag 1 asks to follow and 0 asks to unfollow.
     */
    public void addFollow(int userId) {
        RequestBuilder builder = HttpClient.post();
        builder.url(ApiUrls.ATTENT_USER);
        builder.addIntParam("userId", UserUtils.getUserIdInt(context));
        builder.addIntParam("attentUserId", userId);
        builder.addIntParam("attentFlag", 1);
        builder.addParam("osVersion", (Object) ("Android-" + Build.VERSION.SDK_INT));
        builder.addParam("appVersion", (Object) DensityUtils.getAppVersion(context));
        builder.addParam("channelCode", (Object) "CS_APP_ANDROID");
        builder.build().execute(new JsonCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure reports a local failure string, since no server text is
                // available.
                if (followCallback != null) {
                    followCallback.onMessage(context.getString(R.string.add_follow_fail));
                }
            }

            @Override
            public void onResponse(JSONObject jo, int id) {
                String logText = "addFollow: " + jo;

                if (jo == null || jo.length() == 0) {
                    return;
                }
                int rs;
                String rsdesp;
                try {
                    // rs 1 means success; any other value carries a server text in "rsdesp" that
                    // is passed on as-is. A missing field throws and ends the callback with no
                    // message.
                    rs = jo.getInt("rs");
                    if (rs == 1) {
                        JSONObject jm = jo.getJSONObject("resultMessage");
                        // The new relation value from "resultMessage" is passed on unchanged.
                        int newRelation = jm.getInt("relation");
                        if (followCallback != null) {
                            followCallback.onRelationUpdated(newRelation);
                        }
                    } else {
                        rsdesp = jo.getString("rsdesp");
                        if (followCallback != null) {
                            followCallback.onMessage(rsdesp);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unfollows userId; success reports onUnfollowed with no relation value, unlike addFollow.
     */
    public void cancelFollow(int userId) {
        RequestBuilder builder = HttpClient.post();
        builder.url(ApiUrls.ATTENT_USER);
        builder.addIntParam("userId", UserUtils.getUserIdInt(context));
        builder.addIntParam("attentUserId", userId);
        builder.addIntParam("attentFlag", 0);
        builder.addParam("osVersion", (Object) ("Android-" + Build.VERSION.SDK_INT));
        builder.addParam("appVersion", (Object) DensityUtils.getAppVersion(context));
        builder.addParam("channelCode", (Object) "CS_APP_ANDROID");
        builder.build().execute(new JsonCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (followCallback != null) {
                    followCallback.onMessage(context.getString(R.string.cancel_follow_fail));
                }
            }

            @Override
            public void onResponse(JSONObject jo, int id) {
                String logText = "cancelFollow: " + jo;

                if (jo == null || jo.length() == 0) {
                    return;
                }
                int rs;
                String rsdesp;
                try {
                    rs = jo.getInt("rs");
                    if (rs == 1) {
                        if (followCallback != null) {
                            followCallback.onUnfollowed();
                        }
                    } else {
                        rsdesp = jo.getString("rsdesp");
                        if (followCallback != null) {
                            followCallback.onMessage(rsdesp);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setListener(FollowListView listener) {
        this.listener = listener;
    }

    public void setFollowCallback(FollowCallback followCallback) {
        this.followCallback = followCallback;
    }

    /**
     * Receives paged list results; on each successful page, onHasMore or onNoMore comes before
     * onLoaded.
     */
    public interface FollowListView {
        void onLoaded(List<Friend> friends);

        void onHasMore();

        void onNoMore();

        void onLoadFailed();

        void onError();
    }
}
