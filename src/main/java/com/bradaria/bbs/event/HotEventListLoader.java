/*
 * Fetches hot-event pages for HotEventListActivity and keeps the paging state between requests.
 * loadPage asks for the page after the last returned index. Its callback stores the returned page
 * index and page count, shows or hides the activity's footer, parses the body into an ItemList and
 * hands it to addItems. The pull-down listener resets paging and reloads, and the scroll listener
 * calls loadPage near the bottom of the list unless a request is in flight.
 */
package com.bradaria.bbs.event;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bradaria.bbs.ApiUrls;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.entity.ItemList;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import okhttp3.Call;

import org.json.JSONObject;

public class HotEventListLoader {
    private Context context;
    private HotEventListActivity activity;

    private int currentPage = 0;
    private int totalPages = 0;
    private int pageSize = 10;
    private boolean loading = false;

    private ItemList result;

    /**
     * The context must be a HotEventListActivity; any other type fails the cast here.
     */
    public HotEventListLoader(Context context) {
        this.context = context;
        this.activity = (HotEventListActivity) context;
    }

    public void loadPage() {
        // A counter at or beyond the total stops the request. A counter of 0, as before any
        // response, still sends a request.
        if (currentPage > 0 && currentPage >= totalPages) {
            return;
        }
        // Set before sending and cleared in both callbacks. The scroll listener checks it, but
        // loadPage itself does not.
        this.loading = true;
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.HOT_ACTIVITY_LIST_URL);
        builder.addParam("userId", UserUtils.getUserId(context));
        builder.addIntParam("pageSize", pageSize);
        // With currentPage 2 from the last response, this requests pageNo 3.
        builder.addIntParam("pageNo", currentPage + 1);
        builder.addCommonParams(context);
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject response, int id) {
                loading = false;
                activity.completeRefresh();
                if (response == null) return;

                // The response's index replaces the local counter. Missing fields read as 0, so
                // currentPage 0 and totalPages 0 hide the footer but leave the guard in loadPage
                // open for another request.
                currentPage = response.optInt("pageIndex");
                totalPages = response.optInt("pageCount");

                if (currentPage >= totalPages) {
                    activity.hideFooter();
                } else {
                    activity.showFooterLoading();
                }

                // A body that Gson cannot parse is treated as a null result and adds nothing.
                Gson gson = new Gson();
                try {
                    result = gson.fromJson(response.toString(), ItemList.class);
                } catch (Exception e) {
                    result = null;
                }
                if (result == null) return;
                activity.addItems(result);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                loading = false;
                // When the activity is absent or finishing, no toast is shown and the footer is
                // left unchanged.
                if (activity == null || activity.isFinishing()) return;
                ToastUtils.showToast(activity, "网络异常");
                activity.completeRefresh();
                activity.hideFooter();
            }
        });
    }

    public PullToRefreshBase.OnRefreshListener2<RecyclerView> refreshListener = new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
        @Override
        public void onPullDownToRefresh(final PullToRefreshBase refreshView) {
            // Resetting the counter to 0 lets loadPage past its guard whatever totalPages holds,
            // and clearItems empties the list before the first page comes back.
            currentPage = 0;
            activity.clearItems();
            loadPage();
            activity.completeRefresh();
        }

        @Override
        public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
        }
    };


    public PostRecyclerView.ScrollCallback scrollListener = new PostRecyclerView.ScrollCallback() {
        @Override
        public void onScroll(PostRecyclerView pullRefreshRecyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount, int totalDy) {
            RecyclerView recyclerView = pullRefreshRecyclerView.getRefreshableView();
            if (recyclerView == null) return;
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (!(adapter instanceof HotEventListAdapter)) {
                return;
            }
            HotEventListAdapter gridAdapter = (HotEventListAdapter) adapter;
            // Skips while a request is running or while the adapter holds nothing but header and
            // footer rows.
            if (loading || totalItemCount <= gridAdapter.getHeaderCount() + gridAdapter.getFooterCount()) {
                return;
            }
            // load the next page once fewer than 5 items are left below the visible ones
            int delta = totalItemCount - firstVisibleItem - visibleItemCount;
            if (delta >= 5) {
                return;
            }
            loadPage();
        }
    };
}
