/*
 * Connects GroupRankHeaderView's package-private view fields to views found by id in the inflated
 * layout. It also wires the about button to onTeamGroupAboutClick through a debouncing listener.
 * unbind reverses this by clearing every field and the click handler, and it can succeed only
 * once.
 */
package com.bradaria.message.ui.grouprank;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.message.R;

public class GroupRankHeaderView_ViewBinding implements Unbinder {
  private GroupRankHeaderView target;

  /**
   * Kept so unbind can remove the click handler from the about button.
   */
  private View clickView;

  @UiThread
  public GroupRankHeaderView_ViewBinding(GroupRankHeaderView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // class; the quoted field description goes into the error message.
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_rank_top, "field 'tvTop'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_rank_top_date, "field 'tvDate'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.team_group_about, "field 'teamGroupAboutBtn' and method 'onTeamGroupAboutClick'");
    target.teamGroupAboutBtn = Utils.castView(view, R.id.team_group_about, "field 'teamGroupAboutBtn'", ImageView.class);
    clickView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // quick double tap opens a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTeamGroupAboutClick();
      }
    });
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.ivIdentity = Utils.findRequiredViewAsType(source, R.id.iv_user_identity, "field 'ivIdentity'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvNickname'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_user_ranking, "field 'tvOrder'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_user_rank_value, "field 'tvRank'", TextView.class);
    target.llPraise = Utils.findRequiredViewAsType(source, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupRankHeaderView target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.tvDate = null;
    target.teamGroupAboutBtn = null;
    target.llUserInfo = null;
    target.ivAvatar = null;
    target.ivIdentity = null;
    target.tvNickname = null;
    target.tvOrder = null;
    target.tvRank = null;
    target.llPraise = null;
    target.tvPraiseCount = null;
    target.ivPraise = null;

    // Removes the about button's handler so it can no longer call into the cleared target.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
