/*
 * Shows the community's selected tab: a paged list of subjects below two headers, a hot-activities
 * strip and a topics block. The first page loads only once the fragment is both selected and
 * visible to the user. A pull-to-refresh, the no-network retry button and the refresh dispatcher
 * all go through refreshPage. That method reloads both headers and restarts paging from page one.
 * Each of the three sources reports a failure to one shared error listener. The page reacts only
 * when all three have failed in the same round.
 */
package com.bradaria.bbs.homecommunity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bradaria.bbs.ApiUrls;
import com.bradaria.bbs.PostListFooterView;
import com.bradaria.bbs.R;
import com.bradaria.bbs.databinding.FragmentHomebbsSelectnessBinding;
import com.bradaria.bbs.entity.BBSSubjectEntity;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.RefreshDispatcher;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonObjectCallback;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeBBSSelectnessFragment extends Fragment implements RefreshDispatcher.Refreshable {

    private FragmentHomebbsSelectnessBinding binding;
    private HomeBBSSubjectAdapter adapter;
    private HomeBBSWonderFulActivitiesLayout activitiesLayout;
    private HomeBBSTopicLayout topicLayout;
    private PostListFooterView footerView;
    /**
     * Set after the first successful list response. It decides whether a total failure hides the
     * content or only shows a toast.
     */
    private boolean dataLoaded;
    private SubjectLoader subjectLoader;
    /**
     * Captured in onAttach and used to build the loader, the headers and the adapter in the later
     * view callbacks.
     */
    private Context context;

    /**
     * Both flags must be true before loadIfReady starts the first page. They can be set in either
     * order.
     */
    private boolean fragmentSelected = false;
    private boolean userVisible = false;

    /**
     * Failure flags for the three data sources. They stay set until refreshPage or the no-network
     * retry clears them, so all three must fail within one round before anything happens.
     */
    private boolean activitiesFailed = false;
    private boolean topicFailed = false;
    private boolean listFailed = false;

    /**
     * Index 1 comes from the activities layout and index 3 from the subject loader. Index 2 sets
     * the flag named for topics. When all three are set, a page that never loaded data hides its
     * content through visible. A page that already showed data keeps it and only shows a toast.
     */
    private ErrorListener errorListener = new ErrorListener() {
        @Override
        public void onError(int index) {
            if (index == 1) {
                activitiesFailed = true;
            } else if (index == 2) {
                topicFailed = true;
            } else if (index == 3) {
                listFailed = true;
            }
            if (activitiesFailed && topicFailed && listFailed) {
                if (!dataLoaded) {
                    subjectLoader.visible.set(false);
                } else {
                    ToastUtils.show(context, R.string.no_network_when_refresh);
                }
            }
        }
    };

    private void setErrorAndRefreshListeners() {
        activitiesLayout.setOnErrorListner(errorListener);
        topicLayout.setOnErrorListner(errorListener);
        // Clears the failure flags and shows the content again before reloading, so the next round
        // of failures is counted from zero.
        binding.noNetworkLayout.setOnRefreshListener(new SunlandNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listFailed = false;
                topicFailed = false;
                activitiesFailed = false;
                subjectLoader.visible.set(true);
                refreshPage();
            }
        });
    }



    private void setScrollListener() {
        binding.postRecyclerView.addScrollListener(new PostRecyclerView.ScrollCallback() {
            @Override
            public void onScroll(PostRecyclerView postRecyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount, int overScrollState) {
                RecyclerView recyclerView = postRecyclerView.getRefreshableView();
                if (recyclerView == null) return;
                RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                if (!(adapter instanceof HomeBBSSubjectAdapter)) return;
                HomeBBSSubjectAdapter subjectAdapter = (HomeBBSSubjectAdapter) adapter;

                // Pages only when the list holds more than its two headers and one footer, and no
                // request is in flight. For example, with 30 items, the first visible at 22 and 6
                // visible, 30 - 22 - 6 = 2 rows remain, which is under 5, so the next page loads.
                if (!subjectLoader.loading && totalItemCount > subjectAdapter.getHeaderCount() + subjectAdapter.getFooterCount()) {
                    //看看尾部还差几行item就到底了，差5个显示的时候就开始下一页的加载
                    int numRowsLeft = totalItemCount - firstVisibleItem - visibleItemCount;
                    if (numRowsLeft >= 5) return;
                    subjectLoader.loadNextPage();
                }

            }
        });
    }

    private void setPullRefreshListener() {
        binding.postRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                refreshPage();
            }
        });
    }

    /**
     * currentPage is 0 only before any page has loaded. This keeps repeated selection or
     * visibility changes from fetching page one again. subjectLoader is null until onCreateView,
     * so a call that comes earlier does nothing.
     */
    private void loadIfReady() {
        if (!fragmentSelected || !userVisible) return;
        if (subjectLoader != null && subjectLoader.currentPage == 0) subjectLoader.loadNextPage();
    }

    private void setupListeners() {
        setPullRefreshListener();
        setScrollListener();
        setErrorAndRefreshListeners();
    }

    /**
     * The cast picks the pull-to-refresh overload. Passing null detaches the listener while a
     * refresh finishes.
     */
    private void clearRefreshListener() {
        binding.postRecyclerView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener<RecyclerView>) null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomebbsSelectnessBinding.inflate(inflater, container, false);
        // The loader is created per view and handed to the layout binding, so the layout can
        // observe its visible flag.
        subjectLoader = new SubjectLoader(context);
        binding.setSubjectLoader(subjectLoader);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activitiesLayout = new HomeBBSWonderFulActivitiesLayout(context);
        topicLayout = new HomeBBSTopicLayout(context);

        footerView = new PostListFooterView(context);
        adapter = new HomeBBSSubjectAdapter(context);
        // Headers are added in order, activities then topics. The single footer shows paging state
        // and the retry click.
        adapter.addHeader(activitiesLayout);
        adapter.addHeader(topicLayout);
        adapter.addFooter(footerView);
        binding.postRecyclerView.setAdapter(adapter);
        setupListeners();
    }

    @Override
    public void setUserVisibleHint(boolean userVisible) {
        super.setUserVisibleHint(userVisible);
        this.userVisible = userVisible;
        //页面对用户可见时注册刷新回调
        if (userVisible) RefreshDispatcher.getInstance().register(this);
        loadIfReady();
    }

    public void setFragmentSelected(boolean selected) {
        this.fragmentSelected = selected;
        loadIfReady();
    }

    /**
     * Called by pull-to-refresh, the no-network retry and the refresh dispatcher. The header views
     * are null-checked because they exist only after onViewCreated. subjectLoader.reset always
     * requests page one unless a request is already running.
     */
    @Override
    public void refreshPage() {
        listFailed = false;
        topicFailed = false;
        activitiesFailed = false;
        if (activitiesLayout != null) activitiesLayout.refresh();
        if (topicLayout != null) topicLayout.refresh();
        subjectLoader.reset();
        subjectLoader.visible.set(true);
    }

    public interface ErrorListener {
        void onError(int i);
    }


    /**
     * Inner class that pages the subject list. It writes straight into the fragment's binding,
     * adapter, footer, error listener and dataLoaded flag. visible is observed by the layout;
     * setting it false hides the content after a total failure.
     */
    public class SubjectLoader {

        public ObservableBoolean visible = new ObservableBoolean(true);
        private Context context;
        /**
         * currentPage is the last loaded page, or 0 before any load. pageCount starts at 1 so the
         * first request passes the bounds check before the server reports the real count.
         */
        private int currentPage = 0;
        private int pageCount = 1;
        private int pageSize = 10;
        private boolean loading = false;

        public SubjectLoader(Context context) {
            this.context = context.getApplicationContext();
        }

        /**
         * Rewinds to page one. The first response then replaces the adapter's items instead of
         * appending.
         */
        private void reset() {
            currentPage = 0;
            pageCount = 1;
            loadNextPage();
        }

        //加载下一页
        private void loadNextPage() {
            // Stops when every page has loaded or a request is running. The request asks for page
            // currentPage + 1, so page 1 comes first after a reset.
            if (currentPage >= pageCount) return;
            if (loading) return;
            RequestBuilder builder = HttpClient.newRequest();
            builder.url(ApiUrls.SUBJECT_LIST_URL);
            builder.addIntParam("pageSize", pageSize);
            builder.addIntParam("pageNo", currentPage + 1);
            builder.addUserParams(context);
            builder.addCommonParams(context);
            builder.build().execute(new JsonObjectCallback() {
                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                    // On the first page the list enters its REFRESHING state, so the header
                    // indicator is shown even when the load was not started by a pull.
                    loading = true;
                    //首次加载时显示刷新状态
                    if (currentPage == 0) binding.postRecyclerView.setStateWithoutCallListner(PullToRefreshBase.State.REFRESHING, true);
                }

                @Override
                public void onResponse(JSONObject jsonObject, int id) {
                    visible.set(true);
                    if (jsonObject == null) {
                        return;
                    }
                    // The server's pageIndex becomes the current page. If pageCount is missing it
                    // reads as 0, which ends paging. For example, pageIndex 3 with pageCount 3
                    // shows the end message, while pageIndex 1 with pageCount 3 keeps the loading
                    // footer.
                    currentPage = jsonObject.optInt("pageIndex", currentPage + 1);
                    pageCount = jsonObject.optInt("pageCount");
                    if (currentPage >= pageCount) {
                        footerView.setEnd("专题已展示完，去别处看看吧");
                    } else {
                        footerView.showLoading();
                    }
                    JSONArray jsonArray = jsonObject.optJSONArray("resultList");
                    //如果是第一页，且看到非空，就清除adapter
                    if (currentPage == 1 && jsonArray != null && jsonArray.length() > 0) {
                        adapter.replaceItems(BBSSubjectEntity.listFromJson(jsonArray));
                    } else {
                        adapter.addItems(BBSSubjectEntity.listFromJson(jsonArray));
                    }
                    dataLoaded = true;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    // currentPage is unchanged after a failure, so tapping the footer retries the
                    // same page.
                    footerView.setClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadNextPage();
                        }
                    });
                    errorListener.onError(3);
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    // The pull listener is detached at once and restored only 500 ms later, after
                    // onRefreshComplete. A pull during that window does not call refreshPage.
                    loading = false;
                    clearRefreshListener();
                    binding.postRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.postRecyclerView.onRefreshComplete();
                            setPullRefreshListener();
                        }
                    }, 500);
                }
            });
        }
    }
}
