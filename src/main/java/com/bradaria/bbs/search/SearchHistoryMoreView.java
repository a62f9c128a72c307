package com.bradaria.bbs.search;

import android.view.View;

import androidx.databinding.ObservableBoolean;

/**
 * The row under the search history. Folded, it offers the whole history; expanded, it offers to
 * delete the history. Both act on the page's SearchHistoryViewModel.
 */
public class SearchHistoryMoreView {

    public final ObservableBoolean expanded = new ObservableBoolean(false);

    private final SearchHistoryViewModel viewModel;

    public SearchHistoryMoreView(SearchHistoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void wholeHistory(View view) {
        viewModel.showAllHistory();
        expanded.set(true);
    }

    public void deleteHistory(View view) {
        viewModel.onClearClick(view);
    }
}
