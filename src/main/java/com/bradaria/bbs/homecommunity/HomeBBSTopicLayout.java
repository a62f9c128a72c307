/*
 * Wraps the topics block in a FrameLayout and lets a view model drive it. The block is shown or
 * hidden whenever the model's hasData flag changes. Refreshing and error reporting are passed to
 * that model.
 */
package com.bradaria.bbs.homecommunity;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;

import com.bradaria.bbs.databinding.LayoutHomebbsTopicBinding;

public class HomeBBSTopicLayout extends FrameLayout {

    private LayoutHomebbsTopicBinding binding;
    private SelectnessTopicsViewModel viewModel;

    public HomeBBSTopicLayout(@NonNull Context context) {
        super(context);

        binding = LayoutHomebbsTopicBinding.inflate(LayoutInflater.from(context), null, false);
        viewModel = new SelectnessTopicsViewModel(context);
        // Visibility changes only when hasData changes, so the block keeps its layout default
        // until the model first sets the flag.
        viewModel.hasData.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.hasData.get()) binding.getRoot().setVisibility(VISIBLE);
                else binding.getRoot().setVisibility(GONE);
            }
        });
        binding.setTopicItem(viewModel);

        addView(binding.getRoot());
    }

    public void setOnErrorListner(HomeBBSSelectnessFragment.ErrorListener listener) {
        // The fragment's shared error listener is passed to the view model, which reports topic
        // failures itself.
        if (viewModel != null) viewModel.setCallback(listener);
    }

    public void refresh() {
        if (viewModel != null) viewModel.loadTopics();
    }

}
