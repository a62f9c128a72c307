/*
 * Declares the binding for the "more questions" entry. Its layout has no views with ids, so only
 * the root is exposed through the base class. It holds the question list view model, and the
 * subclass implements setVmodel and wires the click. The static inflate and bind methods resolve
 * to R.layout.layout_common_question_more through ViewDataBinding.
 */
package com.bradaria.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bradaria.mall.question.QuestionListViewModel;
import com.bradaria.ucapp.R;

/**
 * Binding for the layout_common_question_more layout: the "more questions" entry under the section
 */
public abstract class LayoutCommonQuestionMoreBinding extends ViewDataBinding {

  /**
   * Null until setVmodel is called. The subclass reads it when it wires the click.
   */
  @Nullable
  protected QuestionListViewModel mVmodel;

  /**
   * There are no view fields to pass, only the local field count.
   */
  protected LayoutCommonQuestionMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVmodel(@Nullable QuestionListViewModel vmodel);

  @Nullable
  public QuestionListViewModel getVmodel() {
    return mVmodel;
  }

  @NonNull
  public static LayoutCommonQuestionMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonQuestionMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommonQuestionMoreBinding>inflateInternal(inflater, R.layout.layout_common_question_more, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommonQuestionMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonQuestionMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<LayoutCommonQuestionMoreBinding>inflateInternal(inflater, R.layout.layout_common_question_more, null, false, component);
  }

  public static LayoutCommonQuestionMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommonQuestionMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id.
    return (LayoutCommonQuestionMoreBinding)bind(component, view, R.layout.layout_common_question_more);
  }
}
