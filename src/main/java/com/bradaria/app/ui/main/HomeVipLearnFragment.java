/*
 * Shows the paid-course tab as one pull-to-refresh list whose adapter switches between today's
 * tasks and the user's courses, with both adapters sharing one header layout.
 * StudyDashboardViewModel supplies the data and the scroll-driven values, and StudyHomeViewModel
 * holds the selected tab and the tab bar position. Property callbacks wired in bindListeners
 * connect both models to the views. onCreate must inject the channel service before onViewCreated
 * hands it to the course adapter, and the EventBus registration made in onCreateView is undone in
 * onDestroyView.
 */
package com.bradaria.app.ui.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bradaria.app.databinding.FragmentHomevipBinding;
import com.bradaria.core.ListenerManager;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.service.channelservice.SingleChannelService;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.ucapp.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已购课程tab
 */

@Deprecated
public class HomeVipLearnFragment extends Fragment implements ListenerManager.Listener {

    @Autowired(name = "/message/SingleChannelServiceImpl")
    SingleChannelService singleChannelService;

    private FragmentHomevipBinding binding;

    private StudyDashboardViewModel learnViewModel;
    private StudyHomeViewModel tabViewModel;
    private HomePaidCourseTodayTaskAdapter todayTaskAdapter;
    private HomePaidCourseMineCourseAdapter mineCourseAdapter;
    private HomeMyCourseLayout myCourseLayout;

    /**
     * Scroll thresholds in pixels: the background fade ends at actionBarHeight, and the tab fade
     * starts at headerOffset.
     */
    private float actionBarHeight;
    private float headerOffset;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills singleChannelService, which has to be set before onViewCreated passes it to the
        // course adapter.
        ARouter.getInstance().inject(this);
        actionBarHeight = getResources().getDimension(R.dimen.custom_actionbar_height);
        headerOffset = DensityUtils.dpToPx(getContext(), 150);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomevipBinding.inflate(inflater, container, false);

        learnViewModel = new StudyDashboardViewModel(getContext());
        tabViewModel = new StudyHomeViewModel(getContext());

        binding.setTabViewModel(tabViewModel);
        binding.setLearnViewModel(learnViewModel);

        // Paired with the unregister in onDestroyView, so bus events are handled only while the
        // view exists.
        EventBus.getDefault().register(this);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTask(String data) {
        learnViewModel.reloadDailyTask();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        myCourseLayout = new HomeMyCourseLayout(view.getContext(), tabViewModel);

        mineCourseAdapter = new HomePaidCourseMineCourseAdapter(view.getContext(), singleChannelService);
        todayTaskAdapter = new HomePaidCourseTodayTaskAdapter(view.getContext());

        // The same header view is given to both adapters, and this code attaches only one adapter
        // to the list at a time.
        todayTaskAdapter.addHeader(myCourseLayout);
        mineCourseAdapter.addHeader(myCourseLayout);

        binding.recyclerView.setAdapter(todayTaskAdapter);

        // Posted so that it runs after the tab bar has been laid out and getX reflects its
        // position. The difference becomes the furthest the tabs can move.
        binding.tabLayout.post(new Runnable() {
            @Override
            public void run() {
                float maxScrollOffset = myCourseLayout.getTabsX() - binding.tabLayout.getX();
                tabViewModel.setMaxScrollOffset(maxScrollOffset);
            }
        });

        bindListeners();
    }

