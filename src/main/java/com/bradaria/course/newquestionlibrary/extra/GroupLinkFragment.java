/*
 * Shows the link exercises for one subject and term inside ExtraWorkListActivity, grouped by tag.
 * onCreateView reads ordDetailId, subjectId and termNum from the arguments, creates a
 * GroupWorkPresenter bound to this view and builds the list. onStart asks the presenter to load
 * with type LINK_EXERCISE, so the list is fetched again each time the fragment starts. The
 * presenter answers through showItems, showEmpty, showError and hideLoading. A tapped item opens
 * either its result page or a new attempt, depending on whether it has been done.
 */
package com.bradaria.course.newquestionlibrary.extra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.ui.base.BaseFragment;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.course.R;
import com.bradaria.course.databinding.FragmentGroupWorkBinding;
import com.bradaria.course.entity.GroupWorkItemEntity;
import com.bradaria.course.newExamlibrary.questionResult.NewHomeWorkResultActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupLinkFragment extends BaseFragment implements GroupWorkPresenter.GroupWorkView , GroupWorkAdapter.OnItemClickListener
{

    @Override
    public void hideLoading() {
        dismissLoading();
    }
    private FragmentGroupWorkBinding binding;
    private int ordDetailId,subjectId,termNum;
    private ExtraWorkListActivity activity;
    private GroupWorkPresenter presenter;
    /**
     * Shared by reference with the adapter and the decoration. showItems therefore refills this
     * list in place instead of replacing it, which keeps all three in step.
     */
    private List<GroupWorkItemEntity> items = new ArrayList<>();
    private GroupWorkAdapter adapter;
    private GroupItemDecoration itemDecoration;


    /**
     * Requires a non-null arguments bundle. Missing keys read as 0, the default of Bundle.getInt.
     */
    private void loadArguments() {
        Bundle agr = getArguments();
        ordDetailId = agr.getInt("ordDetailId");
        subjectId = agr.getInt("subjectId");
        termNum = agr.getInt("termNum");
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        itemDecoration = new GroupItemDecoration(activity,items);
        binding.recyclerView.addItemDecoration(itemDecoration);
        adapter = new GroupWorkAdapter(activity,items);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showError() {
        binding.recyclerView.setVisibility(View.GONE);
        binding.noNetworkLayout.setVisibility(View.VISIBLE);
        binding.noNetworkLayout.setBackgroundColor(ContextCompat.getColor(activity,R.color.color_value_f8f8f8));
        binding.noNetworkLayout.setButtonVisible(true);
        binding.noNetworkLayout.setNoNetworkPicture(R.drawable.sunland_no_network_pic);
        binding.noNetworkLayout.setNoNetworkTips("网络开小差啦");
        // The refresh button repeats the same LINK_EXERCISE request with the stored ids.
        binding.noNetworkLayout.setOnRefreshListener(new SunlandNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadExercises(ordDetailId,subjectId,termNum,"LINK_EXERCISE");
            }
        });
    }

    @Override
    public void showEmpty() {
        binding.recyclerView.setVisibility(View.GONE);
        binding.noNetworkLayout.setVisibility(View.VISIBLE);
        binding.noNetworkLayout.setBackgroundColor(ContextCompat.getColor(activity,R.color.color_value_f8f8f8));
        binding.noNetworkLayout.setButtonVisible(false);
        binding.noNetworkLayout.setNoNetworkPicture(R.drawable.sunland_empty_pic);
        // The tip is set only while the fragment is attached, because the string is read through
        // the activity.
        if (activity != null && isAdded()) binding.noNetworkLayout.setNoNetworkTips(activity.getString(R.string.group_work_empty_tips));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null when the host is any other kind of context. The presenter and the
        // list setup then receive null.
        if (context instanceof ExtraWorkListActivity) activity = (ExtraWorkListActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGroupWorkBinding.inflate(inflater,container,false);

        // The arguments are read before the presenter exists, so the first load in onStart has the
        // ids.
        loadArguments();

        presenter = new GroupWorkPresenter(activity);
        presenter.setView(this);

        setupRecyclerView();

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.loadExercises(ordDetailId,subjectId,termNum,"LINK_EXERCISE");
    }

    @Override
    public void onItemClick(View v, GroupWorkItemEntity workItem) {
        EventTracker.trackEvent(activity,"click_group_link","class_exercises_list_page",workItem.getPaperCode());
        // A hasDone value of 1 opens the result page for the finished record by recordId. Any
        // other value routes to the homework page to answer the paper, with teachUnitId -1 and
        // from 1.
        if (workItem.getHasDone() == 1) {
            Intent intent = NewHomeWorkResultActivity.newIntent(activity, workItem.getRecordId(), -1, "QUESTION_EXAM_HOMEWORK", workItem.getPaperCode());
            startActivity(intent);
        }else {
            ARouter.getInstance().build("/course/NewHomeworkActivity")
                .withInt("teachUnitId", -1)
                .withInt("from", 1)
                .withString("paperCode", workItem.getPaperCode())
                .withString("questionStatus", "QUESTION_EXAM_HOMEWORK")
                .navigation();
        }
    }

    @Override
    public void showItems(List<GroupWorkItemEntity> items) {

        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.noNetworkLayout.setVisibility(View.GONE);

        this.items.clear();
        this.items.addAll(items);
        // Passes the refilled list to the decoration so header positions match the adapter data
        // before the redraw.
        itemDecoration.setItems(this.items);
        adapter.notifyDataSetChanged();

    }
}
