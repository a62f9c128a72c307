/*
 * Holds typed references to the six id-bearing views of the adapter_comment layout: avatar,
 * nickname, like text, content, time and the replies container. It also holds four bound
 * variables: the detail view model, the question, the comment and the item's position. The getters
 * return the protected fields, and the abstract setters are implemented in
 * AdapterCommentBindingImpl, which also fills the views through the constructor. The static
 * inflate and bind helpers all resolve against R.layout.adapter_comment.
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
import androidx.databinding.ViewDataBinding;
import com.bradaria.core.greendao.entity.QuestionEntity;
import com.bradaria.mall.entity.CommentEntity;
import com.bradaria.mall.question.QuestionDetailViewModel;
import com.bradaria.ucapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for the adapter_comment layout: one comment with its replies
 */
public abstract class AdapterCommentBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout layoutReplies;


  @Nullable
  protected QuestionDetailViewModel mViewModel;

  @Nullable
  protected QuestionEntity mQuestion;

  @Nullable
  protected CommentEntity mComment;

  @Nullable
  protected Integer mPosition;

  /**
   * Only assigns the views. _localFieldCount sets the number of observable slots;
   * AdapterCommentBindingImpl passes 1, for the comment.
   */
  protected AdapterCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar,
      TextView nickname,
      TextView likeText,
      TextView content,
      TextView time,
      LinearLayout layoutReplies) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.nickname = nickname;
    this.likeText = likeText;
    this.content = content;
    this.time = time;
    this.layoutReplies = layoutReplies;
  }

  /**
   * Abstract so the implementation can mark its bit and rebind. The comment's click listeners
   * depend on this value.
   */
  public abstract void setViewModel(@Nullable QuestionDetailViewModel viewModel);

  @Nullable
  public QuestionDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setQuestion(@Nullable QuestionEntity question);

  @Nullable
  public QuestionEntity getQuestion() {
    return mQuestion;
  }

  /**
   * Setting a new comment through this setter is what redraws the row. Assigning mComment directly
   * would not.
   */
  public abstract void setComment(@Nullable CommentEntity comment);

  @Nullable
  public CommentEntity getComment() {
    return mComment;
  }

  /**
   * Takes a boxed Integer, so null is allowed; AdapterCommentBindingImpl treats null as 0.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  /**
   * Delegates with the default DataBindingComponent. A row is usually inflated with its parent and
   * attachToRoot false, so it gets layout parameters without being added.
   */
  @NonNull
  public static AdapterCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here with the adapter_comment resource.
    return ViewDataBinding.<AdapterCommentBinding>inflateInternal(inflater, R.layout.adapter_comment, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  @Deprecated
  public static AdapterCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AdapterCommentBinding>inflateInternal(inflater, R.layout.adapter_comment, null, false, component);
  }

  /**
   * Attaches a binding to a view that was already inflated from adapter_comment.
   */
  public static AdapterCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterCommentBinding)bind(component, view, R.layout.adapter_comment);
  }
}
