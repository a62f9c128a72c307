/*
 * Hosts three child pages in a ViewPager: featured, follow and section. A TabViewModel holds the
 * 1-based selected tab, which the tab bar sets and page swipes update. Each tab change moves the
 * pager, sends a tracking event and stores the tab name. On creation the stored name is restored,
 * or a default is chosen from the user's focus settings. The publish button either opens the
 * section page's detail or the generic post composer, depending on the current page. The
 * fragment's own visibility hint is passed to two of the child pages.
 */
package com.bradaria.bbs.homecommunity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.bbs.databinding.FragmentHomeBbsBinding;
import com.bradaria.bbs.section.SectionInfoFragment;
import com.bradaria.core.FragmentAdapter;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.ui.customView.TabBackgroundDrawable;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.UserUtils;

/**
 * Registered with ARouter under this path, so it can be created by route.
 */
@Route(path = "/bbs/homeBBS")
public class HomeBBSFragment extends Fragment {

    private FragmentHomeBbsBinding binding;
    private TabViewModel viewModel;
    private Context context;
    /**
     * True only while the pager shows position 2, which holds sectionFragment.
     */
    private boolean focusPageSelected;

    private HomeBBSSelectnessFragment selectnessFragment;
    private HomeBBSFocusFragment focusFragment;
    private SectionInfoFragment sectionFragment;
    private FragmentAdapter pagerAdapter;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeBbsBinding.inflate(inflater, container, false);
        viewModel = new TabViewModel(context);
        binding.setHomeBbsData(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the child pages held by the adapter; onViewCreated builds new ones.
        pagerAdapter.clearFragments();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        selectnessFragment = new HomeBBSSelectnessFragment();
        focusFragment = new HomeBBSFocusFragment();
        sectionFragment = SectionInfoFragment.newInstanceFromHome();
        // Page order is featured 0, follow 1, section 2; tab values are these positions plus 1.
        pagerAdapter = new FragmentAdapter(getChildFragmentManager(), selectnessFragment, focusFragment, sectionFragment);
        binding.viewPager.setAdapter(pagerAdapter);
        // Keeps all three pages alive when not shown.
        binding.viewPager.setOffscreenPageLimit(3);

        // 点击切换
        viewModel.tab.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                binding.viewPager.setCurrentItem(viewModel.tab.get() - 1);
                if (viewModel.tab.get() == 1) {
                    EventTracker.onEvent(context, "click chosen", "bbspage", UserUtils.getUserId(context));
                    UserUtils.setBbsTab(context, "select");
                } else if (viewModel.tab.get() == 2) {
                    EventTracker.onEvent(context, "click follow", "bbspage", UserUtils.getUserId(context));
                    UserUtils.setBbsTab(context, "focus");
                } else if (viewModel.tab.get() == 3) {
                    EventTracker.onEvent(context, "click college", "bbspage", UserUtils.getUserId(context));
                    UserUtils.setBbsTab(context, "school");
                }
            }
        });

        // 恢复上次选择的页面
        String selectedTab = UserUtils.getBbsTab(context);
        if (!TextUtils.isEmpty(selectedTab)&& TextUtils.equals(selectedTab, "select")) {
            // viewPager设置为精选
            binding.viewPager.post(new Runnable() {
                @Override
                public void run() {
                    // tab already starts at 1, so this set(1) does not notify: the pager stays on
                    // page 0 and no click event is tracked.
                    viewModel.tab.set(1);
                }
            });
        }
        else if (!TextUtils.isEmpty(selectedTab)&& TextUtils.equals(selectedTab, "focus")) {
            // viewPager设置为关注
            binding.viewPager.post(new Runnable() {
                @Override
                public void run() {
                    viewModel.tab.set(2);
                }
            });
        }
        else if (!TextUtils.isEmpty(selectedTab)&& TextUtils.equals(selectedTab, "school")) {
            // viewPager设置为学院
            binding.viewPager.post(new Runnable() {
                @Override
                public void run() {
                    viewModel.tab.set(3);
                }
            });
        }
        // 默认页面
        else if (UserUtils.isFocusDefault(context) || UserUtils.isFocusPreferred(context)) {
            binding.viewPager.post(new Runnable() {
                @Override
                public void run() {
                    viewModel.tab.set(2);
                }
            });
        } else {
            binding.viewPager.post(new Runnable() {
                @Override
                public void run() {
                    viewModel.tab.set(1);
                }
            });
        }

        // 点击发布
        viewModel.publishRequested.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Ignores the change back to false made at the end of this handler.
                if (!viewModel.publishRequested.get()) {
                    return;
                }

                // 判断学段
                if (focusPageSelected) {
                    // Runs while position 2 (sectionFragment) is shown; every other page opens the
                    // composer with zero ids and null extras.
                    sectionFragment.openSectionDetail();
                } else {
                    PostNavigator.openSendPostInSection(context, 0, 0, null, null, null);
                }

                // Reset so that the next click changes the value again and notifies again.
                viewModel.publishRequested.set(false);
            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 2) {
                    focusPageSelected = true;
                } else {
                    focusPageSelected = false;
                }
                // Keeps the tab bar in step with swipes; on a tab click the value is already
                // equal, so nothing is notified.
                viewModel.tab.set(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The child fragments are null until onViewCreated, and hints before that are not
        // forwarded.
        if (focusFragment != null) {
            focusFragment.setParentVisible(isVisibleToUser);
        }
        if (selectnessFragment != null) {
            selectnessFragment.setFragmentSelected(isVisibleToUser);
        }
    }

    /**
     * Bound to the layout with setHomeBbsData; its click methods are called from the layout.
     */
    public static class TabViewModel {

        /**
         * 1-based: 1 featured, 2 follow, 3 section.
         */
        public ObservableInt tab = new ObservableInt(1);
        /**
         * 发布请求
         */
        public ObservableBoolean publishRequested = new ObservableBoolean(false);

        private Context context;

        public TabViewModel(Context context) {
            this.context = context;
        }

        public void setTab(int tab) {
            this.tab.set(tab);
        }

        /**
         * 发布按钮
         */
        public void onPublishClick(View view) {
            // Only raises the flag; the fragment's callback handles the action and lowers it.
            publishRequested.set(true);
        }

        /**
         * 搜索
         */
        public void onSearchClick(View view) {
            EventTracker.onEvent(context, "Search_enter", "bbspage");
            PostNavigator.openSearch("");
        }
    }

    /**
     * Binding adapter for the custom attribute: true draws the tab background drawable, false
     * removes any background.
     */
    @BindingAdapter("android:setBackGround")
    public static void setGradientBackground(View view, boolean focused) {
        if (focused) {
            view.setBackground(new TabBackgroundDrawable(view.getContext()));
        } else {
            view.setBackground(null);
        }
    }
}
