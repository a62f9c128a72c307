/*
 * Binds the fragment's seven view fields from the inflated layout by id and clears them again on
 * unbind. ClozeQuestionFragment gets it through ButterKnife.bind in onCreateView and keeps it as
 * its Unbinder.
 */
package com.bradaria.course.exam.question;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.course.exam.ExamQuestionView;
import com.bradaria.course.exam.SplitView;
import com.bradaria.course.R;

public class ClozeQuestionFragment_ViewBinding implements Unbinder {
  private ClozeQuestionFragment target;

  @UiThread
  public ClozeQuestionFragment_ViewBinding(ClozeQuestionFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // every field is non-null once binding succeeds.
    target.clozeQuestionTitleScore = Utils.findRequiredViewAsType(source, R.id.cloze_question_title_score, "field 'clozeQuestionTitleScore'", TextView.class);
    target.clozeQuestionTitleName = Utils.findRequiredViewAsType(source, R.id.cloze_question_title_name, "field 'clozeQuestionTitleName'", TextView.class);
    target.clozeQuestionBody = Utils.findRequiredViewAsType(source, R.id.cloze_question_body, "field 'clozeQuestionBody'", ExamQuestionView.class);
    target.clozeOptionViewpager = Utils.findRequiredViewAsType(source, R.id.cloze_option_viewpager, "field 'clozeOptionViewpager'", ViewPager.class);
    target.clozeOptionSplitview = Utils.findRequiredViewAsType(source, R.id.cloze_question_splitview, "field 'clozeOptionSplitview'", SplitView.class);
    target.examSynthesiseQuestionSlidingLayout = Utils.findRequiredViewAsType(source, R.id.exam_synthesise_question_sliding_layout, "field 'examSynthesiseQuestionSlidingLayout'", RelativeLayout.class);
    target.questionSlidingImage = Utils.findRequiredViewAsType(source, R.id.exam_synthesise_question_sliding_image, "field 'questionSlidingImage'", TextView.class);
  }

  /**
   * Only one unbind is allowed: target is cleared first, so a second call throws. Nulling the
   * fields makes the fragment's null checks skip work once its views are gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    ClozeQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clozeQuestionTitleScore = null;
    target.clozeQuestionTitleName = null;
    target.clozeQuestionBody = null;
    target.clozeOptionViewpager = null;
    target.clozeOptionSplitview = null;
    target.examSynthesiseQuestionSlidingLayout = null;
    target.questionSlidingImage = null;
  }
}
