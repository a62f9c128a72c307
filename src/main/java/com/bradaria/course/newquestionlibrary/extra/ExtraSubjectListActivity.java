/*
 * Screen that lists every subject grouped by term. It builds the layout binding, hands this
 * activity and the binding to ExtraSubjectListPresenter, and sets the toolbar title. Three state
 * methods each hide the recycler view and reuse the no-network layout: as a network error with a
 * refresh button, as an empty list with a picture, and as a retry view that puts the list back
 * before reloading. onSubjectClick records a tracking event and opens ExtraWorkListActivity for
 * the chosen subject.
 */
package com.bradaria.course.newquestionlibrary.extra;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.course.R;
import com.bradaria.course.databinding.ActivityExtraAllSubjectBinding;
import com.bradaria.course.entity.AfterAllTermEntity;

/**
 * 总科目列表
 */

public class ExtraSubjectListActivity extends BaseActivity {
    private ExtraSubjectListPresenter presenter;
    private ActivityExtraAllSubjectBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set through DataBindingUtil before super.onCreate, so the layout is
        // in place before BaseActivity's setup and the later toolbar title call.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_extra_all_subject);
        super.onCreate(savedInstanceState);
        // Created after the binding exists, because the presenter is handed the binding itself.
        presenter = new ExtraSubjectListPresenter(this, binding);
        initTitle();

    }

    private void initTitle() {
        setToolbarTitle(getResources().getString(R.string.new_question_total_subject));
    }

    public void showNoNetwork() {
        binding.subjectRecyclerView.setVisibility(View.GONE);
        binding.noNetworkLayout.setVisibility(View.VISIBLE);
        binding.noNetworkLayout.setNoNetworkTips("网络开小差啦");
        binding.noNetworkLayout.setButtonVisible(true);
        // Each call replaces any earlier listener. This refresh only reloads and leaves the
        // recycler view hidden, unlike the listener in showRetryState.
        binding.noNetworkLayout.setOnRefreshListener(new SunlandNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadSubjects();
            }
        });
    }

    public void showEmptyState() {
        binding.subjectRecyclerView.setVisibility(View.GONE);
        binding.noNetworkLayout.setVisibility(View.VISIBLE);
        // The same no-network layout is reused for the empty state, with the empty picture and the
        // no-subject message swapped in.
        binding.noNetworkLayout.setNoNetworkPicture(R.drawable.sunland_empty_pic);
        binding.noNetworkLayout.setNoNetworkTips(getResources().getString(R.string.new_question_no_subject_data));
    }

    public void showRetryState() {
        binding.subjectRecyclerView.setVisibility(View.GONE);
        binding.noNetworkLayout.setVisibility(View.VISIBLE);
        binding.noNetworkLayout.setButtonVisible(true);
        binding.noNetworkLayout.setOnRefreshListener(new SunlandNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Visibility is flipped back before loadSubjects, so the list is showing while the
                // reload runs.
                binding.noNetworkLayout.setVisibility(View.GONE);
                binding.subjectRecyclerView.setVisibility(View.VISIBLE);
                presenter.loadSubjects();
            }
        });
    }

    /**
     * getPosition() is passed as createIntent's orderDetailId argument, so it reaches
     * ExtraWorkListActivity under the ordDetailId extra. The tracking event carries the subject
     * id.
     */
    public void onSubjectClick(View V, AfterAllTermEntity.SubjectEntity subjectEntity){
        EventTracker.trackEvent(this, "click_subject", "class_exercises_allsubject_page", subjectEntity.getSubjectId());
        startActivity(ExtraWorkListActivity.createIntent(this, subjectEntity.getSubjectName(), subjectEntity.getPosition(), subjectEntity.getSubjectId(), subjectEntity.getTermNum()));
    }

}
