/*
 * Footer for the hot-activity items: a FrameLayout around a data-binding layout that receives this
 * view, so the layout can call onMoreClick. That method tracks the event with the user id and
 * starts HotEventListActivity.
 */
package com.bradaria.bbs.homecommunity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bradaria.bbs.databinding.MoreviewActivityBinding;
import com.bradaria.bbs.event.HotEventListActivity;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.UserUtils;

public class HomeBBSActivityMoreView extends FrameLayout {
    private MoreviewActivityBinding binding;
    private Context context;

    public HomeBBSActivityMoreView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        // Inflated without a parent, then attached with addView as this view's child.
        this.binding = MoreviewActivityBinding.inflate(LayoutInflater.from(context));
        binding.setActivityMoreView(this);

        addView(this.binding.getRoot());
    }

    public void onMoreClick(View v) {
        final Context context = this.context;
        EventTracker.track(context, "click activity more", "chosenpage", UserUtils.getUserId(context));
        // Starts the list from the context stored at construction rather than from the clicked
        // view's context.
        context.startActivity(HotEventListActivity.createIntent(context));
    }
}
