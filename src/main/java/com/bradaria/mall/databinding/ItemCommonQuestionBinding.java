/*
 * Declares the typed binding for one question row. It holds the title view and the two bound
 * variables, and its static inflate and bind methods create or attach the concrete binding for the
 * item_common_question layout. The setters are abstract and supplied by the implementation, which
 * records dirty bits and rebinds; the getters return the stored values without rebinding.
 */
package com.bradaria.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bradaria.core.greendao.entity.QuestionEntity;
import com.bradaria.mall.question.QuestionClickHandler;
import com.bradaria.ucapp.R;

/**
 * Binding for the item_common_question layout: one question row; tapping it opens the question
 */
public abstract class ItemCommonQuestionBinding extends ViewDataBinding {
  @NonNull
  public final TextView questionTitle;


  /**
   * Click handler whose openQuestion receives the row's question; when it is null, the row has no
   * click listener.
   */
  @Nullable
  protected QuestionClickHandler mVmodel;

  @Nullable
  protected QuestionEntity mQuestion;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the implementation
   * passes 0.
   */
  protected ItemCommonQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView questionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionTitle = questionTitle;
  }

  public abstract void setVmodel(@Nullable QuestionClickHandler vmodel);

  @Nullable
  public QuestionClickHandler getVmodel() {
    return mVmodel;
  }

  public abstract void setQuestion(@Nullable QuestionEntity question);

  @Nullable
  public QuestionEntity getQuestion() {
    return mQuestion;
  }

  @NonNull
  public static ItemCommonQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the application-wide default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it; when
    // attachToRoot is false, the row is not added to root.
    return ViewDataBinding.<ItemCommonQuestionBinding>inflateInternal(inflater, R.layout.item_common_question, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCommonQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommonQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCommonQuestionBinding>inflateInternal(inflater, R.layout.item_common_question, null, false, component);
  }

  public static ItemCommonQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommonQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_common_question layout.
    return (ItemCommonQuestionBinding)bind(component, view, R.layout.item_common_question);
  }
}
