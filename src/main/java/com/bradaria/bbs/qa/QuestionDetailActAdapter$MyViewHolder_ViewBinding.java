/*
 * Looks up each widget of one answer row by its resource id and stores it in the matching field of
 * a QuestionDetailActAdapter.MyViewHolder, then releases those references when asked. The
 * constructor runs against the inflated row view before the holder touches any field, which
 * ButterKnife.bind in MyViewHolder arranges. unbind later nulls every field the constructor set.
 * One binding serves one holder, and unbind may succeed only once.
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
import com.bradaria.bbs.section.SectionInfoPostImageLayout;

public class QuestionDetailActAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets this to null so that a second unbind call can be
   * detected.
   */
  private QuestionDetailActAdapter.MyViewHolder target;

  @UiThread
  public QuestionDetailActAdapter$MyViewHolder_ViewBinding(QuestionDetailActAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view found is not of the
    // given class. The quoted field name is what that error reports, so keep it in step with the
    // field when renaming.
    target.ivAvater = Utils.findRequiredViewAsType(source, R.id.item_question_detail_answer_info_post_user_iv_avater, "field 'ivAvater'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_question_detail_answer_info_post_user_tv_name, "field 'tvName'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.item_question_detail_answer_info_post_user_tv_grade, "field 'tvGrade'", TextView.class);
    target.ivIdentity = Utils.findRequiredViewAsType(source, R.id.item_question_detail_answer_info_post_user_iv_identity, "field 'ivIdentity'", ImageView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.item_question_detail_answer_info_post_user_tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.ivOwner = Utils.findRequiredViewAsType(source, R.id.item_question_detail_answer_info_post_user_view_owner, "field 'ivOwner'", ImageView.class);
    target.tvAnswerContent = Utils.findRequiredViewAsType(source, R.id.item_question_detail_answer_tv_content, "field 'tvAnswerContent'", TextView.class);
    target.siv = Utils.findRequiredViewAsType(source, R.id.item_question_detail_answer_siv, "field 'siv'", SectionInfoPostImageLayout.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.item_question_detail_answer_comment_num, "field 'tvCommentNum'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.item_question_detail_answer_comment, "field 'ivComment'", ImageView.class);
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.item_question_detail_answer_praise_num, "field 'tvPraiseNum'", TextView.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.item_question_detail_answer_praise, "field 'ivPraise'", ImageView.class);
    target.rlPraiseAndComment = Utils.findRequiredViewAsType(source, R.id.item_question_detail_answer_praiseandcomment, "field 'rlPraiseAndComment'", RelativeLayout.class);
    target.rlItemQuestionDetailAnswerUserInfo = Utils.findRequiredViewAsType(source, R.id.item_question_detail_answer_user_info, "field 'rlItemQuestionDetailAnswerUserInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailActAdapter.MyViewHolder target = this.target;
    // A second call finds the target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the holder is detached even though nulling
    // its fields follows.
    this.target = null;

    // Dropping these references means the holder no longer keeps the row's views reachable.
    target.ivAvater = null;
    target.tvName = null;
    target.tvGrade = null;
    target.ivIdentity = null;
    target.tvCreateTime = null;
    target.ivOwner = null;
    target.tvAnswerContent = null;
    target.siv = null;
    target.tvCommentNum = null;
    target.ivComment = null;
    target.tvPraiseNum = null;
    target.ivPraise = null;
    target.rlPraiseAndComment = null;
    target.rlItemQuestionDetailAnswerUserInfo = null;
  }
}
