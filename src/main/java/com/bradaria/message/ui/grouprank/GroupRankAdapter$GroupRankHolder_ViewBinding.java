/*
 * Binding for the rank row holder: the constructor finds each of the row's nine views by id in the
 * inflated group_rank_item layout and writes it into the holder's package-private fields, which
 * bind and bindClickListeners later use. findRequiredViewAsType fails when a view is missing or
 * has another type, so these ids must match that layout. unbind nulls every field.
 */
package com.bradaria.message.ui.grouprank;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.message.R;

public class GroupRankAdapter$GroupRankHolder_ViewBinding implements Unbinder {
    private GroupRankAdapter.GroupRankHolder target;

    @UiThread
    public GroupRankAdapter$GroupRankHolder_ViewBinding(GroupRankAdapter.GroupRankHolder target, View source) {
        this.target = target;

        // The rank icon, rank number and value text that bind switches between for top-three and
        // other rows.
        target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
        target.ivIdentity = Utils.findRequiredViewAsType(source, R.id.iv_user_identity, "field 'ivIdentity'", ImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvNickname'", TextView.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_user_rank_value, "field 'tvRank'", TextView.class);
        target.llPraise = Utils.findRequiredViewAsType(source, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
        target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
        target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupRankAdapter.GroupRankHolder target = this.target;
        // A second unbind throws, since the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivOrder = null;
        target.tvOrder = null;
        target.ivAvatar = null;
        target.ivIdentity = null;
        target.tvNickname = null;
        target.tvRank = null;
        target.llPraise = null;
        target.tvPraiseCount = null;
        target.ivPraise = null;
    }
}
