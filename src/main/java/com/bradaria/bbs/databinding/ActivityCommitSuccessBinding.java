/*
 * Gives typed access to the two text views of activity_commit_success and builds the binding by
 * inflating that layout or by binding an existing view of it. Each overload without a component
 * fills in DataBindingUtil's default component and calls the matching one that takes it.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;

/**
 * Holds the views of activity_commit_success.xml that carry ids.
 */
public abstract class ActivityCommitSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMyask;

  @NonNull
  public final TextView btnBack;

  /**
   * Argument order matters: the subclass passes slot 1 as tvMyask and slot 2 as btnBack.
   */
  protected ActivityCommitSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvMyask, TextView btnBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMyask = tvMyask;
    this.btnBack = btnBack;
  }

  @NonNull
  public static ActivityCommitSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null, and attachToRoot then has no parent to attach to.
   */
  @NonNull
  @Deprecated
  public static ActivityCommitSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityCommitSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_commit_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommitSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommitSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityCommitSuccessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_commit_success, null, false, component);
  }

  public static ActivityCommitSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use when the layout was inflated elsewhere, for example by setContentView, and only the
   * binding is needed.
   */
  @Deprecated
  public static ActivityCommitSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCommitSuccessBinding) bind(component, view, R.layout.activity_commit_success);
  }
}
