/*
 * Declares the binding for the common-questions section. It exposes the section's list container
 * and holds the question list view model, and a subclass implements setVmodel. Every static
 * inflate and bind method resolves to R.layout.layout_common_question through ViewDataBinding,
 * using the default binding component unless a component is given.
 */
package com.bradaria.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bradaria.mall.question.QuestionListViewModel;
import com.bradaria.ucapp.R;

/**
 * Binding for the layout_common_question layout: the common questions section of a major
 */
public abstract class LayoutCommonQuestionBinding extends ViewDataBinding {
  /**
   * The container found at id slot 1 of the layout; it is fixed at construction.
   */
  @NonNull
  public final LinearLayout list;


  /**
   * Set only through setVmodel, and null until then.
   */
  @Nullable
  protected QuestionListViewModel mVmodel;

  /**
   * The subclass passes its local field count and the view it found for the list.
   */
  protected LayoutCommonQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  public abstract void setVmodel(@Nullable QuestionListViewModel vmodel);

  @Nullable
  public QuestionListViewModel getVmodel() {
    return mVmodel;
  }

  @NonNull
  public static LayoutCommonQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated views are added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommonQuestionBinding>inflateInternal(inflater, R.layout.layout_common_question, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommonQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCommonQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommonQuestionBinding>inflateInternal(inflater, R.layout.layout_common_question, null, false, component);
  }

  public static LayoutCommonQuestionBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCommonQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCommonQuestionBinding)bind(component, view, R.layout.layout_common_question);
  }
}
