/*
 * Abstract binding for one topic row, holding four TextViews (title, description, participants and
 * join) and the bindable ItemClassifyTopicViewModel applied by the subclass. Each static inflate
 * overload resolves to ViewDataBinding.inflateInternal with item_classify_topic, and each bind
 * overload resolves to the protected bind with that layout. Overloads that omit the component pass
 * DataBindingUtil.getDefaultComponent().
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
import com.bradaria.bbs.topic.ItemClassifyTopicViewModel;

/**
 * Holds the views of item_classify_topic.xml that carry ids.
 */
public abstract class ItemClassifyTopicBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTopicTitle;

  @NonNull
  public final TextView tvTopicDescription;

  @NonNull
  public final TextView tvTopicParticipants;

  @NonNull
  public final TextView tvTopicJoin;

  @Bindable
  protected ItemClassifyTopicViewModel mViewModel;

  /**
   * Subclasses must pass the four views in this order: title, description, participants, join.
   */
  protected ItemClassifyTopicBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTopicTitle, TextView tvTopicDescription, TextView tvTopicParticipants, TextView tvTopicJoin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTopicTitle = tvTopicTitle;
    this.tvTopicDescription = tvTopicDescription;
    this.tvTopicParticipants = tvTopicParticipants;
    this.tvTopicJoin = tvTopicJoin;
  }

  /**
   * The implementation stores the model and schedules a rebind that fills the texts and the join
   * click.
   */
  public abstract void setViewModel(@Nullable ItemClassifyTopicViewModel viewModel);

  @Nullable
  public ItemClassifyTopicViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemClassifyTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassifyTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; with false it only takes root's
    // LayoutParams.
    return (ItemClassifyTopicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_classify_topic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClassifyTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassifyTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the row's root gets no LayoutParams from a container.
    return (ItemClassifyTopicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_classify_topic, null, false, component);
  }

  public static ItemClassifyTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClassifyTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_classify_topic for the cast to hold.
    return (ItemClassifyTopicBinding) bind(component, view, R.layout.item_classify_topic);
  }
}
