/*
 * Binds a ChoiceQuestionOldFragment's view fields to views in an inflated layout and later clears
 * them. The constructor looks up each of five views by id in the given root and assigns it to the
 * matching field. unbind first drops its reference to the fragment and then nulls the same five
 * fields, so each binding can be unbound once.
 */
package com.bradaria.course.newExamlibrary.question;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.course.exam.question.QuestionTitleView;
import com.bradaria.course.R;
import com.bradaria.course.newExamlibrary.NewExamAnalysisView;
import com.bradaria.course.newExamlibrary.NewExamQuestionView;

public class ChoiceQuestionOldFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the binding as already cleared.
   */
  private ChoiceQuestionOldFragment target;

  @UiThread
  public ChoiceQuestionOldFragment_ViewBinding(ChoiceQuestionOldFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes Utils throw with the
    // field name in the message, so the layout must carry all five ids.
    target.choiceQuestionTitle = Utils.findRequiredViewAsType(source, R.id.choice_question_title, "field 'choiceQuestionTitle'", QuestionTitleView.class);
    target.choiceQuestionBody = Utils.findRequiredViewAsType(source, R.id.choice_question_body, "field 'choiceQuestionBody'", NewExamQuestionView.class);
    target.choiceQuestionOptions = Utils.findRequiredViewAsType(source, R.id.choice_question_options, "field 'choiceQuestionOptions'", RecyclerView.class);
    target.choiceQuestionScrollview = Utils.findRequiredViewAsType(source, R.id.choice_question_scrollview, "field 'choiceQuestionScrollview'", NestedScrollView.class);
    target.questionAnalysis = Utils.findRequiredViewAsType(source, R.id.question_analysis, "field 'questionAnalysis'", NewExamAnalysisView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceQuestionOldFragment target = this.target;
    // A second call fails here because the target reference was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's hold on views from the torn-down layout.
    target.choiceQuestionTitle = null;
    target.choiceQuestionBody = null;
    target.choiceQuestionOptions = null;
    target.choiceQuestionScrollview = null;
    target.questionAnalysis = null;
  }
}
