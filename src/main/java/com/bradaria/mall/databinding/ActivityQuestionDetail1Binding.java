/*
 * Holds typed references to the six id-bearing views of the activity_question_detail1 layout: the
 * post list, comment bar, like view, toolbar, back button and toolbar title. It also holds the two
 * bound variables, a QuestionDetailViewModel and a QuestionEntity, each with a getter over a
 * protected field and an abstract setter. All inflate and bind helpers resolve against
 * R.layout.activity_question_detail1 through ViewDataBinding. ActivityQuestionDetail1BindingImpl
 * supplies the views through the constructor and performs the actual view updates.
 */
package com.bradaria.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.greendao.entity.QuestionEntity;
import com.bradaria.mall.question.QuestionDetailLikeView;
import com.bradaria.mall.question.QuestionDetailViewModel;
import com.bradaria.ucapp.R;

/**
 * Binding for the activity_question_detail1 layout: the question detail page
 */
public abstract class ActivityQuestionDetail1Binding extends ViewDataBinding {
  @NonNull
  public final PostRecyclerView listView;

  @NonNull
  public final TextView commentBar;

  @NonNull
  public final QuestionDetailLikeView likeView;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView toolbarTitle;


  @Nullable
  protected QuestionDetailViewModel mViewModel;

  @Nullable
  protected QuestionEntity mQuestion;

  /**
   * Stores the views exactly as passed, so the order of the arguments must match the order the
   * caller found them in. _localFieldCount sets how many observable slots ViewDataBinding keeps;
   * ActivityQuestionDetail1BindingImpl passes 1.
   */
  protected ActivityQuestionDetail1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      PostRecyclerView listView,
      TextView commentBar,
      QuestionDetailLikeView likeView,
      RelativeLayout layoutToolbar,
      ImageView backButton,
      TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.commentBar = commentBar;
    this.likeView = likeView;
    this.layoutToolbar = layoutToolbar;
    this.backButton = backButton;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Abstract so the implementation can set a dirty bit and request a rebind. Setting mViewModel
   * alone would leave the click listeners and the title visibility stale.
   */
  public abstract void setViewModel(@Nullable QuestionDetailViewModel viewModel);

  @Nullable
  public QuestionDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Follows the same pattern for the question: its implementation sets its own bit and schedules a
   * pass.
   */
  public abstract void setQuestion(@Nullable QuestionEntity question);

  @Nullable
  public QuestionEntity getQuestion() {
    return mQuestion;
  }

  /**
   * Uses the default DataBindingComponent. Passing attachToRoot false with a non-null root gives
   * layout parameters without adding the view.
   */
  @NonNull
  public static ActivityQuestionDetail1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionDetail1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call, which fixes the layout resource.
    return ViewDataBinding.<ActivityQuestionDetail1Binding>inflateInternal(inflater, R.layout.activity_question_detail1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuestionDetail1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with neither parent nor attachment, so the caller must place the root view itself.
   */
  @NonNull
  @Deprecated
  public static ActivityQuestionDetail1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuestionDetail1Binding>inflateInternal(inflater, R.layout.activity_question_detail1, null, false, component);
  }

  /**
   * For a view already inflated from activity_question_detail1; it does not inflate a new one.
   */
  public static ActivityQuestionDetail1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuestionDetail1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQuestionDetail1Binding)bind(component, view, R.layout.activity_question_detail1);
  }
}
