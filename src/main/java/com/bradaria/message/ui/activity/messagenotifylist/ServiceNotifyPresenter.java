/*
 * Loads service notifications page by page from SERVICE_NOTIFY_LIST for a NotifyListView.
 * loadFirstPage always requests page 1 and replaces the list, while loadMore requests the page
 * after the last one received and appends it. Every response passes through updatePaging, which
 * stores the server's page number and count and tells the view whether more pages remain, so
 * loadMore does nothing until a first load has returned a larger count. Each response is also
 * reported as a slide_up event through UserNotifyPresenter.reportSlideUp when type is positive.
 */
package com.bradaria.message.ui.activity.messagenotifylist;

import com.bradaria.core.ui.base.BaseView;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.PageResponse;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.FormResultCallback;
import com.bradaria.core.greendao.entity.TeacherNotify;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.ui.activity.notifylist.NotifyListPresenter;
import com.bradaria.message.ui.activity.notifylist.NotifyListView;

import java.util.List;

import okhttp3.Call;

public class ServiceNotifyPresenter implements NotifyListPresenter {
    private NotifyListView view;
    /**
     * With both start values at 1, loadMore returns at once until a response brings a pageCount
     * above 1.
     */
    private int pageNo = 1;
    private int pageCount = 1;
    private int pageSize = 10;

    public ServiceNotifyPresenter(NotifyListView view) {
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
        builder.url(ApiUrls.SERVICE_NOTIFY_LIST);
        builder.addParam("userId", (Object) UserUtils.getUserId(view.getContext()));
        // The type chooses the serviceType parameter through serviceTypeName.
        builder.addParam("serviceType", (Object) serviceTypeName(type));
        builder.addIntParam("pageSize", pageSize);
        builder.addIntParam("pageNo", 1);
        builder.tag(view.getContext());
        builder.build().execute(new FormResultCallback<PageResponse<TeacherNotify>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // true marks a failure while loading the first page; the loadMore path passes
                // false.
                view.showNoNetwork(true);
            }

            @Override
            public void onResponse(PageResponse<TeacherNotify> response, int id) {
                updatePaging(response);
                List<TeacherNotify> serviceNotifyList = response.getList();
                // An empty first page shows the empty state instead of setting an empty list.
                if (serviceNotifyList.size() > 0) {
                    view.setNotifies(serviceNotifyList);
                } else {
                    view.showNoData();
                }
                reportSlideUp(type, serviceNotifyList);
            }
        });
    }

    /**
     * For example, pageNo 2 of pageCount 3 shows the loading-more state, and pageNo 3 of 3 shows
     * finished; an empty result with pageCount 0 also counts as finished.
     */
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
        // Stops requests past the last page: with pageNo 3 and pageCount 3, loadMore returns
        // without a request.
        if (pageNo >= pageCount) {
            return;
        }
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.SERVICE_NOTIFY_LIST);
        builder.addParam("userId", (Object) UserUtils.getUserId(view.getContext()));
        builder.addParam("serviceType", (Object) serviceTypeName(type));
        builder.addIntParam("pageSize", pageSize);
        // The next page is one past the page the server last reported; for example, after page 2
        // this requests page 3.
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
                List<TeacherNotify> serviceNotifyList = response.getList();
                if (serviceNotifyList.size() > 0) {
                    view.appendNotifies(serviceNotifyList);
                } else {
                    view.showNoData();
                }
                reportSlideUp(type, serviceNotifyList);
            }
        });
    }

    private void reportSlideUp(int type, List<TeacherNotify> serviceNotifyList) {
        // A type of 0 or below sends no tracking event.
        if (type <= 0) {
            return;
        }
        UserNotifyPresenter.reportSlideUp(view.getContext(), type, serviceNotifyList);
    }

    /**
     * Type 3 maps to SYSTEM_MESSAGE, and every other value maps to ACTIVITY_MESSAGE.
     */
    private String serviceTypeName(int type) {
        if (type == 3) {
            return "SYSTEM_MESSAGE";
        } else {
            return "ACTIVITY_MESSAGE";
        }
    }
}
