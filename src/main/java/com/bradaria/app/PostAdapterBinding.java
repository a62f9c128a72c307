/*
 * Holds the two bindable variables of a feed post row, the view model and the displayed entity,
 * and inflates the item_feed_post layout into a binding. The concrete subclass implements the
 * setters and turns variable changes into view updates.
 */
package com.bradaria.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.bradaria.bbs.PostAdapterViewModel;
import com.bradaria.core.greendao.entity.PostDetailEntity;

/**
 * Abstract binding for the item_feed_post layout: one post row, driven by its
 * PostAdapterViewModel and the PostDetailEntity it shows.
 */
public abstract class PostAdapterBinding extends ViewDataBinding {
  /**
   * Kept protected so the generated subclass can read the current view model when it binds and
   * handles clicks.
   */
  @Bindable
  protected PostAdapterViewModel viewModel;

  @Bindable
  protected PostDetailEntity entity;

  protected PostAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the view model and schedule a rebind. A null value clears its effects on
   * the row.
   */
  public abstract void setViewModel(@Nullable PostAdapterViewModel viewModel);

  public abstract void setEntity(@Nullable PostDetailEntity entity);

  @NonNull
  public static PostAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_feed_post into root, attaching it only when
    // attachToRoot is true, and returns the binding object created for that layout.
    return ViewDataBinding.<PostAdapterBinding>inflateInternal(inflater, R.layout.item_feed_post, root, attachToRoot, component);
  }
}
