/*
 * Shows the user's level screen: a header bound to a user id from the launching intent, and two
 * tabs for the level description and the upgrade rules. onCreate binds the views, wires the back
 * button, reads the user id, builds both fragments and titles, and then attaches them to the
 * ViewPager and TabLayout. That order matters, because each step reads fields set by the one
 * before. Page changes record a statistics event for the page that was selected.
 */
package com.bradaria.app.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.ucapp.R;
import com.tencent.stat.StatService;

@Route(path = "/app/sunlandlevelactivity")
public class SunlandLevelActivity extends BaseActivity {

    private PagerAdapter pagerAdapter;

    TabLayout tabLayout;
    ViewPager viewPager;
    View customView;
    LevelHeaderView headerView;

    private int userId;
    /**
     * Both arrays have a fixed size of two, and initFragments fills them. The pager's count and
     * titles come from these arrays, so they must be filled before setupViewPager runs.
     */
    private Fragment[] fragments = new Fragment[2];
    private String[] titles = new String[2];

    private void initUserInfo() {
        // Falls back to 0 when the intent carries no "userId" extra. getUserId returns the same
        // stored value.
        userId = getIntent().getIntExtra("userId", 0);
        headerView.setUserInfo(userId);
    }

    private PagerAdapter createPagerAdapter() {
        return new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the instances created in initFragments instead of building new ones per
                // position.
                return fragments[position];
            }

            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
    }

    private void initFragments() {
        ((TextView) customView.findViewById(R.id.actionbarTitle)).setText("我的等级");
        fragments[0] = new LevelLeftFragment();
        fragments[1] = new LevelRightFragment();
        titles[0] = "等级说明";
        titles[1] = "升级规则";
    }

    public int getUserId() {
        return userId;
    }

    private void setupViewPager() {
        pagerAdapter = createPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Position 0 records the level-description event, and any other position records the
        // upgrade-rule event.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                if (position == 0) {
                    StatService.trackCustomEvent(SunlandLevelActivity.this,"level_doc");
                }
                else {
                    StatService.trackCustomEvent(SunlandLevelActivity.this,"level_up_rule");
                }
            }
        });
        // setupWithViewPager takes its tab titles from getPageTitle. The extra tab listener and
        // page-change listener below also keep the pager and the tabs in step in both directions.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabReselected(TabLayout.Tab tab) {
            }

            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    @Override
    protected int getToolbarLayoutId() {
        // The layout carries its own title bar (toolbar), with the title and the back.
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_sunlandlevelandcoin);
        super.onCreate(savedInstanceState);
        // Binding must happen before the lines below, because customView, headerView, tabLayout
        // and viewPager are all assigned by it.
        ButterKnife.bind(this);
        customView.findViewById(R.id.actionbarButtonBack).setOnClickListener(v -> finish());
        initUserInfo();
        initFragments();
        setupViewPager();
    }
}
