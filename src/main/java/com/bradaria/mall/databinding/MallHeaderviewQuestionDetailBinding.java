/*
 * Declares the binding for the question header on the detail page. It has three views found by id
 * and two variables: the question, and its comment count as an ObservableInt. The subclass
 * implements both setters and redraws the texts. The static inflate and bind methods resolve to
 * R.layout.mall_headerview_question_detail through ViewDataBinding, with the default binding
 * component unless a component is given.
 */
package com.bradaria.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import com.bradaria.core.greendao.entity.QuestionEntity;
import com.bradaria.ucapp.R;

/**
 * Binding for the mall_headerview_question_detail layout: the question at the top of the detail page
 */
public abstract class MallHeaderviewQuestionDetailBinding extends ViewDataBinding {
  /**
   * The view at id slot 1; the subclass sets no value on it.
   */
  @NonNull
  public final LinearLayout layoutQuestion;

  /**
   * Shows the question's content.
   */
  @NonNull
  public final TextView questionContent;

  /**
   * Shows the comment count as decimal text.
   */
  @NonNull
  public final TextView commentCountText;


  /**
   * The subclass does not observe it, so replacing it takes a setQuestion call.
   */
  @Nullable
  protected QuestionEntity mQuestion;

  /**
   * The subclass observes it, so calling set on it redraws the count without a new setCommentCount
   * call.
   */
  @Nullable
  protected ObservableInt mCommentCount;

  /**
   * The subclass passes the views at id slots 1 to 3 in this order.
   */
  protected MallHeaderviewQuestionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutQuestion,
      TextView questionContent,
      TextView commentCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutQuestion = layoutQuestion;
    this.questionContent = questionContent;
    this.commentCountText = commentCountText;
  }

  public abstract void setQuestion(@Nullable QuestionEntity question);

  @Nullable
  public QuestionEntity getQuestion() {
    return mQuestion;
  }

  public abstract void setCommentCount(@Nullable ObservableInt commentCount);

  @Nullable
  public ObservableInt getCommentCount() {
    return mCommentCount;
  }

  @NonNull
  public static MallHeaderviewQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated views are added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MallHeaderviewQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MallHeaderviewQuestionDetailBinding>inflateInternal(inflater, R.layout.mall_headerview_question_detail, root, attachToRoot, component);
  }

  @NonNull
  public static MallHeaderviewQuestionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MallHeaderviewQuestionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MallHeaderviewQuestionDetailBinding>inflateInternal(inflater, R.layout.mall_headerview_question_detail, null, false, component);
  }

  public static MallHeaderviewQuestionDetailBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MallHeaderviewQuestionDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (MallHeaderviewQuestionDetailBinding)bind(component, view, R.layout.mall_headerview_question_detail);
  }
}
