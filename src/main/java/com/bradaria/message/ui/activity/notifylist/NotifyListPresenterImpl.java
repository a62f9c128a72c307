/*
 * Loads a paged list of teacher notifications for one message category and moves a list view
 * between its loading, empty, error and load-more states. loadFirstPage always requests page 1,
 * and loadMore requests the page after the stored one. Both pass a successful response through
 * updatePaging, which stores the server's pageIndex and pageCount. That shared state is what lets
 * loadMore decide whether another page exists. A view must be set before any load, because each
 * request reads its context.
 */
package com.bradaria.message.ui.activity.notifylist;

import com.bradaria.core.ui.base.BaseView;
import com.bradaria.core.greendao.entity.TeacherNotify;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.ui.activity.notifyhome.NotifyHomePresenterImpl;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class NotifyListPresenterImpl implements NotifyListPresenter {
    private NotifyListView view;
    /**
     * pageIndex and pageCount both start at 1, so loadMore sends nothing until a first page has
     * reported that more pages exist.
     */
    private int pageIndex = 1;
    private int pageCount = 1;
    private int pageSize = 10;

    public NotifyListPresenterImpl(NotifyListView view) {
        this.view = view;
    }

    /**
     * The view is given to the constructor already; this replaces it.
     */
    @Override
    public void attachView(BaseView view) {
        this.view = (NotifyListView) view;
    }

    /**
     * The view stays set: requests still in flight report to it when they finish.
     */
    @Override
    public void detachView() {
    }

    @Override
    public void loadFirstPage(int type) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.NOTIFY_LIST_URL);
        // The user id is read through the view's context, so the view must not be null when a load
        // starts.
        builder.addParam("userId", (Object) UserUtils.getUserId(view.getContext()));
        builder.addParam("serviceType", (Object) serviceTypeName(type));
        builder.addIntParam("pageSize", pageSize);
        // The page number is fixed at 1, so calling this again reloads from the start and resets
        // the paging state.
        builder.addIntParam("pageNo", 1);
        builder.setContext(view.getContext());
        builder.build().execute(new JsonCallback2() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // A failure response and a transport error (onError) both end in the same
                // no-network state.
                if (NotifyHomePresenterImpl.isSuccess(response)) {
                    // Paging is stored before the items go to the view, so showLoadingMore or
                    // showLoadFinished runs before setNotifies.
                    updatePaging(response);
                    // On success the items come from resultMessage.resultList.
                    List<TeacherNotify> items = TeacherNotify.fromJsonArray(response.optJSONObject("resultMessage").optJSONArray("resultList"));
                    if (CollectionUtils.isEmpty(items)) {
                        view.showNoData();
                    } else {
                        view.showList();
                    }
                    // Called even for an empty list, right after showNoData.
                    view.setNotifies(items);
                } else {
                    view.showNoNetwork(true);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showNoNetwork(true);
            }
        });
    }

    // Stores the paging state and tells the view whether more pages remain.
    private void updatePaging(JSONObject response) {
        // optInt gives 0 for a missing key, so with both keys missing 0 < 0 is false and the view
        // is told loading has finished.
        pageIndex = response.optJSONObject("resultMessage").optInt("pageIndex");
        pageCount = response.optJSONObject("resultMessage").optInt("pageCount");
        // For example, pageIndex 2 and pageCount 5 shows the load-more footer, while pageIndex 5
        // and pageCount 5 shows finished.
        if (pageIndex < pageCount) {
            view.showLoadingMore();
        } else {
            view.showLoadFinished();
        }
    }

    @Override
    public void loadMore(int type) {
        // After page 3 of 3, for example, no request is made.
        if (pageIndex >= pageCount) {
            return;
        }
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.NOTIFY_LIST_MORE_URL);
        builder.addParam("userId", (Object) UserUtils.getUserId(view.getContext()));
        builder.addIntParam("pageSize", pageSize);
        builder.addParam("serviceType", (Object) serviceTypeName(type));
        // After page 2 has loaded, this requests page 3.
        builder.addIntParam("pageNo", pageIndex + 1);
        builder.setContext(view.getContext());
        builder.build().execute(new JsonCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the footer is hidden and the paging state is left unchanged, so the next
                // loadMore asks for the same page again.
                view.hideFooter();
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (NotifyHomePresenterImpl.isSuccess(response)) {
                    updatePaging(response);
                    List<TeacherNotify> items = TeacherNotify.fromJsonArray(response.optJSONObject("resultMessage").optJSONArray("resultList"));
                    // The new items are appended even when the list is empty, and the paging state
                    // has already been updated by then.
                    view.appendNotifies(items);
                } else {
                    view.hideFooter();
                }
            }
        });
    }

    /**
     * Type 1 maps to learning messages and type 3 to system messages; any other value, including
     * 2, maps to activity messages.
     */
    private String serviceTypeName(int type) {
        if (type == 1) {
            return "LEARNING_MESSAGE";
        } else if (type == 3) {
            return "SYSTEM_MESSAGE";
        } else {
            return "ACTIVITY_MESSAGE";
        }
    }

}
