/*
 * Drives the impression floor screen: it loads one floor with its replies, posts replies, and
 * deletes, praises and collects the floor. floorId is set by loading and reused by every later
 * request, so a load must come first for those requests to reach the right floor. Each successful
 * reply or delete reloads the floor. Every load builds a fresh list adapter on the UI thread. The
 * reply target set by setReplyTarget applies to all later replies until it is set again.
 */
package com.bradaria.bbs.user.impression;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.Gson;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.api.http.callback.StringResponseCallback;
import com.bradaria.core.greendao.entity.ContentInfo;
import com.bradaria.core.greendao.entity.TopicReply;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/** 回帖Presenter层 */
public class ImpressionFloorPresenter {
	
    /**
     * The same activity typed as Activity, used for runOnUiThread and the user id lookup.
     */
    private Activity hostActivity;

    /**当前要显示的楼层 */
    private List<TopicReply> floors = new ArrayList<TopicReply>();

    private Context context;

    /**
     * Floor currently shown; 0 until loadFloors has run.
     */
    private int floorId;

    private ImpressionFloorAdapter adapter;

    private ImpressionFloorActivity activity;

    /**
     * Reply target ids; 0 means the reply is not aimed at a particular reply or user, and that
     * parameter is left out of the request.
     */
    private int replyToReplyId;

    private int replyToUserId;

    public ImpressionFloorPresenter(ImpressionFloorActivity activity) {
        this.activity = activity;
        this.context = activity.getContext();
        this.hostActivity = activity;
        adapter = new ImpressionFloorAdapter(activity);
    }

    /**
     * Fetches the floor, shows its content, stops the refresh indicator, then rebuilds the reply
     * list from its tag list.
     */
    private void loadFloors(final int floorId) {
        this.floorId = floorId;
        RequestBuilder request = HttpClient.newRequest();
        request.url(ApiUrls.COMMENT_FLOOR);
        request.addParam("userId", (Object) UserUtils.getUserId(hostActivity));
        request.addIntParam("id", floorId);
        request.build().execute(new JsonCallback3() {

            @Override
            public void onResponse(JSONObject response, int id) {

                String message = "getComByImpresId: " + response;
                ContentInfo content = new Gson().fromJson(response.toString(),
                        ContentInfo.class);
                activity.showContent(content);
                activity.onRefreshComplete();
                showReplies(content.getTagList());

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
               
                activity.onRefreshComplete();

            }

        });
    }

    /**
     * Returns the current adapter; showReplies swaps in a new instance after each load and sets it
     * on the activity itself.
     */
    public ListAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ImpressionFloorAdapter(activity);
        }
        return adapter;

    }

    /**
     * Pull-down clears the floors list and reloads the current floorId.
     */
    public PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            if (floors != null)
                floors.clear();
            reloadFloors(floorId);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
           
        }

    };

    void reloadFloors(int floorId) {
        loadFloors(floorId);
    }

    /**
     * Called from a network callback, so the new adapter is built and set on the UI thread.
     */
    private void showReplies(final List<ContentInfo.ContentItem> list) {
        String message = "handleReplyList: " + list;
        // An empty or null list still replaces the previous adapter, so no stale rows stay on
        // screen.
        final List<ContentInfo.ContentItem> items = list != null ? list
                : new ArrayList<ContentInfo.ContentItem>();
        hostActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                adapter = new ImpressionFloorAdapter(activity);
                adapter.setItems(items);
                activity.setFloorAdapter(adapter);
            }
        });

    }

    /**
     * Sends a reply to the current floor and reloads it on success; any message the server returns
     * is shown as a toast through onMessage.
     */
    public void sendReply(final String content) {
        RequestBuilder request = HttpClient.newRequest();
        request.url(ApiUrls.SEND_FLOOR_REPLY);
        if (replyToUserId != 0) {
            request.addIntParam("replyToUserid", replyToUserId);
        }
        if (replyToReplyId != 0) {
            request.addIntParam("replyToReplyid", replyToReplyId);
        }
        request.addParam("userId", (Object) UserUtils.getUserId(context));
        request.addIntParam("id", floorId);
        request.addParam("content", (Object) content);
        request.build().execute(new StringResponseCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

                String message = "sendReply: " + e.getMessage();
                activity.onReplyFailed();
            }

            @Override
            public void onResponse(String response, int id) {

                String message = "sendReply: " + response;
                activity.onReplySent();
                reloadFloors(floorId);

            }

            @Override
            public void onMessage(String msg) {
                if (!TextUtils.isEmpty(msg))
                    ToastUtils.show(activity, msg);
            }

        });
    }

    /**
     * Deletes the current floor and reloads it on success.
     */
    public void deleteFloor() {
        RequestBuilder request = HttpClient.newRequest();
        request.url(ApiUrls.DELETE_FLOOR);
        request.addIntParam("id", floorId);
        request.addParam("userId", (Object) UserUtils.getUserId(context));

        request.build().execute(new JsonCallback3() {

            @Override
            public void onResponse(JSONObject response, int id) {
                
                reloadFloors(floorId);

            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

        });
    }

    /**
     * The ids stay stored until replaced; pass 0 for either to leave that target out of the next
     * reply.
     */
    public void setReplyTarget(int replyToUserId, int repyId) {
        this.replyToUserId = replyToUserId;
        this.replyToReplyId = repyId;
    }

    /**
     * Toggles praise on the current floor: the request's userId comes from the third argument and
     * bePraiseUserId from the fourth.
     */
    public void praiseFloor(final int imprssionId, int status, int ConverssionId,
            int userId) {
        int sig = 1;
        // Status 1 sends praiseType 0; any other status, e.g. 0, sends praiseType 1.
        if (status == 1) {
            sig = 0;
        } else {
            sig = 1;
        }
        RequestBuilder request = HttpClient.newRequest();
        request.url(ApiUrls.PRAISE_FLOOR);
        request.addIntParam("id", floorId);
        request.addIntParam("userId", ConverssionId);
        request.addIntParam("praiseType", sig);
        request.addIntParam("bePraiseUserId",userId);
        request.build().execute(null);

    }

    /**
     * Marks the current floor as collected; the activity is told on success, and on failure only
     * the progress indicator is dismissed.
     */
    public void collectFloor() {
        RequestBuilder request = HttpClient.newRequest();
        request.url(ApiUrls.COLLECT_FLOOR);
        request.addIntParam("id", floorId);
        request.addParam("userId", (Object) UserUtils.getUserId(context));
        request.build().execute(new JsonCallback3() {

            @Override
            public void onError(Call call, Exception e, int id) {
                activity.dismissProgress();

            }

            @Override
            public void onResponse(JSONObject response, int id) {

                activity.onCollected();
            }

        });

    }

}
