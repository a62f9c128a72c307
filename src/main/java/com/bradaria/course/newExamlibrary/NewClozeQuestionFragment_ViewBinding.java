/*
 * Binding for NewClozeQuestionFragment: the constructor looks up the fragment's seven views in the
 * inflated layout by id and assigns them to its package-private fields. unbind sets them all back
 * to null. The fragment keeps this object as its Unbinder. unbind works once, and a second call
 * throws.
 */
package com.bradaria.course.newExamlibrary;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.course.R;
import com.bradaria.course.exam.SplitView;

public class NewClozeQuestionFragment_ViewBinding implements Unbinder {
  private NewClozeQuestionFragment target;

  @UiThread
  public NewClozeQuestionFragment_ViewBinding(NewClozeQuestionFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the layout lacks the id or the view
    // has another type, so a missing view fails here rather than later.
    target.clozeQuestionTitleScore = Utils.findRequiredViewAsType(source, R.id.cloze_question_title_score, "field 'clozeQuestionTitleScore'", TextView.class);
    target.clozeQuestionTitleName = Utils.findRequiredViewAsType(source, R.id.cloze_question_title_name, "field 'clozeQuestionTitleName'", TextView.class);
    target.clozeQuestionBody = Utils.findRequiredViewAsType(source, R.id.cloze_question_body, "field 'clozeQuestionBody'", NewExamQuestionView.class);
    target.clozeOptionViewpager = Utils.findRequiredViewAsType(source, R.id.cloze_option_viewpager, "field 'clozeOptionViewpager'", ViewPager.class);
    target.clozeOptionSplitview = Utils.findRequiredViewAsType(source, R.id.cloze_question_splitview, "field 'clozeOptionSplitview'", SplitView.class);
    target.examSynthesiseQuestionSlidingLayout = Utils.findRequiredViewAsType(source, R.id.exam_synthesise_question_sliding_layout, "field 'examSynthesiseQuestionSlidingLayout'", RelativeLayout.class);
    target.questionSlidingImage = Utils.findRequiredViewAsType(source, R.id.exam_synthesise_question_sliding_image, "field 'questionSlidingImage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewClozeQuestionFragment target = this.target;
    // Clearing target before the fields is what lets a repeated unbind be detected and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulls set here are what the fragment's pager and body null checks detect in its delayed
    // callbacks.
    target.clozeQuestionTitleScore = null;
    target.clozeQuestionTitleName = null;
    target.clozeQuestionBody = null;
    target.clozeOptionViewpager = null;
    target.clozeOptionSplitview = null;
    target.examSynthesiseQuestionSlidingLayout = null;
    target.questionSlidingImage = null;
  }
}
