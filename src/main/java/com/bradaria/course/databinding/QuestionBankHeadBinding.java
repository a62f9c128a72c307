/*
 * Holds the question-bank header layout's container, title, subtitle and count views and a
 * bindable QuestionBankHeadView variable; a generated subclass implements the setter and writes
 * values into these views. inflate builds the layout through the data-binding library and returns
 * it typed as this class.
 */
package com.bradaria.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.R;
import com.bradaria.course.newquestionlibrary.homepage.QuestionBankHeadView;

public abstract class QuestionBankHeadBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  /**
   * Filled in by the subclass's setQuestionBankHeadView, which decides when the views are
   * refreshed.
   */
  @Bindable
  protected QuestionBankHeadView questionBankHeadView;

  /**
   * _localFieldCount is how many observables the subclass watches; the view arguments arrive in
   * the order the subclass casts them from its bindings array.
   */
  protected QuestionBankHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headLayout, LinearLayout containerLayout, View coverView, TextView titleText,
      TextView subtitleText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }

  public abstract void setQuestionBankHeadView(@Nullable QuestionBankHeadView questionBankHeadView);

  @NonNull
  public static QuestionBankHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component held by DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuestionBankHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent with attachToParent false returns the root view detached; the caller must
    // add it to a container.
    return ViewDataBinding.<QuestionBankHeadBinding>inflateInternal(inflater, R.layout.question_bank_head, null, false, component);
  }
}
