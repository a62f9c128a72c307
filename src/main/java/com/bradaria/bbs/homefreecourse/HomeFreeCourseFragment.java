/*
 * Fragment that shows free courses for a region in four lists: a top header list, recommended and
 * hot lists that show four items until expanded, and a two-column featured grid.
 * FreeCourseRegionLoader is given this fragment and the last known location, and updateCourses
 * receives the grouped lists with their region id. Picking a city in
 * HomeFreeCourseLocationActivity reloads courses for that city and scrolls back to the top. The
 * two collapsible sections are exclusive: expanding one collapses the other if it was truncated.
 * Each toggle is tracked with its own event code.
 */
package com.bradaria.bbs.homefreecourse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.bbs.R;
import com.bradaria.bbs.ExamHelper;
import com.bradaria.bbs.databinding.FragmentHomeFreeCourseBbsBinding;
import com.bradaria.core.greendao.entity.RankListWrapper;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.EventTracker;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/bbs/HomeFreeCourseFragment")
public class HomeFreeCourseFragment extends Fragment implements View.OnClickListener {
    /**
     * Public observable lists are refilled in place by updateCourses, and the layout binding can
     * observe them through setFragment.
     */
    public ObservableArrayList<RankListWrapper.RankItem> topCourses = new ObservableArrayList<>();
    public ObservableArrayList<RankListWrapper.RankItem> recommendCourses = new ObservableArrayList<>();
    public ObservableArrayList<RankListWrapper.RankItem> hotCourses = new ObservableArrayList<>();
    public ObservableArrayList<RankListWrapper.RankItem> featuredCourses = new ObservableArrayList<>();
    public ObservableField<String> cityName = new ObservableField<>();
    private Context context;
    private FragmentHomeFreeCourseBbsBinding binding;
    private FreeCourseRegionLoader locationPresenter;
    private HomeFreeCourseAdapter headerAdapter;
    private int regionId;
    /**
     * True while the recommended list shows only visibleCourses, its first four items.
     */
    private boolean isSection1Collapsed = true;
    /**
     * Holds the first four recommended courses when there are more than four. It is empty when all
     * fit, which onClick reads as nothing to collapse.
     */
    private List<RankListWrapper.RankItem> visibleCourses = new ArrayList<>();
    /**
     * Same rule as visibleCourses for the hot list.
     */
    private List<RankListWrapper.RankItem> visibleHotCourses = new ArrayList<>();
    private HomeFreeCourseAdapter2 courseAdapter1;
    private HomeFreeCourseAdapter2 courseAdapter2;
    private HomeFreeCourseAdapter3 courseAdapter3;
    private boolean isSection2Collapsed = true;

    /**
     * The location is handed to the loader as it is; the loader is built in onViewCreated before
     * this runs.
     */
    private void loadLocation() {
        Location location = ExamHelper.getLastKnownLocation(context);
        locationPresenter.locateCity(location);
    }

    /**
     * Four lists with four adapters. The recommended and hot sections share the
     * HomeFreeCourseAdapter2 row layout in separate instances.
     */
    private void initRecyclerViews() {
        binding.rvCourseList1.setLayoutManager(new LinearLayoutManager(context));
        binding.rvCourseList2.setLayoutManager(new LinearLayoutManager(context));
        binding.rvCourseList3.setLayoutManager(new LinearLayoutManager(context));
        binding.rvCourseList4.setLayoutManager(new GridLayoutManager(context, 2));

        headerAdapter = new HomeFreeCourseAdapter(context);
        courseAdapter1 = new HomeFreeCourseAdapter2(context);
        courseAdapter2 = new HomeFreeCourseAdapter2(context);
        courseAdapter3 = new HomeFreeCourseAdapter3(context);

        binding.rvCourseList1.setAdapter(headerAdapter);
        binding.rvCourseList2.setAdapter(courseAdapter1);
        binding.rvCourseList3.setAdapter(courseAdapter2);
        binding.rvCourseList4.setAdapter(courseAdapter3);
    }

