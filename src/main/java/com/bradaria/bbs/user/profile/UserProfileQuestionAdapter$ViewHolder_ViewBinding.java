/*
 * Binds the views of one question or answer row into the fields of a
 * UserProfileQuestionAdapter.ViewHolder, and clears those fields again in unbind. Each view is
 * found by id under the row's root view and cast to the field's widget type. No click listeners
 * are attached here; the adapter sets them itself while binding each row.
 */
package com.bradaria.bbs.user.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.bbs.R;

public class UserProfileQuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null to detect a repeated call.
   */
  private UserProfileQuestionAdapter.ViewHolder target;

  @UiThread
  public UserProfileQuestionAdapter$ViewHolder_ViewBinding(UserProfileQuestionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or uses another widget class, so the
    // holder's fields are non-null after construction.
    target.ivMark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'ivMark'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvRewardMoney = Utils.findRequiredViewAsType(source, R.id.tv_reward_money, "field 'tvRewardMoney'", TextView.class);
    target.layoutRewardMoney = Utils.findRequiredViewAsType(source, R.id.layout_reward_money, "field 'layoutRewardMoney'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
    target.wholeLayout = Utils.findRequiredViewAsType(source, R.id.whole_layout, "field 'wholeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileQuestionAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only field references are cleared; the views and their listeners are left unchanged.
    target.ivMark = null;
    target.tvDate = null;
    target.tvRewardMoney = null;
    target.layoutRewardMoney = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ivComment = null;
    target.tvCommentCount = null;
    target.ivPraise = null;
    target.tvPraiseCount = null;
    target.wholeLayout = null;
  }
}
