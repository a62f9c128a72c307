/*
 * Drives a subject detail screen. It builds a share link, loads the subject's title, abstract and
 * image for sharing, and pages through the subject's post list, pushing each result into the
 * hosting NiceChoiceDetailActivity. A pull-down refresh resets paging to page one and reloads both
 * requests. The scroll listener fades the header by scroll offset and asks for the next page when
 * the list nears its end. pageIndex, pageCount and loading are shared by the listeners and the
 * network callbacks, and loading stops the scroll listener from starting a second page request
 * while one is in flight.
 */
package com.bradaria.bbs.event;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bradaria.bbs.PostAdapter;
import com.bradaria.bbs.R;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.CryptoHelper;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import okhttp3.Call;

import org.json.JSONObject;

public class SubjectDetailPresenter {

    private Context context;
    private NiceChoiceDetailActivity activity;

    private int subjectId;
    /**
     * Next page to request, counted from 1. It is replaced by the server's page number on each
     * reply and then advanced by one.
     */
    private int pageIndex = 1;
    /**
     * Starts at 100 so the first request passes the bound check before the server reports the real
     * count.
     */
    private int pageCount = 100;
    /**
     * True while a page request is out; the scroll listener does no paging while it is set.
     */
    private boolean loading = false;
    /**
     * Set after the first successful page. It decides whether a later failure shows the no-network
     * view or only a toast.
     */
    private boolean loaded;

    public SubjectDetailPresenter(Context context, int subjectId) {
        this.context = context;
        // The context must be a NiceChoiceDetailActivity because it is cast here; any other
        // context throws ClassCastException.
        this.activity = (NiceChoiceDetailActivity) context;

        this.subjectId = subjectId;
    }

    /**
     * Appends the subject id to the subject base URL, then adds the subject, page type, user id
     * and a fixed shorturl parameter through DensityUtils.buildUrl.
     */
    public String buildShareUrl() {
        String url = UrlConfig.getSubjectUrl() + subjectId;

        String userIdParam;
        try {
            // The user id is sent encrypted with CryptoHelper's key. If encryption throws, the
            // plain id is sent instead, so a link is still produced.
            userIdParam = "userid=" + CryptoHelper.encrypt(UserUtils.getUserIdString(context), CryptoHelper.key);
        } catch (Exception e) {
            userIdParam = "userid=" + UserUtils.getUserIdString(context);
        }

        url = DensityUtils.buildUrl(url, "param=" + subjectId, "pagedetail=subject"
                , userIdParam, "shorturl=AbDt");
        return url;
    }

    public void loadNextPage() {
        // Stops once the page after the last one is reached. For example, after page 3 of 3
        // pageIndex becomes 4, and every further call returns here.
        if (pageIndex > pageCount)
            return;

        loading = true;
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(com.bradaria.bbs.ApiUrls.SUBJECT_POST_LIST_URL);
        builder.addParam("userId", UserUtils.getUserId(context));
        builder.addParam("subjectId", subjectId);
        builder.addParam("pageNo", pageIndex);
        builder.addParam("pageSize", 10);
        builder.tag(context);
        builder.build().execute(new JsonCallback3() {

            @Override
            public void onResponse(JSONObject jsonBody, int requestId) {

                // Any reply means the network is reachable, so the no-network view is hidden
                // before the body is checked.
                activity.setNoNetworkVisible(false);

                loading = false;
                activity.completeRefresh();

                // A null body ends the refresh but leaves pageIndex unchanged, so the same page is
                // requested next time.
                if (jsonBody == null)
                    return;
                // The server's page numbers replace the local ones. The footer shows loading only
                // while more pages remain.
                pageIndex = jsonBody.optInt("pageIndex");
                pageCount = jsonBody.optInt("pageCount");

                if (pageIndex >= pageCount)
                    activity.hideFooter();
                else
                    activity.showFooterLoading();

                // The second argument tells the activity whether this reply is the first page.
                activity.addItems(jsonBody.optJSONArray("resultList")
                        , pageIndex == 1);

                // Moves past the page just received, ready for the next request.
                pageIndex++;

                loaded = true;
            }

            @Override
            public void onError(Call call, Exception e, int requestId) {
                loading = false;

                // The activity may already be gone when the request fails, so no UI calls are made
                // in that case.
                if (activity == null || activity.isFinishing())
                    return;

                activity.completeRefresh();

                activity.hideFooter();

                // Before any page has loaded, the whole screen shows the no-network state. After
                // that, only a toast and a load-more footer are shown.
                if (!loaded)
                    activity.setNoNetworkVisible(true);
                else {
                    ToastUtils.show(activity, R.string.no_network_when_refresh);
                    activity.showFooterLoadMore();
                    // loading stays true here, so scrolling no longer triggers paging until a
                    // later successful request clears it.
                    loading = true;
                }
            }
        });
    }

