/*
 * Home screen for after-class exercises. It builds the binding, creates AfterClassTermPresenter
 * with this activity and the binding, and exposes itself to the layout as the extraWorkActivity
 * variable. The state methods hide currentCourseLayout and reuse the no-network layout, for a
 * network error, for no data, or for a retry; both the error and retry refreshes call loadTerms.
 * onGoAllSubject opens ExtraSubjectListActivity, and onSubjectClick opens ExtraWorkListActivity;
 * each first records a tracking event.
 */
package com.bradaria.course.newquestionlibrary.extra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.course.R;
import com.bradaria.course.databinding.ActivityAfterClassBinding;
import com.bradaria.course.entity.AfterClassTermEntity;

/**
 * 课后练习首页
 */

public class ExtraWorkActivity extends BaseActivity {
    private AfterClassTermPresenter presenter;
    private ActivityAfterClassBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so BaseActivity runs its setup with the layout already in
        // place.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_after_class);
        super.onCreate(savedInstanceState);
        presenter = new AfterClassTermPresenter(this, binding);
        // Gives the layout a reference to this activity, which it can use to reach the public
        // click methods.
        binding.setExtraWorkActivity(this);
        initTitle();
    }

    private void initTitle() {
        setToolbarTitle("课后练习");
    }

    public void showNoNetwork() {
        binding.currentCourseLayout.setVisibility(View.GONE);
        binding.noNetworkLayout.setVisibility(View.VISIBLE);
        binding.noNetworkLayout.setNoNetworkTips("网络开小差啦");
        binding.noNetworkLayout.setButtonVisible(true);
        // The listener replaces any earlier one. Reloading here does not make currentCourseLayout
        // visible again.
        binding.noNetworkLayout.setOnRefreshListener(new SunlandNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadTerms();
            }
        });
    }

    public void showEmptyState() {
        binding.currentCourseLayout.setVisibility(View.GONE);
        binding.noNetworkLayout.setVisibility(View.VISIBLE);
        // The button is hidden explicitly because the same layout may still show it from an
        // earlier error or retry state.
        binding.noNetworkLayout.setButtonVisible(false);
        binding.noNetworkLayout.setNoNetworkPicture(R.drawable.sunland_empty_pic);
        binding.noNetworkLayout.setNoNetworkTips(getString(R.string.new_question_no_data));
    }

    public void showRetryState() {
        binding.currentCourseLayout.setVisibility(View.GONE);
        binding.noNetworkLayout.setVisibility(View.VISIBLE);
        binding.noNetworkLayout.setButtonVisible(true);
        // Unlike showNoNetwork, this leaves the tips and picture unchanged, so whatever message
        // was set last stays on screen.
        binding.noNetworkLayout.setOnRefreshListener(new SunlandNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadTerms();
            }
        });
    }


    /**
     * 科目列表
     */
    public void onGoAllSubject(View view) {
       // The tracking event names only the page, with no subject id.
       EventTracker.trackEvent(this, "click_allsubject", "class_exercises_page");
        Intent intent = new Intent(this, ExtraSubjectListActivity.class);
        startActivity(intent);
    }

    public void onSubjectClick(View v, AfterClassTermEntity.CurrentSubjectEntity subject) {
        EventTracker.trackEvent(this, "click_subject", "class_exercises_page", subject.getSubjectId());
        // getOrdDetailId fills the orderDetailId argument here, while the all-subjects screen
        // passes getPosition in that slot.
        startActivity(ExtraWorkListActivity.createIntent(this, subject.getSubjectName(), subject.getOrdDetailId(), subject.getSubjectId(), subject.getTermNum()));
    }

}
