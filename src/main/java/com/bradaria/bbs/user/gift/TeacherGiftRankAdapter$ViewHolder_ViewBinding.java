/*
 * Connects the twelve views of a ranking row to TeacherGiftRankAdapter.ViewHolder fields, and
 * clears them all on unbind. Each row layout holds both the ranking entry views and a header group
 * with its own portrait, name, identity, sex and VIP views. The adapter shows that group only in
 * the first row. ButterKnife.bind in the holder's constructor creates this binding.
 */
package com.bradaria.bbs.user.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;

public class TeacherGiftRankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherGiftRankAdapter.ViewHolder target;

  @UiThread
  public TeacherGiftRankAdapter$ViewHolder_ViewBinding(TeacherGiftRankAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so the row layout must contain all twelve ids; a missing one fails
    // at once with the quoted field name in the error.
    target.portrait = Utils.findRequiredViewAsType(source, R.id.gift_rank_portrait, "field 'portrait'", SimpleDraweeView.class);
    target.headerPortrait = Utils.findRequiredViewAsType(source, R.id.rank_header_image, "field 'headerPortrait'", SimpleDraweeView.class);
    target.medal = Utils.findRequiredViewAsType(source, R.id.gift_rank_medal, "field 'medal'", ImageView.class);
    target.imageIdentity = Utils.findRequiredViewAsType(source, R.id.gift_rank_identity, "field 'imageIdentity'", ImageView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.rank_header_sex, "field 'sex'", ImageView.class);
    target.isVip = Utils.findRequiredViewAsType(source, R.id.rank_header_isVip, "field 'isVip'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.gift_rank_name, "field 'name'", TextView.class);
    target.costNO = Utils.findRequiredViewAsType(source, R.id.gift_rank_cost_no, "field 'costNO'", TextView.class);
    target.rankNo = Utils.findRequiredViewAsType(source, R.id.gift_rank_no, "field 'rankNo'", TextView.class);
    // The header group is bound as a plain View because the adapter only toggles its visibility
    // and sets its click listener.
    target.headerLayout = Utils.findRequiredView(source, R.id.rank_header_viewgroup, "field 'headerLayout'");
    target.headerName = Utils.findRequiredViewAsType(source, R.id.rank_header_name, "field 'headerName'", TextView.class);
    target.headerIdentity = Utils.findRequiredViewAsType(source, R.id.rank_header_identity, "field 'headerIdentity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherGiftRankAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portrait = null;
    target.headerPortrait = null;
    target.medal = null;
    target.imageIdentity = null;
    target.sex = null;
    target.isVip = null;
    target.name = null;
    target.costNO = null;
    target.rankNo = null;
    target.headerLayout = null;
    target.headerName = null;
    target.headerIdentity = null;
  }
}
