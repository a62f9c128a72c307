/*
 * Declares the binding for view_post_focus, with one id-bearing view, tvPostFocus, and two
 * bindable variables, a FollowController and a PostDetailEntity. The setters are abstract, leaving
 * storage and rebinding to the subclass, while the getters return the protected fields as they
 * stand. The static inflate and bind overloads resolve through ViewDataBinding with the
 * view_post_focus resource and cast to this type.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.bradaria.bbs.post.FollowController;
import com.bradaria.core.greendao.entity.PostDetailEntity;

/**
 * Holds the views of view_post_focus.xml that carry ids.
 */
public abstract class ViewPostFocusBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPostFocus;

  @Bindable
  protected FollowController mFocusViewModel;

  @Bindable
  protected PostDetailEntity mPostDetail;

  /**
   * _localFieldCount comes from the subclass and sizes its table of observed fields.
   */
  protected ViewPostFocusBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvPostFocus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPostFocus = tvPostFocus;
  }

  /**
   * ViewPostFocusBindingImpl stores the controller, marks its dirty bit and queues a rebind.
   */
  public abstract void setFocusViewModel(@Nullable FollowController focusViewModel);

  @Nullable
  public FollowController getFocusViewModel() {
    return mFocusViewModel;
  }

  public abstract void setPostDetail(@Nullable PostDetailEntity postDetail);

  /**
   * Null until a post detail is set.
   */
  @Nullable
  public PostDetailEntity getPostDetail() {
    return mPostDetail;
  }

  @NonNull
  public static ViewPostFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPostFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component may be null; the cast holds because the layout resolves to this binding type.
    return (ViewPostFocusBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_post_focus, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPostFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPostFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ViewPostFocusBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_post_focus, null, false, component);
  }

  public static ViewPostFocusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPostFocusBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewPostFocusBinding) bind(component, view, R.layout.view_post_focus);
  }
}