    /**
     * Fetches the subject's name, abstract and image URL and passes them to the activity as share
     * info. Failures and null bodies are ignored.
     */
    public void loadSubjectInfo() {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(com.bradaria.bbs.ApiUrls.SUBJECT_DETAIL_URL);
        builder.addParam("userId", UserUtils.getUserId(context));
        builder.addParam("subjectId", subjectId);
        builder.tag(context);
        builder.build().execute(new JsonCallback3() {

            @Override
            public void onResponse(JSONObject jsonBody, int requestId) {
                if (jsonBody == null)
                    return;

                String shareTitle = jsonBody.optString("subjectName");
                String shareContent = jsonBody.optString("subjectAbstract");
                String shareImg = jsonBody.optString("subjectImageUrl");

                activity.setShareInfo(shareTitle, shareContent, shareImg);
            }

            @Override
            public void onError(Call call, Exception e, int requestId) {

            }
        });
    }


    /**
     * -上报分享操作
     *
     * @param shareSource 分享来源
     */
    public void reportShare(int subjectId2, int flag, String shareSource) {
        // Reports a share of the given service id and type with operateType 1. Both callbacks are
        // empty, so the reply is not used.
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.SHARE_REPORT_URL);
        builder.addParam("userId", UserUtils.getUserId(context));
        builder.tag(context);
        builder.addParam("serviceId", subjectId2);
        builder.addParam("serviceType", flag);
        builder.addParam("operateType", 1);
        // The Object cast selects the Object overload of addParam for the string value.
        builder.addParam("shareSource", (Object) shareSource);
        builder.build().execute(new JsonCallback2() {

            @Override
            public void onResponse(JSONObject jsonBody, int requestId) {

            }

            @Override
            public void onError(Call call, Exception e, int requestId) {

            }
        });
    }

    /**
     * Sends a praise change for a post, with the from argument going out as the userId parameter.
     * No callback is given, so the reply is not handled.
     */
    public void praisePost(int postId, int isPraise, int from) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.POST_PRAISE_URL);
        builder.addParam("postMasterId", postId);
        builder.addParam("userId", from);
        builder.addParam("isPraise", isPraise);
        builder.tag(context);
        builder.build().execute(null);
    }

    public PullToRefreshBase.OnRefreshListener2<RecyclerView> refreshListener = new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // Paging restarts at page one before reloading, so the reply is treated as the first
            // page.
            pageIndex = 1;

            loadNextPage();
            loadSubjectInfo();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {

        }
    };

    public PostRecyclerView.ScrollCallback scrollListener = new PostRecyclerView.ScrollCallback() {
        @Override
        public void onScroll(PostRecyclerView recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount, int dy) {

            // Header alpha follows the scroll offset over 0 to 500. Above 500 the header is opaque
            // and the list is hidden; at 0 or less it is clear and the list is shown. In between
            // it scales linearly, e.g. dy 250 gives 0.5.
            if(dy > 500) {
                activity.setHeaderAlpha(1);
                activity.updateShareIcons(2);
                activity.updateTitleColor(1);
                activity.hideList();
            } else if(dy <= 0){
                activity.setHeaderAlpha(0);
                activity.updateShareIcons(1);
                activity.updateTitleColor(0);
                activity.showList();
            } else {
                activity.setHeaderAlpha(dy * 1f / 500);
                activity.updateShareIcons(1);
                activity.updateTitleColor(1);
                activity.hideList();
            }

            RecyclerView recyclerView1 = recyclerView.getRefreshableView();
            if(recyclerView1 == null)
                return;

            RecyclerView.Adapter adapter1 = recyclerView1.getAdapter();
            if(!(adapter1 instanceof PostAdapter))
                return;

            PostAdapter adapter = (PostAdapter)adapter1;

            // No new page is requested while one is loading.
            if(loading)
                return;

            // Paging starts only when the list holds more than its header and footer rows, so an
            // empty list does not trigger it.
            int lastCount = adapter.getHeaderCount() + adapter.getFooterCount();
            if(!(totalItemCount > lastCount))
                return;

            // Rows left below the visible range. For example, 30 total, first visible 20 and 8
            // visible leaves 2, which is under 5 and loads the next page.
            int gap = totalItemCount - firstVisibleItem - visibleItemCount;
            if(gap < 5)
                loadNextPage();
        }
    };

}
