/*
 * Holds the fill-in-the-blank exam layout's analysis, question and title views and its
 * ExamQuestionViewModel variable; the generated subclass implements setViewModel and writes the
 * model's values into the views. inflate creates the layout through the data-binding library, so
 * callers receive that subclass typed as this class.
 */
package com.bradaria.course.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.R;
import com.bradaria.course.exam.ExamQuestionViewModel;
import com.bradaria.course.exam.question.QuestionTitleView;
import com.bradaria.course.newExamlibrary.NewExamAnalysisView;
import com.bradaria.course.newExamlibrary.NewExamQuestionView;

public abstract class NewFragmentExamFillblankBinding extends ViewDataBinding {
  @NonNull
  public final NewExamAnalysisView analysisView;

  @NonNull
  public final NewExamQuestionView questionView;

  @NonNull
  public final QuestionTitleView titleView;

  /**
   * Assigned by the subclass's setViewModel, which also marks the bindings dirty.
   */
  @Bindable
  protected ExamQuestionViewModel viewModel;

  protected NewFragmentExamFillblankBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NewExamAnalysisView analysisView, NewExamQuestionView questionView,
      QuestionTitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.analysisView = analysisView;
    this.questionView = questionView;
    this.titleView = titleView;
  }

  public abstract void setViewModel(@Nullable ExamQuestionViewModel viewModel);

  @NonNull
  public static NewFragmentExamFillblankBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component held by DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewFragmentExamFillblankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent with attachToParent false returns the root view detached; the caller must
    // add it to a container.
    return ViewDataBinding.<NewFragmentExamFillblankBinding>inflateInternal(inflater, R.layout.new_fragment_exam_fillblank, null, false, component);
  }
}
