/*
 * Holds typed references to the comment input field and the send button of the dialog_send_comment
 * layout. It also holds six bound variables: the view model, the question, the comment being
 * answered, its position, the nickname being replied to and an index. Each variable has a getter
 * over a protected field and an abstract setter. The static inflate and bind helpers all resolve
 * against R.layout.dialog_send_comment through ViewDataBinding.
 */
package com.bradaria.mall.databinding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import com.bradaria.core.greendao.entity.QuestionEntity;
import com.bradaria.mall.entity.CommentEntity;
import com.bradaria.mall.question.QuestionDetailViewModel;
import com.bradaria.ucapp.R;

/**
 * Binding for the dialog_send_comment layout: the comment input at the bottom of the detail page
 */
public abstract class DialogSendCommentBinding extends ViewDataBinding {
  @NonNull
  public final EditText etComment;

  @NonNull
  public final TextView sendButton;


  @Nullable
  protected QuestionDetailViewModel mVmodel;

  @Nullable
  protected QuestionEntity mQuestion;

  @Nullable
  protected CommentEntity mComment;

  @Nullable
  protected Integer mPosition;

  @Nullable
  protected String mToNickname;

  @Nullable
  protected Integer mIndex;

  /**
   * Only stores the two views. The caller finds them in the inflated tree, and _localFieldCount
   * sets how many observable slots ViewDataBinding keeps.
   */
  protected DialogSendCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etComment,
      TextView sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etComment = etComment;
    this.sendButton = sendButton;
  }

  /**
   * Abstract so that a concrete binding can mark the change and rebind. Setting mVmodel directly
   * changes only what getVmodel returns.
   */
  public abstract void setVmodel(@Nullable QuestionDetailViewModel vmodel);

  @Nullable
  public QuestionDetailViewModel getVmodel() {
    return mVmodel;
  }

  public abstract void setQuestion(@Nullable QuestionEntity question);

  @Nullable
  public QuestionEntity getQuestion() {
    return mQuestion;
  }

  public abstract void setComment(@Nullable CommentEntity comment);

  @Nullable
  public CommentEntity getComment() {
    return mComment;
  }

  /**
   * position and index are boxed Integers, so either can be null. A binding that needs an int must
   * handle null itself.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  /**
   * Plain String variable. The getter returns exactly what was last set, including null.
   */
  public abstract void setToNickname(@Nullable String toNickname);

  @Nullable
  public String getToNickname() {
    return mToNickname;
  }

  public abstract void setIndex(@Nullable Integer index);

  @Nullable
  public Integer getIndex() {
    return mIndex;
  }

  /**
   * Delegates with the default DataBindingComponent. With attachToRoot false the root only
   * supplies layout parameters.
   */
  @NonNull
  public static DialogSendCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSendCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path meets here, which fixes the dialog_send_comment resource.
    return ViewDataBinding.<DialogSendCommentBinding>inflateInternal(inflater, R.layout.dialog_send_comment, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSendCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the dialog's root gets no layout parameters until it is placed.
   */
  @NonNull
  @Deprecated
  public static DialogSendCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogSendCommentBinding>inflateInternal(inflater, R.layout.dialog_send_comment, null, false, component);
  }

  /**
   * Binds a view that was already inflated from dialog_send_comment, rather than inflating a new
   * one.
   */
  public static DialogSendCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSendCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSendCommentBinding)bind(component, view, R.layout.dialog_send_comment);
  }
}
