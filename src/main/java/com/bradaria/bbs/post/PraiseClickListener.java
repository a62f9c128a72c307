/*
 * Handles a tap on a post's praise controls: a logged-out user only gets the login dialog,
 * otherwise the callback is told, the toggle is queued and a tracking event is sent.
 */
package com.bradaria.bbs.post;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bradaria.core.utils.DialogUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.UserUtils;

class PraiseClickListener implements View.OnClickListener {
    final SectionPostDetailAdapter.ContentViewHolder holder;
    final Context context;

    PraiseClickListener(SectionPostDetailAdapter.ContentViewHolder holder, Context ctx) {
        this.holder = holder;
        this.context = ctx;
    }

    @Override
    public void onClick(View v) {
        if (!UserUtils.isLoggedIn(this.context)) {
            DialogUtils.showLoginDialog(this.context);
            return;
        }
        if (holder.callback != null) {
            holder.callback.onDataChanged(holder.post);
        }
        // Queued on the main looper, so for a tap delivered on the main thread the toggle runs
        // after onClick returns, and onDataChanged sees the pre-toggle state.
        new Handler(Looper.getMainLooper()).post(new PraiseRunnable(this));
        EventTracker.trackEvent(this.context, "slavepraise", "bbs_postdetail", holder.post.getPostSlaveId());
    }

}
