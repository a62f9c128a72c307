/*
 * Loads the data for the notification home screen and hands it to a NotifyHomeView. refreshReplies
 * fetches the first page of reply messages. On a successful, non-empty response it saves the JSON
 * to a cache, and on a request error it shows the last cached copy. updatePaging records the
 * cursor and page count from each response, and loadMoreReplies uses them to request the following
 * page. loadNotifications shows notifications stored in the local database unless forced.
 * Otherwise, or when none are stored, it downloads them, arranges them, shows them and writes each
 * one back to the database.
 */
package com.bradaria.message.ui.activity.notifyhome;

import com.google.gson.reflect.TypeToken;
import com.bradaria.app.DaoSession;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.FormResultCallback;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.greendao.dao.DatabaseManager;
import com.bradaria.core.greendao.dao.NotifyEntity;
import com.bradaria.core.greendao.entity.MessageEntity2;
import com.bradaria.core.ui.base.BaseView;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.HttpHelper;
import com.bradaria.core.utils.JsonUtils;
import com.bradaria.core.utils.NotifyUtils;
import com.bradaria.core.utils.UserUtils;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class NotifyHomePresenterImpl implements NotifyHomePresenter {
    private NotifyHomeView view;
    /**
     * May be null; each use in loadNotifications checks it first.
     */
    private DaoSession                        daoSession;
    /**
     * Paging cursor taken from the most recent reply response and sent with the next load-more
     * request.
     */
    private int                               lastReplyMessageId;
    /**
     * Starts at 1 so loadMoreReplies does nothing until a response reports more than one page.
     */
    private int                               pageCount = 1;
    private int                               pageSize  = 10;
    
    
    public NotifyHomePresenterImpl(NotifyHomeView view) {
        this.view = view;
        daoSession = DatabaseManager.getDaoSession(view.getContext());
    }

    /**
     * The view is given to the constructor already; this replaces it.
     */
    @Override
    public void attachView(BaseView view) {
        this.view = (NotifyHomeView) view;
    }

    /**
     * The view stays set: requests still in flight report to it when they finish.
     */
    @Override
    public void detachView() {
    }
    
    @Override
    public void refreshReplies() {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.REPLY_MESSAGE_LIST);
        builder.addParam("userId", (Object) UserUtils.getUserId(view.getContext()));
        builder.addIntParam("pageSize", pageSize);
        builder.tag(view.getContext());
        builder.build().execute(new JsonCallback2() {
            
            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.stopRefresh();
                // 请求失败时读取缓存的数据
                HttpHelper.loadCache(view.getContext(), ApiUrls.REPLY_MESSAGE_LIST, UserUtils.getUserId(view.getContext()), new HttpHelper.JsonObjectCallback() {
                    @Override
                    public void onResult(JSONObject object) {
                        if (!isSuccess(object)) {
                            return;
                        }
                        // Paging is restored from the cached response too, so load-more can
                        // continue from the cached cursor.
                        updatePaging(object);
                        List<MessageEntity2> messageList = JsonUtils.fromJson(object.optJSONObject("resultMessage").optJSONArray("resultList").toString(),
                                new TypeToken<List<MessageEntity2>>() {
                                });
                        if (!CollectionUtils.isEmpty(messageList)) {
                            view.showReplies(messageList, object.optInt("newMsgNum"));
                        }
                    }
                });
            }
            
            @Override
            public void onResponse(JSONObject object, int id) {
                view.hideLoading();
                view.stopRefresh();
                if (isSuccess(object)) {
                    updatePaging(object);
                    List<MessageEntity2> messageList = JsonUtils.fromJson(object.optJSONObject("resultMessage").optJSONArray("resultList").toString(),
                            new TypeToken<List<MessageEntity2>>() {
                            });
                    // The cache is written only when the list is non-empty, so an empty response
                    // neither replaces cached replies nor updates the view's reply list.
                    if (!CollectionUtils.isEmpty(messageList)) {
                        HttpHelper.saveCache(view.getContext(), ApiUrls.REPLY_MESSAGE_LIST, UserUtils.getUserId(view.getContext()), object);
                        view.showReplies(messageList, object.optInt("newMsgNum"));
                    }
                } else {
                    view.showNetworkError();
                }
            }
        });
    }
    
    @Override
    public void loadMoreReplies(String token) {
        // Returns at once when the last response reported a single page or none, or when no reply
        // response has arrived yet.
        if (pageCount <= 1) {
            return;
        }
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.REPLY_MESSAGE_LIST);
        builder.addParam("userId", (Object) UserUtils.getUserId(view.getContext()));
        builder.addIntParam("pageSize", pageSize);
        // The cursor from the previous response selects which page the server returns.
        builder.addIntParam("lastReplyMessageId", lastReplyMessageId);
        builder.tag(view.getContext());
        builder.build().execute(new JsonCallback2() {
            
            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
            }
            
            @Override
            public void onResponse(JSONObject object, int id) {
                view.hideLoading();
                if (isSuccess(object)) {
                    updatePaging(object);
                    List<MessageEntity2> messageList = JsonUtils.fromJson(object.optJSONObject("resultMessage").optJSONArray("resultList").toString(),
                            new TypeToken<List<MessageEntity2>>() {
                            });
                    view.appendReplies(messageList);
                } else {
                    view.showNetworkError();
                }
            }
        });
    }
    
    /**
     * optInt yields 0 when a field is missing. A missing pageCount therefore hides the load-more
     * footer and blocks loadMoreReplies. For example, a pageCount of 3 shows the footer and leaves
     * load-more enabled.
     */
    private void updatePaging(JSONObject object) {
        lastReplyMessageId = object.optInt("lastReplyMessageId");
        pageCount = object.optJSONObject("resultMessage").optInt("pageCount");
        if (pageCount > 1) {
            view.showLoadMore();
        } else {
            view.hideLoadMore();
        }
    }
    
    @Override
    public void loadNotifications(final boolean forceRefresh) {
        // Without forceRefresh, a non-empty set of stored notifications is shown and no request is
        // made; an empty store falls through to the network.
        if (!forceRefresh && daoSession != null) {
            List<NotifyEntity> entities = NotifyUtils.readCachedNotifications(daoSession);
            if (!CollectionUtils.isEmpty(entities)) {
                view.showNotifications(entities);
                return;
            }
        }
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.USER_NOTIFY_LIST);
        builder.addParam("userId", (Object) UserUtils.getUserId(view.getContext()));
        builder.tag(view.getContext());
        builder.build().execute(new FormResultCallback<List<NotifyEntity>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
            
            @Override
            public void onResponse(List<NotifyEntity> result, int tag) {
                // An empty or null result leaves the view and the database unchanged.
                if (CollectionUtils.isEmpty(result)) {
                    return;
                }
                result = NotifyUtils.arrangeNotifications(result);
                view.showNotifications(result);
                if (daoSession == null) {
                    return;
                }
                // Each arranged entity is inserted or replaced, so the next non-forced call reads
                // these same entries from the database.
                for (NotifyEntity entity : result) {
                    daoSession.insertOrReplace(entity);
                }
            }
        });
    }
    
    /**
     * A response counts as successful only when rs equals 1 and resultMessage is a JSON object;
     * null input gives false.
     */
    public static boolean isSuccess(JSONObject object) {
        if (object == null) {
            return false;
        }
        return object.optInt("rs") == 1 && object.optJSONObject("resultMessage") != null;
    }
}
