/*
 * Binding for the empty paid-home row. It holds no view fields; its two inflate overloads build
 * the tree from item_home_paid_null and return the binding, and the shorter one passes the default
 * component on.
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

/**
 * Placeholder row of the paid-course task list; it has no views to bind.
 */
public abstract class ItemHomePaidNullBinding extends ViewDataBinding {
  /**
   * Takes no views because the layout registers no ids; the subclass passes 0 for the field count.
   */
  protected ItemHomePaidNullBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemHomePaidNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomePaidNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomePaidNullBinding>inflateInternal(inflater, R.layout.item_home_paid_null, root, attachToRoot, component);
  }
}
