/*
 * Wires the view holder's widget fields to views found by ID inside one inflated comment row, and
 * clears them again on request. The constructor looks up each view under the given source view,
 * checks its type and stores it on the holder. unbind then nulls the same fields so the holder no
 * longer references those views. Each binding object can be unbound only once.
 */
package com.bradaria.bbs.qa;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;

public class AnswerDetailAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private AnswerDetailAdapter.MyViewHolder target;

  @UiThread
  public AnswerDetailAdapter$MyViewHolder_ViewBinding(AnswerDetailAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is not under the source view or the view is not of
    // the given class. The quoted field name is used in that error message.
    target.ivAvater = Utils.findRequiredViewAsType(source, R.id.item_answer_detail_comment_info_post_user_iv_avater, "field 'ivAvater'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_answer_detail_comment_info_post_user_tv_name, "field 'tvName'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.item_answer_detail_comment_info_post_user_tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_answer_detail_comment_tv_content, "field 'tvContent'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.item_answer_detail_comment_comment_num, "field 'tvCommentNum'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.item_answer_detail_comment_comment, "field 'ivComment'", ImageView.class);
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.item_answer_detail_comment_praise_num, "field 'tvPraiseNum'", TextView.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.item_answer_detail_comment_praise, "field 'ivPraise'", ImageView.class);
    target.rlPraiseAndComment = Utils.findRequiredViewAsType(source, R.id.item_answer_detail_comment_praiseandcomment, "field 'rlPraiseAndComment'", RelativeLayout.class);
    target.itemCommetInfoPostUser = Utils.findRequiredViewAsType(source, R.id.item_answer_detail_comment_info_post_user, "field 'itemCommetInfoPostUser'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerDetailAdapter.MyViewHolder target = this.target;
    // A second unbind on the same binding fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding object no longer keeps the holder reachable.
    this.target = null;

    target.ivAvater = null;
    target.tvName = null;
    target.tvCreateTime = null;
    target.tvContent = null;
    target.tvCommentNum = null;
    target.ivComment = null;
    target.tvPraiseNum = null;
    target.ivPraise = null;
    target.rlPraiseAndComment = null;
    target.itemCommetInfoPostUser = null;
  }
}
