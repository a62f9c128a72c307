/*
 * Holds references to the writing-question layout's views and its DayNightModel variable for data
 * binding; a generated subclass supplies the setter and the code that writes values into the
 * views. The constructor passes the binding component, root and observed-field count to
 * ViewDataBinding and stores the view references. bind attaches an instance to a view already
 * inflated from layout_writing_fragment.
 */
package com.bradaria.course.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.core.ui.customView.EditTextAvoidParentScrollView;
import com.bradaria.course.R;
import com.bradaria.course.questionbank.baseview.DayNightModel;
import com.bradaria.course.questionbank.baseview.ExamAnalysisViewV3;
import com.bradaria.course.questionbank.baseview.ExamTitleView;
import com.bradaria.course.questionbank.baseview.QuestionTypeView;

public abstract class LayoutWritingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView divideLine;

  @NonNull
  public final EditTextAvoidParentScrollView editTextAnswer;

  @NonNull
  public final EditTextAvoidParentScrollView editTextEditing;

  @NonNull
  public final RelativeLayout fillBlankLayout;

  @NonNull
  public final RelativeLayout answerLayout;

  @NonNull
  public final ImageView seeAnswerIcon;

  @NonNull
  public final TextView seeAnswerNowText;

  @NonNull
  public final TextView myAnswerText;

  @NonNull
  public final TextView editHintText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView submitButton;

  /**
   * The subclass assigns this in setDayNightModel together with a dirty bit; writing the field
   * directly would schedule no rebind.
   */
  @Bindable
  protected DayNightModel dayNightModel;

  /**
   * _localFieldCount is how many observables the subclass watches; the shown implementation passes
   * 1, for the isNight LiveData. Argument order must match the subclass call, which casts each
   * slot of its bindings array into place.
   */
  protected LayoutWritingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView divideLine, EditTextAvoidParentScrollView editTextAnswer,
      EditTextAvoidParentScrollView editTextEditing, NestedScrollView examScroll,
      ExamTitleView examTitle, RelativeLayout fillBlankLayout, RelativeLayout answerLayout,
      ImageView seeAnswerIcon, LinearLayout seeAnswerNow, TextView seeAnswerNowText,
      TextView myAnswerText, TextView editHintText, TextView submitText, TextView submitButton,
      QuestionTypeView viewProgressType, ExamAnalysisViewV3 writingAnalysis) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divideLine = divideLine;
    this.editTextAnswer = editTextAnswer;
    this.editTextEditing = editTextEditing;
    this.fillBlankLayout = fillBlankLayout;
    this.answerLayout = answerLayout;
    this.seeAnswerIcon = seeAnswerIcon;
    this.seeAnswerNowText = seeAnswerNowText;
    this.myAnswerText = myAnswerText;
    this.editHintText = editHintText;
    this.submitText = submitText;
    this.submitButton = submitButton;
  }

  public abstract void setDayNightModel(@Nullable DayNightModel dayNightModel);

  public static LayoutWritingFragmentBinding bind(@NonNull View view) {
    // Uses the process-wide default binding component held by DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWritingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the library builds the generated binding for
    // layout_writing_fragment; the cast holds because that binding extends this class.
    return (LayoutWritingFragmentBinding)bind(component, view, R.layout.layout_writing_fragment);
  }
}
