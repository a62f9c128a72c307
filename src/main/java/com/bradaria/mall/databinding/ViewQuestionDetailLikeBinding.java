/*
 * Declares the binding for a question's like control: the like icon and the count text, both found
 * by id, plus the question as the only variable. The subclass implements setQuestion and fills
 * both views. The static inflate and bind methods resolve to R.layout.view_question_detail_like
 * through ViewDataBinding, with the default component unless a component is given.
 */
package com.bradaria.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bradaria.core.greendao.entity.QuestionEntity;
import com.bradaria.ucapp.R;

/**
 * Binding for the view_question_detail_like layout: the like button of a question
 */
public abstract class ViewQuestionDetailLikeBinding extends ViewDataBinding {
  /**
   * Its selected state follows the question's collected value.
   */
  @NonNull
  public final ImageView likeView;

  /**
   * Shows the question's sequence value as decimal text.
   */
  @NonNull
  public final TextView likeCountText;


  /**
   * The subclass observes it, so changes reported by the question redraw both views.
   */
  @Nullable
  protected QuestionEntity mQuestion;

  /**
   * The subclass passes the views at id slots 1 and 2 in this order.
   */
  protected ViewQuestionDetailLikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView likeView,
      TextView likeCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.likeView = likeView;
    this.likeCountText = likeCountText;
  }

  public abstract void setQuestion(@Nullable QuestionEntity question);

  @Nullable
  public QuestionEntity getQuestion() {
    return mQuestion;
  }

  @NonNull
  public static ViewQuestionDetailLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated views are added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewQuestionDetailLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewQuestionDetailLikeBinding>inflateInternal(inflater, R.layout.view_question_detail_like, root, attachToRoot, component);
  }

  @NonNull
  public static ViewQuestionDetailLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewQuestionDetailLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewQuestionDetailLikeBinding>inflateInternal(inflater, R.layout.view_question_detail_like, null, false, component);
  }

  public static ViewQuestionDetailLikeBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewQuestionDetailLikeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewQuestionDetailLikeBinding)bind(component, view, R.layout.view_question_detail_like);
  }
}