    private void bindListeners() {

        ListenerManager.getInstance().addListener(this);

        binding.recyclerView.setOnRefreshListener(onRefreshListener);

        // New task data also attaches the task adapter while tab 0 is selected, so a load started
        // from tab 0 becomes visible once it arrives.
        learnViewModel.dailyTask.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                todayTaskAdapter.loadTasks(learnViewModel.dailyTask.get());

                if (tabViewModel.selectedTab.get() == 0) {
                    binding.recyclerView.setAdapter(todayTaskAdapter);
                }
            }
        });

        // Package data switches the list to the course adapter, whichever tab is selected.
        learnViewModel.userPackage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                mineCourseAdapter.loadPackages(learnViewModel.userPackage.get());

                binding.recyclerView.setAdapter(mineCourseAdapter);
            }
        });

        /* 监听RecyclerView的滚动事件    */
        binding.recyclerView.addScrollListener(new PostRecyclerView.ScrollCallback() {
            @Override
            public void onScroll(PostRecyclerView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int
                    scrollOffset) {
                // Worked example with actionBarHeight 144px and headerOffset 450px. Offset 72
                // gives a background of 72 / 144 = 0.5 with the tabs hidden. Offset 522 gives a
                // full background and a tab ratio of (522 - 450) / 144 = 0.5. Offset 594 or more
                // sets both to 1 and collapseRatio to 1. The int offset is divided by a float, so
                // the ratios are fractional. Negative offsets come from the pull-down and reset
                // everything to 0.
                if (scrollOffset < 0) {
                    /* 下滑刷新时 */
                    setBackgroundAlpha(0);
                    setTabAlpha(0);

                    // This listener only ever sets collapseRatio to 0 or 1, so the title and tabs
                    // switch rather than fade gradually while scrolling.
                    learnViewModel.collapseRatio.set(0f);
                } else if (scrollOffset < actionBarHeight) {
                    setBackgroundAlpha(scrollOffset / actionBarHeight);
                    setTabAlpha(0);

                    learnViewModel.collapseRatio.set(0f);
                } else if (scrollOffset >= actionBarHeight && scrollOffset < headerOffset) {
                    setBackgroundAlpha(1);
                    setTabAlpha(0);

                    learnViewModel.collapseRatio.set(0f);
                } else if (scrollOffset >= headerOffset && scrollOffset < headerOffset + actionBarHeight) {
                    setBackgroundAlpha(1);
                    setTabAlpha((scrollOffset - headerOffset) / actionBarHeight);

                    learnViewModel.collapseRatio.set(0f);
                } else if (scrollOffset >= headerOffset + actionBarHeight) {
                    setBackgroundAlpha(1);
                    setTabAlpha(1);

                    learnViewModel.collapseRatio.set(1f);
                }
            }
        });

        tabViewModel.selectedTab.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // An empty target adapter triggers a fetch, and the data callbacks above attach it
                // when the data arrives; otherwise the adapter is attached at once. Tab values
                // other than 0 and 1 are ignored.
                if (tabViewModel.selectedTab.get() == 0) {
                    if (todayTaskAdapter.isTaskListEmpty()) {
                        learnViewModel.refreshDailyTask();
                    } else {
                        binding.recyclerView.setAdapter(todayTaskAdapter);
                    }
                } else if (tabViewModel.selectedTab.get() == 1) {
                    if (mineCourseAdapter.isEmpty()) {
                        learnViewModel.refreshPackages();
                    } else {
                        binding.recyclerView.setAdapter(mineCourseAdapter);
                    }
                }

            }
        });

        /* 下拉刷新状态 */
        learnViewModel.loading.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // While loading, the list is shown in its refreshing state; when loading ends, the
                // pull-to-refresh indicator is closed.
                if (learnViewModel.loading.get()) {
                    binding.recyclerView.setStateWithoutCallListner(PullToRefreshBase.State.REFRESHING, true);
                } else {
                    binding.recyclerView.onRefreshComplete();
                }
            }
        });

        learnViewModel.scrollProgress.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The action bar turns white with alpha scrollProgress × 255, so 0.5 gives 127
                // after the int cast.
                binding.actionbar
                        .setBackgroundColor(Color.argb((int) (learnViewModel.scrollProgress.get() * 255), 255, 255, 255));
            }
        });

        learnViewModel.collapseRatio.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The title and the tab bar cross-fade: ratio 0 shows only the title, and ratio 1
                // shows only the tabs.
                binding.titleLayout.setAlpha(1 - learnViewModel.collapseRatio.get());
                binding.tabLayout.setAlpha(learnViewModel.collapseRatio.get());
            }
        });
    }

    private void setBackgroundAlpha(float ratio) {
        learnViewModel.scrollProgress.set(ratio);
    }

    private void setTabAlpha(float ratio) {
        // The ratio drives the tab view model's translation.
        tabViewModel.updateTranslation(ratio);
    }

    /**
     * 下拉刷新事件回调接口
     */
    private PullToRefreshBase.OnRefreshListener<RecyclerView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<RecyclerView>() {

        @Override
        public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            // Both tabs jump back to the top before reloading their own data.
            if (tabViewModel.selectedTab.get() == 0) {
                binding.recyclerView.getRefreshableView().scrollToPosition(0);
                learnViewModel.reloadDailyTask();
            } else if (tabViewModel.selectedTab.get() == 1) {
                binding.recyclerView.getRefreshableView().scrollToPosition(0);
                learnViewModel.reloadPackages();
            }

            // Runs on every pull, whatever tab is selected.
            tabViewModel.loadPackageList();
        }
    };
}
