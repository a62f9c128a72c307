/*
 * Flips the praise flag of the post bound to the listener's holder between 0 and 1, with count,
 * button background, counter colour and animation to match; any other flag value changes nothing.
 * It runs from PraiseClickListener through the main-thread handler and edits the Post object
 * itself, so a later rebind by the adapter shows the same state.
 */
package com.bradaria.bbs.post;

import android.graphics.Color;
import android.widget.TextView;

import com.bradaria.bbs.R;
import com.bradaria.core.utils.DensityUtils;

// Toggles the praise state of the bound post and refreshes the button and counter.
class PraiseRunnable implements Runnable {
    final PraiseClickListener listener;

    PraiseRunnable(PraiseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.holder.post.getIsPraise() == 0) {
            this.listener.holder.post.setIsPraise(1);
            this.listener.holder.post.setPraiseCount(this.listener.holder.post.getPraiseCount() + 1);
            this.listener.holder.btnFeed.setBackgroundResource(R.drawable.post_more_thumb_up_clicking_new);
            this.listener.holder.tvPraiseCount.setTextColor(Color.parseColor("#CE0000"));
            DensityUtils.playPraiseAnimation(0, this.listener.context, this.listener.holder.btnFeed);
            TextView praiseCountView = this.listener.holder.tvPraiseCount;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("");
            // Counts above 99 are capped only in the text: praising at 99 stores 100 but shows
            // "99+".
            stringBuilder.append((this.listener.holder.post.getPraiseCount() > 99 ? "99+" : Integer.valueOf(this.listener.holder.post.getPraiseCount())));
            praiseCountView.setText(stringBuilder.toString());
        } else if (this.listener.holder.post.getIsPraise() == 1) {
            this.listener.holder.post.setIsPraise(0);
            this.listener.holder.btnFeed.setBackgroundResource(R.drawable.post_more_thumb_up_unclick_new);
            this.listener.holder.tvPraiseCount.setTextColor(Color.parseColor("#666666"));
            DensityUtils.playPraiseAnimation(1, this.listener.context, this.listener.holder.btnFeed);
            // Unpraising at exactly 1 stores 0 and shows "0" directly; any other count drops by
            // one, e.g. 100 becomes 99 and the text goes from "99+" back to "99".
            if (this.listener.holder.post.getPraiseCount() == 1) {
                this.listener.holder.post.setPraiseCount(0);
                this.listener.holder.tvPraiseCount.setText("0");
                return;
            }
            this.listener.holder.post.setPraiseCount(this.listener.holder.post.getPraiseCount() - 1);
            TextView tvPraiseCount = this.listener.holder.tvPraiseCount;
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("");
            stringBuilder2.append((this.listener.holder.post.getPraiseCount() > 99 ? "99+" : Integer.valueOf(this.listener.holder.post.getPraiseCount())));
            tvPraiseCount.setText(stringBuilder2.toString());
        }
    }
}
