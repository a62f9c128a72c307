/*
 * Shows a pull-to-refresh list of the topics in one category, whose id and display name arrive as
 * Intent extras. onCreate inflates the binding, injects the extras, builds a
 * ClassifyTopicViewModel for that id and then registers callbacks on the view model's observable
 * adapter, loading and state fields. Data flows one way: the view model loads pages and publishes
 * an adapter and flags, and the activity reacts by attaching the adapter with a footer, stopping
 * the refresh spinner and updating the footer. Pull-to-refresh, the footer's retry click and
 * scrolling near the end call back into the view model, so it holds all paging state.
 */
package com.bradaria.bbs.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bradaria.bbs.R;
import com.bradaria.bbs.PostListFooterView;
import com.bradaria.bbs.databinding.ActivityClassifyTopiclistBinding;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.ui.base.BaseRecyclerAdapter;

@Route(path = "/bbs/classifyTopicList")
public class ClassifyTopicListActivity extends BaseActivity {

    private ActivityClassifyTopiclistBinding binding;

    private PostListFooterView footerView;

    private ClassifyTopicViewModel viewModel;

    @Autowired
    int classifyId = 0;

    @Autowired
    String classifyName = "";

    /**
     * The extra keys "classifyId" and "classifyName" must match the ones the generated injector
     * reads, or the fields keep their defaults.
     */
    public static void start(Context context, int classifyId, String classifyName) {
        Intent starter = new Intent();
        starter.setClass(context, ClassifyTopicListActivity.class);
        starter.putExtra("classifyId", classifyId);
        starter.putExtra("classifyName", classifyName);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view is set before super.onCreate runs, so the layout is already in place
        // when the base class's onCreate executes.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_classify_topiclist);

        super.onCreate(savedInstanceState);
        initData();
        bindListeners();
    }

    private void initData() {
        // Injection must come before the view model is built, because classifyId is passed to its
        // constructor; without it the id stays 0.
        ARouter.getInstance().inject(this);
        footerView = new PostListFooterView(this);

        viewModel = new ClassifyTopicViewModel(this, classifyId);

        // The injector stores null when the name extra is missing; TextUtils.isEmpty treats null
        // and "" alike, so either keeps the toolbar's existing title.
        if (!TextUtils.isEmpty(classifyName)) {
            setToolbarTitle(classifyName);
        }
    }

    private void bindListeners() {
        // Fires each time the view model publishes an adapter: the shared footer is added to the
        // new adapter before it goes into the inner RecyclerView, and a null adapter is ignored.
        viewModel.adapter.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.adapter.get() != null) {
                    viewModel.adapter.get().addFooter(footerView);
                    binding.recyclerView.getRefreshableView().setAdapter(viewModel.adapter.get());
                }
            }
        });

        viewModel.loading.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The pull-to-refresh spinner is stopped whenever loading turns false, whether the
                // load succeeded or failed.
                if (!viewModel.loading.get()) {
                    binding.recyclerView.onRefreshComplete();
                }
            }
        });

        viewModel.state.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Any value outside 1 to 3 leaves the footer as it is.
                int state = viewModel.state.get();
                // 1: 正常加载, 2: 已全部加载, 3: 网络错误
                switch (state) {
                  case 1:
                      footerView.showLoading();
                      break;
                  case 2:
                      footerView.setEnd("话题已展示完，去别处看看吧");
                      break;
                  // On a network error the footer becomes a retry button that reloads from the
                  // first page through refresh, not the next page.
                  case 3:
                      footerView.setClick(new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                              viewModel.refresh();
                          }
                      });
                      break;
                }
            }
        });

        binding.recyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                viewModel.refresh();
            }
        });

        binding.recyclerView.addScrollListener(new PostRecyclerView.ScrollCallback() {
            @Override
            public void onScroll(PostRecyclerView refreshView, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pastVisibleItemsCount) {
                RecyclerView recyclerView = refreshView.getRefreshableView();
                if (recyclerView == null) {
                    return;
                }

                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (!(adapter instanceof BaseRecyclerAdapter)) {
                    return;
                }

                BaseRecyclerAdapter bra = (BaseRecyclerAdapter) adapter;
                // Paging is skipped while a load is running and while the list holds only headers
                // and footers, so an empty list cannot trigger loadPage2.
                if (!viewModel.loading.get() && totalItemCount > bra.getHeaderCount() + bra.getFooterCount()) {
                    // Loads the next page when fewer than 5 items lie below the visible window;
                    // for example total 30, first 20 and visible 6 leave 4, so loadPage2 runs,
                    // while first 15 leaves 9 and returns.
                    if (totalItemCount - firstVisibleItem - visibleItemCount >= 5) {
                        return;
                    }

                    viewModel.loadPage2();
                }
            }
        });
    }
}
