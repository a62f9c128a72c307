/*
 * Pages one category of search results into SearchResultChildActivity, which must be the context
 * passed in. The scroll callback watches how close the list is to its end and calls loadNextPage.
 * Each request asks for page pageIndex + 1 of searchType for the current user and keyword. The
 * response then updates pageIndex and pageCount, sets the footer, parses resultList into the item
 * type matching searchType, and hands it to the activity along with the total count. The loading
 * flag is shared by the scroll callback and the request callbacks, and keeps scroll events from
 * starting a second request while one is pending.
 */
package com.bradaria.bbs.search;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.bradaria.bbs.ApiUrls;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.entity.ActivityEntity;
import com.bradaria.core.greendao.entity.ExamEntity2;
import com.bradaria.core.greendao.entity.RankingEntity;
import com.bradaria.core.greendao.entity.SearchTeacherItem;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class SearchResultChildLoader {

    private SearchResultChildActivity activity;
    private Context context;
    private int searchType;
    private String keyword;

    /**
     * Server-reported page counters; both start at 0 before the first response.
     */
    private int pageIndex = 0;
    private int pageCount = 0;

    public SearchResultChildLoader(Context context, int searchType, String keyword) {
        this.context = context;
        // The cast throws ClassCastException for any other context type.
        this.activity = (SearchResultChildActivity) context;
        this.searchType = searchType;
        this.keyword = keyword;
    }

    public PostRecyclerView.ScrollCallback scrollListener = new PostRecyclerView.ScrollCallback() {
        @Override
        public void onScroll(PostRecyclerView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount, int scrollState) {
            RecyclerView listView = view.getRefreshableView();
            if (listView == null) {
                return;
            }
            RecyclerView.Adapter adapter = listView.getAdapter();
            // Header and footer counts come from BaseRecyclerAdapter, so any other adapter is
            // ignored.
            if (!(adapter instanceof BaseRecyclerAdapter)) {
                return;
            }
            BaseRecyclerAdapter headerViewListAdapter = (BaseRecyclerAdapter) adapter;
            // 过滤掉无数据可刷新的情况
            if (loading || totalItemCount <= headerViewListAdapter.getHeaderCount() + headerViewListAdapter.getFooterCount()) {
                return;
            }
            // Fires within five rows of the end: with 30 items, the first visible at 18 and 8
            // visible, 30 - 18 - 8 = 4, so the next page loads.
            if (totalItemCount - firstVisibleItem - visibleItemCount < 5) {
                loadNextPage();
            }
        }
    };

    private boolean loading;
    public void loadNextPage() {
        // pageCount 0 means no response yet, so the first page always goes out; once the server
        // reports pageIndex 2 of pageCount 2, scrolling stops requesting.
        if (pageIndex >= pageCount && pageCount != 0) {
            return;
        }
        loading = true;

        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.SEARCH_BY_TYPE_URL);
        builder.addIntParam("userId", UserUtils.getUserIdInt(context));
        builder.addParam("keyword", keyword);

        builder.addIntParam("searchType", searchType);
        builder.addIntParam("pageNo", pageIndex + 1);
        int pageSize = 10;
        builder.addIntParam("pageSize", pageSize);

        builder.tag(context);
        builder.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // Cleared before any early return, so a finished request never keeps the scroll
                // callback blocked.
                loading = false;
                // 页面已销毁时不再更新
                if (SearchResultChildLoader.this.activity == null || SearchResultChildLoader.this.activity.isFinishing()) {
                    return ;
                }
                if (response == null) {
                    return ;
                }

                // optInt yields 0 for a missing key, so with both keys absent 0 >= 0 holds and the
                // no-more footer is shown.
                pageIndex = response.optInt("pageIndex");
                pageCount = response.optInt("pageCount");
                // 若没有更多的数据了，则显示到底提示
                if (pageIndex >= pageCount) {
                    SearchResultChildLoader.this.activity.showNoMoreFooter();
                }else {
                    SearchResultChildLoader.this.activity.showLoadingFooter();
                }

                Gson gson = new Gson();
                List resultList;
                // Type 1 parses teachers, 2 ranking entries, 3 exam entries and 4 activity
                // entries; any other type delivers no list but still reports the total count.
                switch (searchType) {
                    case 1:
                        TypeToken<List<SearchTeacherItem>> teacherType = new TypeToken<List<SearchTeacherItem>>() {};
                        resultList = gson.fromJson(response.optJSONArray("resultList").toString(), teacherType.getType());
                        SearchResultChildLoader.this.activity.onTeachersLoaded(resultList);
                        break;
                    case 2:
                        TypeToken<List<RankingEntity>> rankingType = new TypeToken<List<RankingEntity>>() {};
                        resultList = gson.fromJson(response.optJSONArray("resultList").toString(), rankingType.getType());
                        SearchResultChildLoader.this.activity.onCoursesLoaded(resultList);
                        break;
                    case 3:
                        TypeToken<List<ExamEntity2>> examType = new TypeToken<List<ExamEntity2>>() {};
                        resultList = gson.fromJson(response.optJSONArray("resultList").toString(), examType.getType());
                        SearchResultChildLoader.this.activity.onQuestionsLoaded(resultList);
                        break;
                    case 4:
                        TypeToken<List<ActivityEntity>> postType = new TypeToken<List<ActivityEntity>>() {};
                        resultList = gson.fromJson(response.optJSONArray("resultList").toString(), postType.getType());
                        SearchResultChildLoader.this.activity.onPostsLoaded(resultList);
                        break;
                }

                // totalCount is 0 when the key is absent.
                SearchResultChildLoader.this.activity.showResultCount(response.optInt("totalCount"));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // An error shows the no-more footer, while pageIndex and pageCount keep their
                // previous values.
                loading = false;
                if (SearchResultChildLoader.this.activity == null || SearchResultChildLoader.this.activity.isFinishing()) {
                    return ;
                }
                ToastUtils.show(SearchResultChildLoader.this.activity, "网络异常");
                SearchResultChildLoader.this.activity.showNoMoreFooter();
            }
        });
    }
}
