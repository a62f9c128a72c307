/*
 * Exposes the pull-to-refresh list of activity_classify_topiclist as a typed field and offers two
 * ways to get the binding: inflating the layout, or binding a view that already holds it.
 * Overloads without a component fetch DataBindingUtil's default component and delegate, so only
 * the component-taking overloads call into ViewDataBinding.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.bradaria.core.PostRecyclerView;

/**
 * Holds the views of activity_classify_topiclist.xml that carry ids.
 */
public abstract class ActivityClassifyTopiclistBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned; the annotation states it is not null.
   */
  @NonNull
  public final PostRecyclerView recyclerView;

  protected ActivityClassifyTopiclistBinding(Object _bindingComponent, View _root, int _localFieldCount, PostRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityClassifyTopiclistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes root and attachToRoot on to the inflater; with attachToRoot false the layout is
   * measured against root's params but left detached.
   */
  @NonNull
  @Deprecated
  public static ActivityClassifyTopiclistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityClassifyTopiclistBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_classify_topiclist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClassifyTopiclistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with a null root and no attaching.
   */
  @NonNull
  @Deprecated
  public static ActivityClassifyTopiclistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityClassifyTopiclistBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_classify_topiclist, null, false, component);
  }

  public static ActivityClassifyTopiclistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to an existing view instead of inflating; the layout id picks which binding the library
   * creates.
   */
  @Deprecated
  public static ActivityClassifyTopiclistBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityClassifyTopiclistBinding) bind(component, view, R.layout.activity_classify_topiclist);
  }
}