    private void bindClickListeners() {
        binding.llClose1.setOnClickListener(this);
        binding.llClose2.setOnClickListener(this);
    }

    public void showContentView() {
        binding.llHomeFreeNull.setVisibility(View.GONE);
        binding.scrollContent.setVisibility(View.VISIBLE);
    }

    public void chooseLocation() {
        EventTracker.trackEvent(context, "click_diyu", "course_free");
        Intent intent = new Intent(context, HomeFreeCourseLocationActivity.class);
        // With no city known yet, a fixed default name is passed as the current city.
        if (TextUtils.isEmpty(cityName.get())) {
            intent.putExtra("currentCityName", "北京市");
        } else {
            intent.putExtra("currentCityName", cityName.get());
        }
        // Request code 1 is what onActivityResult matches to apply the chosen city.
        startActivityForResult(intent, 1);
    }

    public void showEmptyView() {
        binding.llHomeFreeNull.setVisibility(View.VISIBLE);
        binding.scrollContent.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the city picker is handled. The chosen name goes to the title
        // view and the loader, while cityName itself is not changed here.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String selectedCity = data.getStringExtra("cityName");
            binding.tvTitle1.setText(selectedCity);
            locationPresenter.loadCourses(selectedCity);
            // Posted to the view's queue so the scroll to top runs after the pending layout work.
            binding.scrollContent.post(new Runnable() {
                @Override
                public void run() {
                    binding.scrollContent.fullScroll(View.FOCUS_UP);
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Expanding section 1 shows every recommended course. If the hot list is truncated,
        // section 2 is collapsed back to its four. Collapsing restores visibleCourses. Each branch
        // passes type 2 or 3 so clicks keep building the right typeId.
        if (id == R.id.ll_close1) {
            if (this.isSection1Collapsed) {
                EventTracker.trackEvent(this.context, "click_zhankaib", "course_free");
                this.isSection1Collapsed = false;
                this.binding.ivCloseTop.setImageResource(R.drawable.iv_close2);
                this.courseAdapter1.setCourses(this.recommendCourses, 2, this.regionId);
                // visibleHotCourses is non-empty only when there are more than four hot courses,
                // so only then is there anything to collapse.
                if (!(this.visibleHotCourses == null || this.visibleHotCourses.size() == 0)) {
                    this.isSection2Collapsed = true;
                    this.binding.ivCloseBottom.setImageResource(R.drawable.iv_close1);
                    this.courseAdapter2.setCourses(this.visibleHotCourses, 3, this.regionId);
                    return;
                }
                return;
            }
            EventTracker.trackEvent(this.context, "click_zhedieb", "course_free");
            this.isSection1Collapsed = true;
            this.binding.ivCloseTop.setImageResource(R.drawable.iv_close1);
            this.courseAdapter1.setCourses(this.visibleCourses, 2, this.regionId);
        } else if (id == R.id.ll_close2) {
            // Mirror of the section-1 toggle for the hot list, collapsing the recommended section
            // when it is truncated.
            if (this.isSection2Collapsed) {
                EventTracker.trackEvent(this.context, "click_zhankaiz", "course_free");
                this.isSection2Collapsed = false;
                this.binding.ivCloseBottom.setImageResource(R.drawable.iv_close2);
                this.courseAdapter2.setCourses(this.hotCourses, 3, this.regionId);
                if (!CollectionUtils.isEmpty(this.visibleCourses)) {
                    this.isSection1Collapsed = true;
                    this.binding.ivCloseTop.setImageResource(R.drawable.iv_close1);
                    this.courseAdapter1.setCourses(this.visibleCourses, 2, this.regionId);
                    return;
                }
                return;
            }
            EventTracker.trackEvent(this.context, "click_zhediez", "course_free");
            this.isSection2Collapsed = true;
            this.binding.ivCloseBottom.setImageResource(R.drawable.iv_close1);
            this.courseAdapter2.setCourses(this.visibleHotCourses, 3, this.regionId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Falls back to an inflater from the attached context when none is supplied.
        binding = DataBindingUtil.inflate(inflater == null ? LayoutInflater.from(context) : inflater, R.layout.fragment_home_free_course_bbs, container, false);
        // Gives the layout access to this fragment's public observables and methods.
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loader and adapters are created before loadLocation, so courses delivered back find
        // the adapters already in place.
        initData();
        locationPresenter = new FreeCourseRegionLoader(context, this);
        initRecyclerViews();
        bindClickListeners();
        loadLocation();
    }

    /**
     * Each wrapper's getTotalCount picks the bucket: 1 top, 2 recommended, 3 hot, 4 featured.
     * Other values are ignored. A bucket absent from this call keeps its earlier contents.
     */
    public void updateCourses(List<RankListWrapper> wrappedCourse, int regionId) {
        RankListWrapper wrapper;
        int type;
        this.regionId = regionId;
        for (int i = 0; i < wrappedCourse.size(); i++) {
            wrapper = wrappedCourse.get(i);
            type = wrapper.getTotalCount();
            if (type == 1) {
                topCourses.clear();
                topCourses.addAll(wrapper.getRankList());
            } else if (type == 2) {
                recommendCourses.clear();
                recommendCourses.addAll(wrapper.getRankList());
            } else if (type == 3) {
                hotCourses.clear();
                hotCourses.addAll(wrapper.getRankList());
            } else if (type == 4) {
                featuredCourses.clear();
                featuredCourses.addAll(wrapper.getRankList());
            }
        }
        // The featured title and grid are only ever made visible here, never hidden again.
        if (!CollectionUtils.isEmpty(featuredCourses)) {
            binding.tvTitle5.setVisibility(View.VISIBLE);
            binding.rvCourseList4.setVisibility(View.VISIBLE);
        }
        int hotIndex = 0;
        if (!CollectionUtils.isEmpty(topCourses)) {
            headerAdapter.setCourses(topCourses, 1, regionId);
        }
        // Lists of four or fewer are shown whole and the toggle is hidden. For example, 7
        // recommended courses put indices 0 to 3 in visibleCourses and show the toggle, while 3
        // show all three and clear visibleCourses.
        if (!CollectionUtils.isEmpty(recommendCourses)) {
            if (recommendCourses.size() <= 4) {
                binding.llClose1.setVisibility(View.GONE);
                visibleCourses.clear();
                courseAdapter1.setCourses(recommendCourses, 2, regionId);
            } else {
                binding.llClose1.setVisibility(View.VISIBLE);
                visibleCourses.clear();
                for (int j = 0; j < 4; j++) {
                    visibleCourses.add(recommendCourses.get(j));
                }
                courseAdapter1.setCourses(visibleCourses, 2, regionId);
            }
        }
        if (!CollectionUtils.isEmpty(hotCourses)) {
            if (hotCourses.size() <= 4) {
                binding.llClose2.setVisibility(View.GONE);
                visibleHotCourses.clear();
                courseAdapter2.setCourses(hotCourses, 3, regionId);
            } else {
                binding.llClose2.setVisibility(View.VISIBLE);
                visibleHotCourses.clear();
                while (hotIndex < 4) {
                    visibleHotCourses.add(hotCourses.get(hotIndex));
                    hotIndex++;
                }
                courseAdapter2.setCourses(visibleHotCourses, 3, regionId);
            }
        }
        if (!CollectionUtils.isEmpty(featuredCourses)) {
            courseAdapter3.setCourses(featuredCourses, 4, regionId);
        }
        // New data always starts with both sections collapsed, matching the truncated lists just
        // set.
        isSection1Collapsed = true;
        isSection2Collapsed = true;
        binding.ivCloseTop.setImageResource(R.drawable.iv_close1);
        binding.ivCloseBottom.setImageResource(R.drawable.iv_close1);
    }

    private void initData() {
    }

    /**
     * Updates the observable city name, then asks the loader for that city's courses.
     */
    public void setCityName(String selectedCity) {
        cityName.set(selectedCity);
        locationPresenter.loadCourses(selectedCity);
    }
}
