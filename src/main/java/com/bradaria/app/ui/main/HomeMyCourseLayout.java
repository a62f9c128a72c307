/*
 * Deprecated frame layout that shows the view model's package list as a horizontally scrolling row
 * of course cards. Setup inflates the course layout, gives it the view model, and hands the
 * adapter the same packageList object, so the adapter reads the live list rather than a copy. A
 * list callback then redraws the whole row on inserts and removals. Range changes, moves and full
 * changes are ignored, so those need another path to refresh.
 */
package com.bradaria.app.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.app.databinding.LayoutHomeCourseBinding;

import org.json.JSONObject;

@Deprecated
public class HomeMyCourseLayout extends FrameLayout {

    private LayoutHomeCourseBinding binding;
    private HomeCourseAdapter adapter;

    public HomeMyCourseLayout(Context context, StudyHomeViewModel viewModel) {
        super(context);
        setup(context, viewModel);
    }

    /**
     * Reads the tabs view's current x position; this is valid once the constructor has run setup.
     */
    public float getTabsX() {
        return binding.tabs.getX();
    }

    private void setup(Context context, StudyHomeViewModel viewModel) {
        // Inflated without attaching and then added explicitly, so the root becomes this frame's
        // only child.
        binding = LayoutHomeCourseBinding.inflate(LayoutInflater.from(context), this, false);
        adapter = new HomeCourseAdapter(context);
        addView(binding.getRoot());
        binding.setViewModel(viewModel);
        adapter.setItems(viewModel.packageList);
        binding.rvCourses.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.rvCourses.setAdapter(adapter);
        viewModel.packageList.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<JSONObject>>() {
            @Override
            public void onChanged(ObservableList<JSONObject> sender) {

            }

            @Override
            public void onItemRangeChanged(ObservableList<JSONObject> sender, int positionStart, int itemCount) {

            }

            @Override
            public void onItemRangeInserted(ObservableList<JSONObject> sender, int positionStart, int itemCount) {
                refreshAdapter();
            }

            @Override
            public void onItemRangeMoved(ObservableList<JSONObject> sender, int fromPosition, int toPosition, int itemCount) {

            }

            @Override
            public void onItemRangeRemoved(ObservableList<JSONObject> sender, int positionStart, int itemCount) {
                refreshAdapter();
            }
        });
    }

    /**
     * Rebinds every row rather than the affected range, which is why inserts and removals share
     * this path.
     */
    private void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }
}
