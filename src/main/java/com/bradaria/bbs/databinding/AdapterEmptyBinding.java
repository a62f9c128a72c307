/*
 * Declares the binding for the adapter_empty layout, holding a bindable FeedPlaceholderViewModel
 * that subclasses store through setFeedItem. Both static inflate methods build the binding through
 * ViewDataBinding.inflateInternal with that layout.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.bradaria.bbs.feed.FeedPlaceholderViewModel;

public abstract class AdapterEmptyBinding extends ViewDataBinding {
  @Bindable
  protected FeedPlaceholderViewModel mFeedItem;

  protected AdapterEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFeedItem(@Nullable FeedPlaceholderViewModel feedItem);

  @NonNull
  public static AdapterEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Works like the four-argument form, using the component held by DataBindingUtil as the
    // default, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterEmptyBinding>inflateInternal(inflater, R.layout.adapter_empty, root, attachToRoot, component);
  }
}
