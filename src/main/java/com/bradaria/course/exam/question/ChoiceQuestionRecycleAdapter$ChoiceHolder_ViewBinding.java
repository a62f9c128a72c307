/*
 * Connects a ChoiceHolder's option title and content fields to views inside one list row and
 * clears them again. Lookups fail when either id is missing or holds another view type; unbind
 * sets both fields to null and throws if called a second time.
 */
package com.bradaria.course.exam.question;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.course.R;
import com.bradaria.course.exam.answerSheet.ExamAnswerOptionsView;
import com.bradaria.course.newExamlibrary.NewExamQuestionView;

public class ChoiceQuestionRecycleAdapter$ChoiceHolder_ViewBinding implements Unbinder {
  private ChoiceQuestionRecycleAdapter.ChoiceHolder target;

  @UiThread
  public ChoiceQuestionRecycleAdapter$ChoiceHolder_ViewBinding(ChoiceQuestionRecycleAdapter.ChoiceHolder target,
      View source) {
    this.target = target;

    // The adapter uses the title view for the option letter and checked state, and the content
    // view for the option text.
    target.itemOptionTitle = Utils.findRequiredViewAsType(source, R.id.item_option_title, "field 'itemOptionTitle'", ExamAnswerOptionsView.class);
    target.itemOptionContent = Utils.findRequiredViewAsType(source, R.id.item_option_content, "field 'itemOptionContent'", NewExamQuestionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceQuestionRecycleAdapter.ChoiceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemOptionTitle = null;
    target.itemOptionContent = null;
  }
}
