package com.bradaria.bbs.feed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical layout manager for post feeds. The feed's items are replaced on refresh while a
 * layout may be pending, so predictive animations are off and an inconsistency found during
 * layout skips that pass instead of crashing; the next notify lays the list out again.
 */
public class PostLayoutManager extends LinearLayoutManager {

    public PostLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The adapter changed under the layout; skip this pass.
        }
    }
}
