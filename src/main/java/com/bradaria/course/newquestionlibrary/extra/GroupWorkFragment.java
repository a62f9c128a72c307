/*
 * Shows the group homework exercises for one subject and term inside ExtraWorkListActivity,
 * grouped by tag. onCreateView reads ordDetailId, subjectId and termNum from the arguments,
 * creates a GroupWorkPresenter bound to this view and builds the list. onStart asks the presenter
 * to load with type GROUP_EXERCISE. The presenter reports back through showItems, showEmpty,
 * showError and hideLoading. Every tapped item opens its group work screen through Navigator.
 */
package com.bradaria.course.newquestionlibrary.extra;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bradaria.core.Navigator;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.ui.base.BaseFragment;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.course.R;
import com.bradaria.course.databinding.FragmentGroupWorkBinding;
import com.bradaria.course.entity.GroupWorkItemEntity;

import java.util.ArrayList;
import java.util.List;

public class GroupWorkFragment extends BaseFragment implements GroupWorkPresenter.GroupWorkView , GroupWorkAdapter.OnItemClickListener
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
     * Shared by reference with the adapter and the decoration. showItems therefore clears and
     * refills this list rather than replacing it.
     */
    private List<GroupWorkItemEntity> items = new ArrayList<>();
    private GroupWorkAdapter adapter;
    private GroupItemDecoration itemDecoration;

    /**
     * Requires a non-null arguments bundle. Missing keys read as 0.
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
        // Retrying repeats the same GROUP_EXERCISE request with the ids stored from the arguments.
        binding.noNetworkLayout.setOnRefreshListener(new SunlandNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadExercises(ordDetailId,subjectId,termNum,"GROUP_EXERCISE");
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
        // The tip string is read through the activity, so it is set only while the fragment is
        // attached.
        if (activity != null && isAdded()) binding.noNetworkLayout.setNoNetworkTips(activity.getString(R.string.group_work_empty_tips));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null when the host is any other kind of context. That null then reaches
        // the presenter, the decoration and the adapter.
        if (context instanceof ExtraWorkListActivity) activity = (ExtraWorkListActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGroupWorkBinding.inflate(inflater,container,false);

        loadArguments();

        presenter = new GroupWorkPresenter(activity);
        presenter.setView(this);

        setupRecyclerView();

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this fragment fetches the list again.
        presenter.loadExercises(ordDetailId,subjectId,termNum,"GROUP_EXERCISE");
    }

    @Override
    public void onItemClick(View v, GroupWorkItemEntity workItem) {
        EventTracker.trackEvent(activity,"click_group_homework","class_exercises_list_page",workItem.getPaperCode());
        // Passes the item's roundId, paper code, paper name and group id to Navigator, together
        // with the fixed arguments true, false and 0.
        Navigator.openGroupWork(activity, workItem.getRoundId(), workItem.getPaperCode(), workItem.getPaperName(), workItem.getGroupId(), true, false, 0);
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
