package com.bradaria.bbs.search;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.bbs.R;
import com.bradaria.bbs.databinding.ActivitySearchFeedbackBinding;
import com.bradaria.core.ui.base.BaseActivity;

/**
 * The feedback form opened from a search result page with the searched key. It closes once the
 * feedback has been accepted.
 */
@Route(path = "/bbs/searchfeedback")
public class SearchFeedbackActivity extends BaseActivity {

    private FeedbackViewModel viewModel;

    @Override
    protected int getToolbarLayoutId() {
        // The layout carries its own title bar with the submit button.
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySearchFeedbackBinding binding =
                DataBindingUtil.setContentView(this, R.layout.activity_search_feedback);
        viewModel = new FeedbackViewModel(this, getIntent().getStringExtra("searchKey"));
        binding.setViewModel(viewModel);
        viewModel.submitted.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.submitted.get()) {
                    finish();
                }
            }
        });
    }
}
