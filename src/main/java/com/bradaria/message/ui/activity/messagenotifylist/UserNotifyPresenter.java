/*
 * Loads user notifications page by page from USER_NOTIFY_LIST for a NotifyListView, with the same
 * paging rules as ServiceNotifyPresenter but without a service-type parameter. loadFirstPage
 * requests page 1 and replaces the list; loadMore asks for the next page and appends it, and an
 * empty extra page leaves the list untouched. Both paths store the server's page number and count
 * in updatePaging before handing over the items. Every response is reported through reportItems
 * with the fixed type 6; the static reportSlideUp builds that event and is also called by
 * ServiceNotifyPresenter.
 */
package com.bradaria.message.ui.activity.messagenotifylist;

import com.bradaria.core.ui.base.BaseView;
import android.content.Context;

import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.PageResponse;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.FormResultCallback;
import com.bradaria.core.greendao.entity.TeacherNotify;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.ui.activity.notifylist.NotifyListPresenter;
import com.bradaria.message.ui.activity.notifylist.NotifyListView;

import java.util.List;

import okhttp3.Call;

public class UserNotifyPresenter implements NotifyListPresenter {
    private NotifyListView view;
    /**
     * The start values of 1 and 1 keep loadMore idle until a first response reports more than one
     * page.
     */
    private int pageNo = 1;
    private int pageCount = 1;
    private int pageSize = 10;

    public UserNotifyPresenter(NotifyListView view) {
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
        builder.url(ApiUrls.USER_NOTIFY_LIST);
        builder.addParam("userId", (Object) UserUtils.getUserId(view.getContext()));
        builder.addIntParam("pageSize", pageSize);
        builder.addIntParam("pageNo", 1);
        builder.tag(view.getContext());
        builder.build().execute(new FormResultCallback<PageResponse<TeacherNotify>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showNoNetwork(true);
            }

            @Override
            public void onResponse(PageResponse<TeacherNotify> response, int id) {
                // Paging state comes from the response, not from the requested number, so the next
                // loadMore continues from whatever page the server reports.
                updatePaging(response);
                List<TeacherNotify> userNotifyList = response.getList();
                if (userNotifyList.size() > 0) {
                    view.setNotifies(userNotifyList);
                } else {
                    view.showNoData();
                }
                reportItems(userNotifyList);
            }
        });
    }

    private void updatePaging(PageResponse<?> response) {
        this.pageNo = response.getPageNo();
        this.pageCount = response.getPageCount();
        if (pageNo >= pageCount) {
            view.showLoadFinished();
        } else {
            view.showLoadingMore();
        }
    }

    @Override
    public void loadMore(int type) {
        // With pageNo equal to or above pageCount, for example 1 of 1 before any response, no
        // request is made.
        if (pageNo >= pageCount) {
            return;
        }
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.USER_NOTIFY_LIST);
        builder.addParam("userId", (Object) UserUtils.getUserId(view.getContext()));
        builder.addIntParam("pageSize", pageSize);
        // Requests one past the page the server last reported; for example, after page 2 this asks
        // for page 3.
        builder.addIntParam("pageNo", pageNo + 1);
        builder.tag(view.getContext());
        builder.build().execute(new FormResultCallback<PageResponse<TeacherNotify>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showNoNetwork(false);
            }

            @Override
            public void onResponse(PageResponse<TeacherNotify> response, int id) {
                updatePaging(response);
                List<TeacherNotify> userNotifyList = response.getList();
                // An empty extra page appends nothing, and the view keeps what it already shows.
                if (userNotifyList.size() > 0) {
                    view.appendNotifies(userNotifyList);
                }
                reportItems(userNotifyList);
            }
        });
    }

    /**
     * Always reports type 6, whatever type loadFirstPage or loadMore was given.
     */
    public void reportItems(List<TeacherNotify> userNotifyList) {
        reportSlideUp(view.getContext(), 6, userNotifyList);
    }

    // Reports "<type>;<id>|<id>|..." for the loaded messages.
    public static void reportSlideUp(Context context, int serviceType, List<TeacherNotify> userNotifyList) {
        // For example, type 6 with message ids 11 and 12 gives "6;11|12|" with a trailing
        // separator, and a null or empty list gives just "6;".
        StringBuffer sb = new StringBuffer();
        sb.append(serviceType);
        sb.append(";");
        if (!CollectionUtils.isEmpty(userNotifyList)) {
            for (TeacherNotify notify : userNotifyList) {
                sb.append(notify.getMessageId());
                sb.append('|');
            }
        }
        // Both presenters log this event under the page name infohelper_page.
        EventTracker.track(context, "slide_up", "infohelper_page", sb.toString());
    }
}
